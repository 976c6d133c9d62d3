package app.query;

import a0.Unit;
import a0.r.b.Function2;
import a0.r.c.Intrinsics;

/**
 * Pairs a request with its callback. The callback receives that same request together with either
 * a result or null.
 */
public final class PendingRequest<T, V> {
   public final T request;
   public final Function2<T, V, Unit> callback;

   @Override
   public String toString() {
      return super.toString();
   }

   public PendingRequest(T request, Function2<? super T, ? super V, Unit> callback) {
      super();
      Intrinsics.e(callback, "callback");
      this.request = request;
      this.callback = (Function2<T, V, Unit>) callback;
   }
}

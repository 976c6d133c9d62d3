/*
 * Holds one queued request value together with the callback that BaseQuery calls with it and
 * either the result or null. The callback must be non-null; the request value is not checked here.
 */
package app.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PendingRequest<T, V> {
   public final T request;
   public final Function2<T, V, Unit> callback;

   @Override
   public String toString() {
      return super.toString();
   }

   public PendingRequest(T request, Function2<? super T, ? super V, Unit> callback) {
      super();
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.request = request;
      this.callback = (Function2<T, V, Unit>) callback;
   }
}

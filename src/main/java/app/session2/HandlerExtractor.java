/*
 * Maps a subscription to its handler so flushPending can match queued unsubscribe requests; the
 * shared INSTANCE holds no state.
 */
package app.session2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HandlerExtractor extends Lambda<Object> implements Function1<SessionController.Subscription<?>, Object> {
   public final static HandlerExtractor INSTANCE = new HandlerExtractor();

   public HandlerExtractor() {
      super(1);
   }

   @Override
   public Object invoke(SessionController.Subscription<?> it) {
      return it.handler;
   }
}

/*
 * Runs one request as a FutureTask that is completed by a bus message rather than by run(). When
 * the session is connected, the constructor subscribes a QueryCallback for the response class,
 * registers a DISCONNECTED listener that cancels the task, and sends the command; otherwise it
 * calls the callback with null at once. A matching message sets the value produced by
 * responseGetter. done then drops the listeners and passes either that value or, after
 * cancellation, null to the callback.
 */
package app.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.connection.BaseRequest;
import app.connection.BaseMessage;
import app.locator.ServiceLocatorKt;
import app.session2.CommandBus;
import app.session2.Session;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class QueryTask<C extends BaseMessage, T extends BaseRequest, V> extends FutureTask<V> {
   public final Context context;
   public final T command;
   public final Function1<C, V> responseGetter;
   public final Function2<T, V, Unit> callback;
   public final CommandBus connection;
   public final Session connectionState;
   /**
    * Kept so that done unsubscribes the very instance the constructor subscribed.
    */
   public final QueryTask.QueryCallback<C> listener;

   /**
    * FutureTask calls this once, after set or cancel. The isCancelled check is needed because get
    * on a cancelled task throws CancellationException.
    */
   @Override
   public void done() {
      try {
         this.connection.unsubscribe(this.listener);
         this.connectionState.getStateLiveData().removeListener(new CancelOnCloseListener(this));
         // After set, get returns immediately, because the task is already done.
         this.callback.invoke(this.command, this.isCancelled() ? null : this.get());
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows the checked exceptions of get() without declaring them.
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
      throw (E) throwable;
   }

   // Completes the task with the value taken from the response.
   public static final void onResponse(QueryTask query, BaseMessage response) {
      // Any message of the subscribed class completes the task, even one whose value is null. If
      // the getter throws, the exception reaches the bus caller and the task stays pending.
      Object result = query.responseGetter.invoke(response);

      // Only the first completion counts: FutureTask ignores set once the task is done, so a later
      // message, or a cancel after this, has no effect.
      query.set(result);
   }

   public QueryTask(Context context, T command, Class<C> clazz, Function1<? super C, ? extends V> responseGetter, Function2<? super T, ? super V, Unit> callback) {
      // FutureTask rejects a null callable, so a placeholder is passed; calling run would complete
      // the task exceptionally with its IllegalStateException.
      super((Callable<V>) (Callable<V>) ThrowingCallable.instance);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(command, "command");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      Intrinsics.checkNotNullParameter(responseGetter, "responseGetter");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.context = context;
      this.command = command;
      this.responseGetter = (Function1<C, V>) responseGetter;
      this.callback = (Function2<T, V, Unit>) callback;
      this.connection = ServiceLocatorKt.getServiceLocator(this.context).getCommandBus();
      this.connectionState = ServiceLocatorKt.getServiceLocator(this.context).getSession();
      this.listener = new QueryTask.QueryCallback(this);
      // The listener is subscribed before the command is sent, so a reply that comes back quickly
      // still finds it.
      if (this.connectionState.isConnected()) {
         this.connection.subscribe(clazz, this.listener);
         this.connectionState.getStateLiveData().addListener(Session.ConnectionState.DISCONNECTED, new CancelOnDisconnectListener(this));
         this.connection.sendPacket((BaseRequest)this.command);
      } else {
         // Nothing is subscribed or sent on this path, and the task itself is left incomplete.
         this.callback.invoke(this.command, null);
      }

   }

   /**
    * Built in done only as the argument to removeListener; if invoked, it cancels without
    * interrupting.
    */
   private static final class CancelOnCloseListener extends FunctionReferenceImpl implements Function0 {
      CancelOnCloseListener(QueryTask query) {
         super(0, query, QueryTask.class, "onDisconnect", "onDisconnect()V", 0);
      }

      @Override
      public Object invoke() {
         ((QueryTask) this.receiver).cancel(false);
         return Unit.INSTANCE;
      }
   }

   /**
    * Registered for DISCONNECTED. cancel(false) makes done deliver null to the callback, and it
    * does nothing if the task has already completed.
    */
   private static final class CancelOnDisconnectListener extends FunctionReferenceImpl implements Function0 {
      CancelOnDisconnectListener(QueryTask query) {
         super(0, query, QueryTask.class, "onDisconnect", "onDisconnect()V", 0);
      }

      @Override
      public Object invoke() {
         ((QueryTask) this.receiver).cancel(false);
         return Unit.INSTANCE;
      }
   }

   /**
    * Bus listener that forwards each received message to onResponse for its task.
    */
   public static final class QueryCallback<C extends BaseMessage> implements Function1<C, Unit> {
      public final QueryTask<C, ?, ?> query;
      /**
       * Creation time in milliseconds; it forms part of equality together with the task's
       * identity.
       */
      public final long createdAt;

      public QueryCallback(QueryTask<? super C, ?, ?> query) {
         super();
         Intrinsics.checkNotNullParameter(query, "query");
         this.query = (QueryTask<C, ?, ?>) query;
         this.createdAt = System.currentTimeMillis();
      }

      @Override
      public int hashCode() {
         // Example: a task hash of 7 and a createdAt of 1000 give 7*31 + Long.hashCode(1000) = 217
         // + 1000 = 1217.
         return this.query.hashCode() * 31 + Long.hashCode(this.createdAt);
      }

      @Override
      public boolean equals(Object other) {
         boolean equal = true;
         if (this == other) {
            return true;
         } else if (!(other instanceof QueryTask.QueryCallback)) {
            return false;
         } else if (this.createdAt == ((QueryTask.QueryCallback) other).createdAt && this.query == ((QueryTask.QueryCallback) other).query) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      }

      @Override
      public Unit invoke(C response) {
         // A null message fails here before it reaches the task.
         Intrinsics.checkNotNullParameter(response, "p1");
         QueryTask.onResponse(this.query, response);
         return Unit.INSTANCE;
      }
   }
}

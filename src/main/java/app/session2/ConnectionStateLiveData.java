/*
 * Holds the session connection state as LiveData, starting at DISCONNECTED, and lets callers
 * attach plain callbacks that fire only when the state becomes one chosen value. Each callback is
 * wrapped in a StateObserver, which is registered forever with LiveData and also kept in
 * stateObservers, so it can later be found by its callback and unregistered from both.
 */
package app.session2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [LiveData] that represents the actual [Session] connection state.
 */
public abstract class ConnectionStateLiveData extends LiveData<Session.ConnectionState> {
   /**
    * Removal by callback searches this list, so an entry must leave it whenever it leaves
    * LiveData.
    */
   public final List<StateObserver> stateObservers = new ArrayList<>();

   public ConnectionStateLiveData(DefaultConstructorMarker marker) {
      super(Session.ConnectionState.DISCONNECTED);
   }

   /**
    * Adds the given [callback] to be executed when changed to the given [state].
    */
   public final void observeState(final Session.ConnectionState state, final Function0<Unit> callback) {
      StateObserver observer = new StateObserver(state, callback);
      stateObservers.add(observer);
      // observeForever must run on the main thread; LiveData delivers the current value at once,
      // so observing the current state fires immediately.
      observeForever(observer);
   }

   public final void removeObservers(Function0<Unit> ...callbacks) {
      for(Function0<Unit> callback : callbacks) {
         StateObserver observer = null;
         // Only the first wrapper with an equal callback is removed per argument; a callback added
         // twice must be passed twice.
         for (StateObserver it : stateObservers) {
            if (Intrinsics.areEqual(it.callback, callback)) {
               observer = it;
               break;
            }
         }
         if (observer == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }
         removeObserver(observer);
         stateObservers.remove(observer);
      }
   }

   /** The queries' name for observeState. */
   public final void addListener(Session.ConnectionState state, Function0<Unit> callback) {
      observeState(state, callback);
   }

   /** The queries' name for removeObservers. */
   public final void removeListener(Function0<Unit> ...callbacks) {
      removeObservers(callbacks);
   }

   public static final class StateObserver implements Observer<Session.ConnectionState> {
      public final Session.ConnectionState state;
      public final Function0<Unit> callback;
      public Function1<? super StateObserver, kotlin.Unit> listener;

      public StateObserver(Session.ConnectionState state, Function0<Unit> callback) {
         this.state = state;
         this.callback = callback;
      }

      @Override
      public void onChanged(Session.ConnectionState newState) {
         // Other states are ignored; an optional listener, such as an ObserverRemover, runs after
         // the callback.
         if(newState == state) {
            callback.invoke();
            if(listener != null) listener.invoke(this);
         }
      }
   };

   /** As observeState. */
   public final void observe(Session.ConnectionState state, Function0<Unit> callback) {
      observeState(state, callback);
   }

   /** As removeObservers, for one callback. */
   public final void removeObserver(Function0<Unit> callback) {
      removeObservers(callback);
   }

}

/*
 * Unregisters the StateObserver it is given from both LiveData and the owner's stateObservers, so
 * a callback wired to it runs once and then stops.
 */
package app.session2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObserverRemover extends Lambda<Unit> implements Function1<ConnectionStateLiveData.StateObserver, Unit> {
   public final ConnectionStateLiveData owner;
   public ObserverRemover(ConnectionStateLiveData owner) {
      super(1);
      this.owner = owner;
   }
   @Override
   public Unit invoke(ConnectionStateLiveData.StateObserver it) {
      owner.removeObserver(it);
      owner.stateObservers.remove(it);
      return Unit.INSTANCE;
   }
}

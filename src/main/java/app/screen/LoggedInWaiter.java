package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.session2.Session;
import app.session2.ConnectionStateLiveData;
import app.session2.ObserverRemover;
import app.wizard.Stage;

/**
 * Stage run that completes the stage once the session reaches LOGGED_IN.
 */
public final class LoggedInWaiter extends Lambda implements Function1 {

    public final ConnectionWaiterLambda owner;

    public LoggedInWaiter(ConnectionWaiterLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object stage) {
        Stage job = (Stage)stage;
        Session connectionKeeper = owner.owner.this$0.getEventBus();
        ConnectionStateLiveData stateLiveData = connectionKeeper.getStateLiveData();
        // Register a one-off callback for LOGGED_IN and check it against the current state
        // Checked right after registering, so a session that is already LOGGED_IN completes the
        // job without waiting for a state change.
        stateLiveData.observeState(Session.ConnectionState.LOGGED_IN, new CancelIfRunningAction(job));
        return Unit.INSTANCE;
    }
}

/*
 * Configures a stage builder so its stage runs a LoggedInWaiter, which completes the stage once
 * the session reaches LOGGED_IN. The owner is kept so that waiter can reach the fragment.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.wizard.StageBuilder;

public final class ConnectionWaiterLambda extends Lambda implements Function1 {

    public final FragmentOwner owner;

    public ConnectionWaiterLambda(FragmentOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object stageBuilder) {
        StageBuilder builder = (StageBuilder)stageBuilder;
        LoggedInWaiter loggedIn = new LoggedInWaiter(this);
        builder.setRun(loggedIn);
        return Unit.INSTANCE;
    }
}

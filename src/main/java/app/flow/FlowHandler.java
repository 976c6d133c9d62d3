package app.flow;

import a0.Pair;
import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import e.b.a.a.a.portal.LobbyScreenTransition;
import app.screen2.ScreenInfo;

/**
 * Runs only for changes FlowFilter accepted; the pair is not read.
 */
public final class FlowHandler extends Lambda implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Unit> {
    public final WaitingFlowSetup owner;

    public FlowHandler(WaitingFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pairG) {
        Intrinsics.e(pairG, "it");
        // Queued as a screen task rather than switching screens directly.
        owner.owner.screen.getTasks().enqueue(new LobbyScreenTransition(owner.owner.screen));
        return Unit.INSTANCE;
    }
}

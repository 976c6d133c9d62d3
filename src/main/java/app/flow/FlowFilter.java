package app.flow;

import a0.Pair;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import app.screen.info.ScreenConstants;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

/**
 * Filter for the second handler, the counterpart of ScreenChangeFilter.
 */
public final class FlowFilter extends Lambda implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {
    public final WaitingFlowSetup owner;

    public FlowFilter(WaitingFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pair) {
        Intrinsics.e(pair, "<name for destructuring parameter 0>");
        // Same checks with the two pair tests swapped; the waiting screen must still be the
        // current tab.
        return (pair.f instanceof WaitingScreenInfo) &&
                Intrinsics.areEqual(pair.g, ScreenConstants.EMPTY) &&
                Intrinsics.areEqual(owner.owner.screen.getTabs().getCurrentScreen(), pair.f);
    }
}

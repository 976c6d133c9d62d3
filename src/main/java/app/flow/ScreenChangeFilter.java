package app.flow;

import a0.Pair;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import app.screen.info.ScreenConstants;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

/**
 * Handler filter: lets through only the change from the empty screen to a waiting screen.
 */
public final class ScreenChangeFilter extends Lambda implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {
    public final ScreenFlowSetup owner;

    public ScreenChangeFilter(ScreenFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pair) {
        Intrinsics.e(pair, "<name for destructuring parameter 0>");
        ScreenInfo screenInfo = (ScreenInfo) pair.f;
        ScreenInfo screenInfo2 = (ScreenInfo) pair.g;
        // True only when screenInfo is ScreenConstants.EMPTY, screenInfo2 is a WaitingScreenInfo,
        // and the current tab is still screenInfo.
        if (Intrinsics.areEqual(screenInfo, ScreenConstants.EMPTY) && (screenInfo2 instanceof WaitingScreenInfo) && Intrinsics.areEqual(owner.owner.screen.getTabs().getCurrentScreen(), screenInfo)) {
            return true;
        }
        return false;
    }
}

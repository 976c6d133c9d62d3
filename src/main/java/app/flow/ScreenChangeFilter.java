/*
 * Filter that ScreenFlowSetup installs for the EMPTY-to-waiting direction, the mirror of
 * FlowFilter, reaching the MainScreen through ScreenFlowSetup.owner and then HandlerSetup.screen.
 */
package app.flow;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.screen.info.ScreenConstants;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

public final class ScreenChangeFilter extends Lambda<Boolean> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {
    public final ScreenFlowSetup owner;

    public ScreenChangeFilter(ScreenFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        ScreenInfo screenInfo = (ScreenInfo) pair.getFirst();
        ScreenInfo screenInfo2 = (ScreenInfo) pair.getSecond();
        // True only when the first screen equals ScreenConstants.EMPTY, the second is a
        // WaitingScreenInfo, and that EMPTY screen is the tab manager's current screen; for
        // example, a pair of EMPTY and waiting while another tab is current returns false.
        if (Intrinsics.areEqual(screenInfo, ScreenConstants.EMPTY) && (screenInfo2 instanceof WaitingScreenInfo) && Intrinsics.areEqual(owner.owner.screen.getTabs().getCurrentScreen(), screenInfo)) {
            return true;
        }
        return false;
    }
}

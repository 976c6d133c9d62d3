/*
 * Decides whether a screen-change pair should start the lobby transition wired up by
 * WaitingFlowSetup, reaching the MainScreen through WaitingFlowSetup.owner and then
 * HandlerSetup.screen.
 */
package app.flow;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.screen.info.ScreenConstants;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

public final class FlowFilter extends Lambda<Boolean> implements Function1<Pair<? extends ScreenInfo, ? extends ScreenInfo>, Boolean> {
    public final WaitingFlowSetup owner;

    public FlowFilter(WaitingFlowSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Boolean invoke(Pair<? extends ScreenInfo, ? extends ScreenInfo> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // All three checks must pass: the first screen is a WaitingScreenInfo, the second equals
        // ScreenConstants.EMPTY, and the tab manager's current screen is that same first screen;
        // any other pair yields false.
        return (pair.getFirst() instanceof WaitingScreenInfo) &&
                Intrinsics.areEqual(pair.getSecond(), ScreenConstants.EMPTY) &&
                Intrinsics.areEqual(owner.owner.screen.getTabs().getCurrentScreen(), pair.getFirst());
    }
}

package unnamed;

import app.game.screen.ScreenSwitcher;
import app.screen2.ScreenInfo;
import app.ui.StrictMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The app link routes a screen switcher registers: kind 0 ("options") shows the options screen,
 * kind 1 (every other link) opens the link's path as a portal page with its referrer.
 */
public final class LinkRouteHandler extends Lambda<Unit> implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
    public final int kind;
    public final ScreenSwitcher switcher;

    public LinkRouteHandler(int kind, ScreenSwitcher switcher) {
        super(2);
        this.kind = kind;
        this.switcher = switcher;
    }

    @Override
    public Unit invoke(StrictMap<String, String> params, Function0<? extends Unit> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (kind == 0) {
            switcher.emitScreen(ScreenInfo.ScreenInfoConstants.lockedScreen);
        } else {
            switcher.showMessage(params.get("path"), params.get("referrer"));
        }
        callback.invoke();
        return Unit.INSTANCE;
    }
}

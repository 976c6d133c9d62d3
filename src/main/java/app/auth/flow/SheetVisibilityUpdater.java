/*
 * Applies the sheet state at once, without animation: when visible, the banner is transparent and
 * not clickable with no top margin; otherwise it is opaque, clickable and pushed down by
 * loadingBannerHeight, and the pending action runs once.
 */
package app.auth.flow;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.ViewExtensionsKt;

public final class SheetVisibilityUpdater implements Runnable {
    public final AuthMainFragment sheet;
    public final boolean visible;

    public SheetVisibilityUpdater(AuthMainFragment sheet, boolean visible) {
        this.sheet = sheet;
        this.visible = visible;
    }

    @Override
    public final void run() {
        sheet.getBanner().setAlpha(visible ? 0.0f : 1.0f);
        sheet.getBanner().setClickable(!visible);
        ViewExtensionsKt.getMarginLayoutParams(sheet.getScreensRoot()).topMargin = visible ? 0 : sheet.loadingBannerHeight;
        // The margin object is changed in place, so layout must be requested for it to take
        // effect.
        sheet.getScreensRoot().requestLayout();
        sheet.keyboardVisible = visible;
        if (!visible) {
            Function0<Unit> function0 = sheet.pendingAction;
            if (function0 != null) {
                function0.invoke();
            }
            sheet.pendingAction = null;
        }
    }
}

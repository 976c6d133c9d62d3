/*
 * Tab entry pairing a fixed screen with mutable selected and visible flags. It starts visible and
 * unselected; TabManager sets both flags.
 */
package app.screen2;

import app.ui.Refreshable;

import kotlin.jvm.internal.Intrinsics;

public class TabInfo implements Refreshable {
    public final ScreenInfo screenInfo;
    public boolean selected;
    public boolean visible;

    @Override
    public void refresh() {
    }

    public TabInfo(ScreenInfo screenInfo) {
        Intrinsics.checkParameterIsNotNull(screenInfo, "screenInfo");
        this.screenInfo = screenInfo;
        this.visible = true;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

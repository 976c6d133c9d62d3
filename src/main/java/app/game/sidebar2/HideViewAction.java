/*
 * Hides the sidebar item list's last view when invoked with a container. The ViewGroup receiver is
 * only checked for null. The view is set to GONE, so it also stops taking layout space.
 */
package app.game.sidebar2;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes one argument, hence super(1).
 */
public final class HideViewAction extends Lambda<Unit> implements Function1<ViewGroup, Unit> {
    public final SidebarItemList sidebarItemList;

    public HideViewAction(SidebarItemList sidebarItemList) {
        super(1);
        this.sidebarItemList = sidebarItemList;
    }

    @NotNull
    @Override
    public Unit invoke(ViewGroup receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        sidebarItemList.lastView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

/*
 * Makes the sidebar item list's last view visible again, mirroring the hide action. The ViewGroup
 * it is invoked with is only checked for null. The change goes to lastView rather than to that
 * receiver.
 */
package app.game.sidebar2;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowViewAction extends Lambda<Unit> implements Function1<ViewGroup, Unit> {
    public final SidebarItemList sidebarItemList;

    public ShowViewAction(SidebarItemList sidebarItemList) {
        super(1);
        this.sidebarItemList = sidebarItemList;
    }

    @NotNull
    @Override
    public Unit invoke(ViewGroup receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        sidebarItemList.lastView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}

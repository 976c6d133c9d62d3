/*
 * No-argument action that reveals the sidebar's last tab view. It fetches the fragment's tabs
 * container and hands its items container, together with a ShowViewAction for the same list, to
 * ViewExtensionsKt.withoutTransitions.
 */
package app.main.sidebar;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.game.sidebar2.ShowViewAction;
import app.game.sidebar2.SidebarItemList;
import app.graphics.ViewExtensionsKt;

public final class ShowPanelAction extends Lambda<Unit> implements Function0<Unit> {
    public final SidebarFragment sidebarFragment;

    public ShowPanelAction(SidebarFragment sidebarFragment) {
        super(0);
        this.sidebarFragment = sidebarFragment;
    }

    @NotNull
    @Override
    public Unit invoke() {
        SidebarItemList sidebarItemList = sidebarFragment.getTabsContainer();
        // The container passed here is the receiver that ShowViewAction gets. ShowViewAction
        // ignores it apart from a null check and changes sidebarItemList.lastView.
        ViewExtensionsKt.withoutTransitions(sidebarItemList.itemsContainer, new ShowViewAction(sidebarItemList));
        return Unit.INSTANCE;
    }
}

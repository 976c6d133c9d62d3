/*
 * Picks the sidebar layout for a screen: one layout for the EMPTY screen, another for waiting
 * screens, and the base choice for everything else.
 */
package com.gardeza.zalnovio.net.main;

import kotlin.jvm.internal.Intrinsics;

import app.screen2.ScreenInfo;
import app.screen.info.ScreenConstants;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;

import com.gardeza.zalnovio.net.R;

public final class SidebarFragment extends app.main.sidebar.SidebarFragment {
    @Override
    public int getScreenLayout(ScreenInfo screenInfo) {
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        // areEqual compares with equals, so any ScreenInfo equal to EMPTY gets the lobby layout,
        // not only that one constant.
        if (Intrinsics.areEqual(screenInfo, ScreenConstants.EMPTY)) {
            return R.layout.sb_lobby_net;
        }
        if (screenInfo instanceof WaitingScreenInfo) {
            return R.layout.sb_waiting_game;
        }
        return super.getScreenLayout(screenInfo);
    }
}

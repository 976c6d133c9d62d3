/*
 * Maps a ScreenInfo to a new fragment that shows it, so the mapper can serve as a one-argument
 * function. The two constant screens are matched by equality first, then game and waiting screens
 * by type. Subclasses override invoke to add cases and fall back here.
 */
package e.b.a.a.a.portal;

import app.game.board.RematchableGameFragment;
import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.lobby.casual.CasualLobbyFragment;
import app.lobby.casual.WaitingFragment;
import e.b.a.a.a.pager.TabPagerScreen;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseScreenMapper implements Function1<ScreenInfo, ScreenFragment2<?>> {

    public BaseScreenMapper(DefaultConstructorMarker marker) {
    }

    @Override
    public ScreenFragment2<?> invoke(ScreenInfo screenInfo) {
        ScreenFragment2<?> casualLobbyFragment;
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        // EMPTY gives the casual lobby and the locked screen constant gives the tab pager;
        // equality, not type, decides these two cases.
        if (Intrinsics.areEqual(screenInfo, ScreenConstants.EMPTY)) {
            casualLobbyFragment = new CasualLobbyFragment();
        } else if (Intrinsics.areEqual(screenInfo, ScreenInfo.companion.lockedScreen)) {
            casualLobbyFragment = new TabPagerScreen();
        } else {
            // Each call returns a fresh fragment, even for equal screen infos.
            if (screenInfo instanceof GameScreenInfo) {
                casualLobbyFragment = new RematchableGameFragment();
            } else if (screenInfo instanceof WaitingScreenInfo) {
                casualLobbyFragment = new WaitingFragment();
            } else {
                // Any other ScreenInfo has no fragment here and fails, with its toString as the
                // message.
                throw new IllegalStateException(screenInfo.toString());
            }
        }
        return casualLobbyFragment;
    }
}

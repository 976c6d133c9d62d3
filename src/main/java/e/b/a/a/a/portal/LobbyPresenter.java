package e.b.a.a.a.portal;

import app.zalnovio.state.GameMode;
import app.zalnovio.state.GameModeHolder;
import app.core.AppUtilsKt;
import game.join.GameSlot;
import app.game.join.JoinController;
import app.game.screen.ScreenSwitcher;
import app.screen.info.ScreenConstants;
import app.lobby.casual.store.CasualGamesStore;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.screen2.ScreenInfo;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the screen stack between the lobby and a waiting screen as the join controller's state
 * changes.
 */
public final class LobbyPresenter {
    public final CasualGamesStore lobbyModel;
    public final ScreenSwitcher screenSwitcher;

    public LobbyPresenter(ScreenSwitcher screenSwitcher) {
        Intrinsics.checkNotNullParameter(screenSwitcher, "screenSwitcher");
        this.screenSwitcher = screenSwitcher;
        this.lobbyModel = AppUtilsKt.getNetServiceLocator(screenSwitcher.getContext()).getLobbyComponent().getGamesStore();
        // The observer handed to state.f forwards each JoinState to onObserveJoinState.
        this.lobbyModel.controller.state.observeForever(new ObserverWrapper(new JoinStateFunction(this)));
    }

    public static final void onObserveJoinState(LobbyPresenter lobbyPresenter, JoinController.JoinState joinState) {
        // Dispatch is on the enum ordinal, so reordering the JoinState constants changes which
        // states are handled. Only ordinals 3 and 9 act; the rest are ignored.
        int ordinal = joinState.ordinal();
        if (ordinal == 3) {
            ScreenSwitcher screenSwitcher = lobbyPresenter.screenSwitcher;
            // The waiting screen replaces whatever sits at the lobby's (EMPTY) index.
            ScreenInfo screenAt = screenSwitcher.getScreenAt(screenSwitcher.indexOfScreen(ScreenConstants.EMPTY));
            CasualGamesStore casualGamesStore = lobbyPresenter.lobbyModel;
            GameMode gameMode = casualGamesStore.modes.get(casualGamesStore.controller.gameId);
            // The first slot holding a part with this mode id wins; if none does, a
            // NoSuchElementException is thrown.
            for (GameSlot slot : lobbyPresenter.lobbyModel.gamesFor(gameMode.type)) {
                GameModeHolder[] gameModeHolderArr = slot.parts;
                int length = gameModeHolderArr.length;
                boolean found = false;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (gameModeHolderArr[i].getMode().id == gameMode.id) {
                        found = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (found) {
                    // Two waiting infos built from the same mode id and slot kind compare equal.
                    lobbyPresenter.screenSwitcher.show(screenAt, new WaitingScreenInfo(gameMode.id, slot.kind));
                    return;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } else if (ordinal == 9) {
            // Finds the index of the first WaitingScreenInfo, or -1 if there is none. The negative
            // check only fires if the count overflows int.
            Iterator<ScreenInfo> it = lobbyPresenter.screenSwitcher.iterator();
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i2 = -1;
                    break;
                }
                Object next = it.next();
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                } else if (((ScreenInfo) next) instanceof WaitingScreenInfo) {
                    break;
                } else {
                    i2++;
                }
            }
            // Only an index above 0 is swapped back to the lobby. For example, screens [lobby,
            // waiting] give 1, and index 1 becomes EMPTY. A waiting screen at index 0, or no
            // waiting screen, leaves the stack unchanged.
            if (i2 > 0) {
                ScreenSwitcher screenSwitcher2 = lobbyPresenter.screenSwitcher;
                ScreenInfo screenAt2 = screenSwitcher2.getScreenAt(i2);
                screenSwitcher2.show(screenAt2, ScreenConstants.EMPTY);
            }
        }
    }
}

package app.lobby.casual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dialog.exitlobby.GameFailureDialog;
import app.lobby.LobbyRun;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;

import game.join.GameSlot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Lobby;

@RunWith(RobolectricTestRunner.class)
public class CasualLobbyTest {
    private LobbyRun run;

    @After
    public void stop() throws Exception {
        run.close();
    }

    private CasualLobbyFragment lobby() {
        return run.find(CasualLobbyFragment.class);
    }

    /** The buy-in of the first card the lobby shows, or -1. */
    private long shownBuyIn() {
        CasualLobbyFragment lobby = lobby();
        List<GameSlot> games = lobby == null ? List.of() : lobby.getCardsContainer().getAdapter().games;
        return games.isEmpty() ? -1 : games.get(0).stamp;
    }

    /** Opens the first card and taps its single-game play button. */
    private void play() {
        CasualGameCardView card = lobby().getCardsContainer().getCardAt(0);
        card.performClick();
        run.until(() -> card.infoShown, 3);
        card.getPlaySingle().root.performClick();
    }

    // The saved type (narde) is loaded at the start and its cards shown, not backgammon's; a tap on
    // the switcher flips to the backgammon cards and saves the type for the next start.
    @Test
    public void lobbyShowsTheSavedTypesCardsAndTheSwitcherChangesAndKeepsIt() throws Exception {
        run = new LobbyRun();
        run.settings.edit().putInt("BG_LOBBY_TYPE", 1).commit();
        Lobby.Card narde = run.server.lobby.cards.get(1).get(0);
        run.server.lobby.cards.get(1).set(0, new Lobby.Card(200, narde.level, narde.first, narde.second));
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 200, 10));

        lobby().getTypeSwitcher().performClick();
        assertTrue(run.until(() -> shownBuyIn() == 100, 5));
        assertEquals(0, run.settings.getInt("BG_LOBBY_TYPE", -1));
    }

    // A play click joins (-124) and the waiting screen replaces the lobby; cancel (-123) brings the
    // lobby back and the server no longer holds the join.
    @Test
    public void joinShowsTheWaitingScreenAndCancelReturnsToTheLobby() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        assertEquals(1, run.server.lobby.joined.size());

        run.find(WaitingFragment.class).getCancelButton().performClick();
        assertTrue(run.until(() -> lobby() != null && run.find(WaitingFragment.class) == null, 5));
        assertTrue(run.server.lobby.joined.isEmpty());
    }

    // A join the server refuses (its table is gone) shows GameFailureDialog, and once the table is
    // back the next play click joins: a failed join does not block later clicks.
    @Test
    public void refusedJoinShowsTheFailureAndTheNextClickJoins() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        Lobby.Card card = run.server.lobby.cards.get(0).remove(0);
        play();
        assertTrue(run.until(() -> run.find(GameFailureDialog.class) != null, 5));

        run.server.lobby.cards.get(0).add(card);
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
    }
}

package app.lobby.casual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.core.BaseApplication;
import app.dialog.exitlobby.ExitLobbyDialog;
import app.dialog.exitlobby.GameFailureDialog;
import app.game.board.GameBottomSidebarFragment;
import app.game.join.JoinController;
import app.main.sidebar.SidebarFragment;
import app.screen.info.ScreenConstants;
import app.screen2.ScreenInfo;

import e.b.a.a.a.pager.TabPagerScreen;
import app.lobby.LobbyRun;

import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.common.views.WaitingTimerView;
import com.gardeza.zalnovio.net.R;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;

import game.join.GameSlot;

import org.junit.After;
import org.junit.Before;
import app.auth.dialogs.EnableBiometricDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Lobby;

@RunWith(RobolectricTestRunner.class)
public class CasualLobbyTest {
    private LobbyRun run;

    // Frames come as the clock runs, as on a device: a self-reposting ring or animation then advances
    // with each idle step instead of running to its end within one.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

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
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        assertEquals(1, run.server.lobby.joined.size());

        run.find(WaitingFragment.class).getCancelButton().performClick();
        assertTrue(run.until(() -> lobby() != null && run.find(WaitingFragment.class) == null, 5));
        assertTrue(run.server.lobby.joined.isEmpty());
    }

    // Cards whose mode ids (11/12, narde 21/22) no join count gives: a play click joins mode 11, the waiting
    // screen shows that mode's bet, and after a cancel the next play click joins again.
    @Test
    public void aJoinWaitsAtItsModeAndAfterACancelTheNextClickJoins() throws Exception {
        run = new LobbyRun();
        run.server.lobby.cards.get(0).set(0, new Lobby.Card(300, 1, new Lobby.Mode(11, 1), new Lobby.Mode(12, 3)));
        run.server.lobby.cards.get(1).set(0, new Lobby.Card(100, 1, new Lobby.Mode(21, 1), new Lobby.Mode(22, 3)));
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 300, 10));
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        TextGroup bet = run.find(WaitingFragment.class).requireView().findViewById(R.id.waiting_text_group_left);
        assertEquals("3", bet.content.getText().toString()); // 300 hundredths

        run.find(WaitingFragment.class).getCancelButton().performClick();
        assertTrue(run.until(() -> lobby() != null && run.find(WaitingFragment.class) == null, 5));
        assertTrue(run.server.lobby.joined.isEmpty());
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        assertEquals(List.of(11L), List.copyOf(run.server.lobby.joined.values()));
    }

    // A join the server refuses (its table is gone) shows GameFailureDialog, and once the table is
    // back the next play click joins: a failed join does not block later clicks.
    @Test
    public void refusedJoinShowsTheFailureAndTheNextClickJoins() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        Lobby.Card card = run.server.lobby.cards.get(0).remove(0);
        run.play();
        assertTrue(run.until(() -> run.find(GameFailureDialog.class) != null, 5));

        run.server.lobby.cards.get(0).add(card);
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
    }

    // Waiting: the ring runs through the wait time; a second player's join at the same mode pairs the two,
    // the server starts their match (-122), the join ends (PLAY, then reset) and the switcher leaves the
    // waiting screen for the game screen, which fetches the play (-121).
    @Test
    public void aSecondPlayersJoinStartsTheMatchOfOneWhoWaits() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        WaitingTimerView ring = run.find(WaitingFragment.class).getTimer();
        float start = ring.sweepAngle;
        assertTrue(run.until(() -> ring.sweepAngle > start, 5));

        JoinController join = run.locator().getLobbyHolder().getGameView().getController();
        List<JoinController.JoinState> states = new CopyOnWriteArrayList<>();
        join.state.observeForever(states::add);
        run.server.lobby.join(null, 1);
        assertTrue(run.until(() -> run.find(GameBottomSidebarFragment.class) != null, 15));
        assertEquals(run.server.lobby.table.playId, run.find(GameBottomSidebarFragment.class).game.playId);
        assertTrue(run.find(WaitingFragment.class) == null);
        assertTrue(states.toString(), states.contains(JoinController.JoinState.PLAY));
        assertEquals(JoinController.JoinState.EMPTY, join.state.getValue());
        assertTrue(run.server.lobby.joined.isEmpty());
    }

    // Nobody joins within the wait time: the server drops the join (-123) and the waiting screen says
    // "opponent not found" with retry and close; retry joins again, close returns to the lobby.
    @Test
    public void opponentNotFoundOffersRetryAndClose() throws Exception {
        run = new LobbyRun();
        run.server.lobby.waitSeconds = 1;
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        run.play();
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null, 5));
        WaitingFragment waiting = run.find(WaitingFragment.class);
        assertTrue(run.until(() -> waiting.getCancelButton().getVisibility() == View.GONE, 5));
        assertEquals(run.app.getString(R.string.lobby_waiting_opponent_not_found), waiting.getSearchText().getText().toString());

        waiting.requireView().findViewById(R.id.waiting_retry_button).performClick();
        assertTrue(run.until(() -> run.server.lobby.joined.size() == 1, 5));
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null
                && run.find(WaitingFragment.class).getCancelButton().getVisibility() == View.VISIBLE, 5));
        assertTrue(run.until(() -> run.find(WaitingFragment.class) != null
                && run.find(WaitingFragment.class).getCancelButton().getVisibility() == View.GONE, 5));
        run.find(WaitingFragment.class).requireView().findViewById(R.id.waiting_close_button).performClick();
        assertTrue(run.until(() -> lobby() != null && run.find(WaitingFragment.class) == null, 5));
    }

    // A tap opens a card's info (its play buttons take clicks once open) and closes the other card's;
    // a tap on the open card closes it. The lobby keeps the index selected, -1 for none. A stake of
    // 1050 shows in thousands.
    @Test
    public void aTapOpensOneCardsInfoAndClosesTheOthers() throws Exception {
        run = new LobbyRun();
        run.server.lobby.cards.get(0).add(new Lobby.Card(105000, 1, new Lobby.Mode(5, 1), new Lobby.Mode(6, 3)));
        assertTrue(run.launchToLobby());
        assertTrue(run.until(() -> lobby().getCardsContainer().getAdapter().games.size() == 2, 10));
        CasualGameCardView one = lobby().getCardsContainer().getCardAt(0);
        CasualGameCardView two = lobby().getCardsContainer().getCardAt(1);
        run.until(() -> two.getWidth() > 0, 3);
        one.performClick();
        assertTrue(run.until(() -> one.infoShown && one.getPlaySingle().root.isClickable(), 3));
        two.performClick();
        assertTrue(run.until(() -> two.infoShown && !one.infoShown, 3));
        assertEquals("Bet 1,05K", two.getPlaySingle().subtitleView.getText().toString());
        assertEquals(1, run.locator().getLobbyHolder().pendingIndex);
        two.performClick();
        assertTrue(run.until(() -> !two.infoShown, 3));
        assertEquals(-1, run.locator().getLobbyHolder().pendingIndex);
    }

    // Back at the lobby with no game running leaves: the task closes and the program is marked not running.
    @Test
    public void backAtTheLobbyWithoutGamesLeaves() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        declineFingerprintLogin();
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(run.until(() -> run.activity.isFinishing(), 5));
        assertFalse(((BaseApplication<?>) run.app).running);
    }

    // A join where a player waits plays at once; back at the lobby (its sidebar item) while that game is
    // joined asks first (ExitLobbyDialog): no stays, yes leaves. The board pauses as the lobby comes back.
    @Test
    public void backAtTheLobbyWithAGameAsksBeforeLeaving() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        declineFingerprintLogin();
        assertTrue(run.until(() -> shownBuyIn() == 100, 10));
        run.server.lobby.join(null, 1);
        run.play();
        assertTrue(run.until(() -> run.find(GameBottomSidebarFragment.class) != null, 15));
        // The waiting screen's item gives way to the lobby's once the game's is in.
        assertTrue(run.until(() -> sidebarItem(ScreenConstants.EMPTY) != null, 5));
        sidebarItem(ScreenConstants.EMPTY).performClick();
        assertTrue(run.until(() -> lobby() != null, 5));

        run.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(run.until(() -> run.find(ExitLobbyDialog.class) != null, 5));
        run.find(ExitLobbyDialog.class).requireView().findViewById(R.id.game_dialog_button_no).performClick();
        assertTrue(run.until(() -> run.find(ExitLobbyDialog.class) == null, 5));
        assertFalse(run.activity.isFinishing());

        run.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(run.until(() -> run.find(ExitLobbyDialog.class) != null, 5));
        run.find(ExitLobbyDialog.class).requireView().findViewById(R.id.game_dialog_button_yes).performClick();
        assertTrue(run.until(() -> run.activity.isFinishing(), 5));
        assertFalse(((BaseApplication<?>) run.app).running);
    }

    // The sidebar's options item opens the options screen through the switcher; the lobby's item
    // brings the lobby back.
    @Test
    public void sidebarItemsOpenTheirScreens() throws Exception {
        run = new LobbyRun();
        assertTrue(run.launchToLobby());
        sidebarItem(ScreenInfo.companion.lockedScreen).performClick();
        assertTrue(run.until(() -> run.find(TabPagerScreen.class) != null && lobby() == null, 5));
        sidebarItem(ScreenConstants.EMPTY).performClick();
        assertTrue(run.until(() -> lobby() != null && run.find(TabPagerScreen.class) == null, 5));
    }

    /** The sidebar's item of this screen, or null. */
    private View sidebarItem(ScreenInfo screen) {
        for (View item : run.find(SidebarFragment.class).getTabsContainer()) {
            if (screen.equals(item.getTag(R.id.sb_tag))) {
                return item;
            }
        }
        return null;
    }

    /** The lobby's offer of fingerprint login (the host's device has a sensor) takes back presses until it is answered. */
    private void declineFingerprintLogin() {
        assertTrue(run.until(() -> run.find(EnableBiometricDialog.class) != null, 5));
        run.activity.findViewById(R.id.enable_biometric_cancel).performClick();
        assertTrue(run.until(() -> run.find(EnableBiometricDialog.class) == null, 5));
    }
}

package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.game.views.HighlightedCheckerStack;
import com.fenbeza.zalnovio.main.game.views.SensorView;
import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import android.os.SystemClock;
import app.emoji.EmojiView;
import app.game.board.BoardFragment;
import app.game.board.CashGameSidebarFragment;
import app.game.board.ConcedeDialog;
import app.game.board.GameBottomSidebarFragment;
import app.game.board.GameMenuDialog;
import app.game.board.MatchSidebarFragment;
import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;
import com.fenbeza.zalnovio.main.sidebar.views.MatchSidebarBottomView;
import app.game.board.RematchDialogFragment;
import app.game.board.RematchableGameFragment;
import app.game.move.GameController;
import app.lobby.LobbyRun;
import app.lobby.casual.CasualLobbyFragment;
import app.platform.android.di.AppComponents;
import com.gardeza.zalnovio.net.R;
import app.zalnovio.state.CashGameMode;
import app.zalnovio.state.CheckerMove;
import com.fenbeza.zalnovio.main.sidebar.views.CashSidebarBottomView;
import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import game.session.DiceRound;
import game.session.GameRound;
import game.session.MoveTurn;
import game.session.TimedTurnState;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.GameServer;
import standin.Table;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    LobbyRun run;
    private GameServer server;
    private BoardFragment board;
    private Table table;
    private GameRound round;
    private GameController<?> controller;

    @After
    public void stop() throws Exception {
        run.close();
    }

    // A play started by the server (-122) opens the game screen and is fetched (-121); the roll button
    // (-119) brings the dice and the move tree, and a tapped step from it reaches the server (-115) and
    // the board.
    @Test
    public void aRolledStepReachesServerAndBoard() throws Exception {
        rollFromStartedPlay(3, 1);
        CheckerMove move = tap(8);
        int to = move.move.lastLocation().point;
        idleUntil(() -> table.steps.size() == 1);
        assertEquals(2, round.stackPlacer.stacks[7].count);
        assertEquals(1, round.stackPlacer.stacks[to - 1].count);
        assertEquals(2, table.points[7]);
        assertEquals(1, table.points[to - 1]);
    }

    // A checker dragged over the board (the sensor's touches: DragController lifts it into the
    // TempCheckerLayer, MoveToPointAction plays it on the drop) moves on the board and at the server.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void aDraggedCheckerIsPlayed() throws Exception {
        rollFromStartedPlay(3, 1);
        List<HighlightedCheckerStack> stacks = board.getBoardView().getStacks();
        SensorView sensor = board.getBoardView().getSensorView();
        Rect from = new Rect();
        Rect to = new Rect();
        stacks.get(7).getGlobalVisibleRect(from);
        stacks.get(4).getGlobalVisibleRect(to);
        touch(sensor, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        for (int i = 1; i <= 4; i++) {
            touch(sensor, MotionEvent.ACTION_MOVE, from.centerX() + (to.centerX() - from.centerX()) * i / 4, to.centerY());
        }
        touch(sensor, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        idleUntil(() -> table.steps.size() == 1);
        assertEquals(2, round.stackPlacer.stacks[7].count);
        assertEquals(1, round.stackPlacer.stacks[4].count);
        assertEquals(1, table.points[4]);
    }

    // With one-tap moves turned off (set-one_tap_handling), a tap on a checker and a tap on its target
    // (TwoClickMoveHandler) play the step.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void twoTapsPlayAStep() throws Exception {
        run = new LobbyRun();
        run.settings.edit().putBoolean("set-one_tap_handling", false).commit();
        rollFromStartedPlay(3, 1);
        SensorView sensor = board.getBoardView().getSensorView();
        Rect from = new Rect();
        Rect to = new Rect();
        board.getBoardView().getStacks().get(7).getGlobalVisibleRect(from);
        board.getBoardView().getStacks().get(4).getGlobalVisibleRect(to);
        touch(sensor, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        touch(sensor, MotionEvent.ACTION_UP, from.centerX(), from.centerY());
        assertEquals(3, round.stackPlacer.stacks[7].count);
        touch(sensor, MotionEvent.ACTION_DOWN, to.centerX(), to.centerY());
        touch(sensor, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        idleUntil(() -> table.steps.size() == 1);
        assertEquals(2, round.stackPlacer.stacks[7].count);
        assertEquals(1, round.stackPlacer.stacks[4].count);
    }

    // A roll that leaves no step (white on 24, black holding 18, double six) shows the no-moves popup.
    @Test
    public void aRollWithoutMovesShowsTheNoMovesPopup() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        Arrays.fill(table.points, 0);
        table.points[23] = 15;
        table.points[17] = -15;
        rollFromStartedPlay(6, 6, GameController.GameState.NO_MOVES);
        assertTrue(run.until(() -> run.text("No moves") != null, 5));
    }

    // The undo button takes the step back: the server gets the step from the node reached back to the
    // root (-115), and the checker stands again where it was, on the board and at the server.
    @Test
    public void undoPutsTheCheckerBack() throws Exception {
        rollFromStartedPlay(3, 1);
        CheckerMove move = tap(8);
        int to = move.move.lastLocation().point;
        click(R.id.game_button_undo);
        idleUntil(() -> table.steps.size() == 2);
        assertEquals(move.stateId, table.steps.get(1)[0]);
        assertEquals(0, table.steps.get(1)[1]);
        assertEquals(3, round.stackPlacer.stacks[7].count);
        assertEquals(0, round.stackPlacer.stacks[to - 1].count);
        assertEquals(3, table.points[7]);
        assertEquals(0, table.points[to - 1]);
    }

    // Once both dice are played, the Done button (-113) names the node the steps reached and ends the turn.
    @Test
    public void doneSendsTheNodeReached() throws Exception {
        rollFromStartedPlay(3, 1);
        tap(8);
        tap(6);
        click(R.id.game_button_done);
        idleUntil(() -> table.doneNode >= 0);
        assertEquals(table.steps.get(1)[1], table.doneNode);
        assertEquals(GameController.GameState.PLAYING, controller.state);
    }

    // After my Done the other seat rolls and plays its turn (-119, -114 for black): its checkers move
    // on my board as at the server, and my next turn offers the roll.
    @Test
    public void theOpponentsMovesReachTheBoard() throws Exception {
        rollFromStartedPlay(3, 1);
        table.opponentPlays = true;
        table.nextDice = new int[] {6, 5};
        tap(8);
        tap(6);
        click(R.id.game_button_done);
        idleUntil(() -> controller.state == GameController.GameState.PRE_ROLL);
        assertEquals(2, table.opponentMoves.size());
        for (int point = 1; point <= 24; point++) {
            StackState stack = round.stackPlacer.stacks[point - 1];
            assertEquals(table.points[point - 1], stack.type == Color2.BLACK ? -stack.count : stack.count);
        }
    }

    // The double button offers the cube (-118); the opponent takes it (-117): the cube shows 2, it is
    // the opponent's, so my next roll offers no double; the sidebar's bet shows the stake times the cube.
    @Test
    public void aDoubleTakenDoublesTheCube() throws Exception {
        startPlay();
        idleUntil(() -> controller.state == GameController.GameState.PRE_ROLL);
        assertTrue(((TimedTurnState) controller.stateOptions).isTimed());
        TextView bet = ((CashSidebarBottomView) AppComponents.from(run.activity).getPortalSession().getProfile().bottomView).getBet();
        long stake = ((CashGameMode) round.turnTime).gameId;
        String before = bet.getText().toString();
        assertTrue(before.endsWith(String.valueOf(stake)));
        click(R.id.game_button_double);
        idleUntil(() -> round.doubleCube.doublingValue == 2 && controller.state == GameController.GameState.PRE_ROLL);
        assertEquals(2, board.getBoardView().getDoubleDie().cube.doublingValue);
        assertTrue(!before.equals(bet.getText().toString()) && bet.getText().toString().endsWith(String.valueOf(stake * 2)));
        assertEquals(false, ((TimedTurnState) controller.stateOptions).isTimed());
    }

    // Concede through the menu: the query (-99) brings the text ConcedeDialog shows, and its handler
    // leaves the bus; the dialog's yes concedes (-100), and the round ends (-112) with the opponent's point.
    @Test
    public void aConcedeThroughTheMenuEndsTheRound() throws Exception {
        startPlay();
        table.whiteTurn(server.clients.get(0));
        idleUntil(() -> round.bottomPlayer.dirty && controller.state == GameController.GameState.PRE_ROLL);
        app.session2.SessionController bus = (app.session2.SessionController) run.locator().getCommandBus();
        BooleanSupplier noChatHandlers = () -> bus.subscribers.subscriptions.listeners.stream()
                .filter(s -> s.commandClass == app.net.command.ChatCommand.class).count() == 0;
        assertTrue(noChatHandlers.getAsBoolean());
        click(R.id.menu_button_holder);
        idleUntil(() -> run.find(GameMenuDialog.class) != null);
        run.find(GameMenuDialog.class).requireView().findViewById(R.id.menu_button_concede).performClick();
        idleUntil(() -> run.find(ConcedeDialog.class) != null);
        assertTrue(run.text(Table.CONCEDE_TEXT + 1) != null);
        idleUntil(noChatHandlers);
        run.find(ConcedeDialog.class).requireView().findViewById(R.id.game_dialog_button_yes).performClick();
        idleUntil(() -> controller.state == GameController.GameState.END_ROUND);
        assertEquals(1, round.topPlayer.level);
        assertEquals(0, round.bottomPlayer.level);
    }

    // The opponent's double (-120 with the offer) shows the doubling hint: its accept takes it
    // (-117), the cube doubles and is mine; its concede drops it (-116) and the round ends (-112).
    @Test
    public void aDoubleOfferedToMeIsTaken() throws Exception {
        answerADouble(R.id.game_double_button_accept);
        idleUntil(() -> round.doubleCube.doublingValue == 2);
        assertEquals(true, round.doubleCube.ownerColor);
    }

    // Its redouble (-117 with the redouble flag), labelled with four times the stake, is taken by the
    // stand-in: the cube, at the stand-in's value, is black's.
    @Test
    public void aDoubleOfferedToMeIsRedoubled() throws Exception {
        answerADouble(R.id.game_double_button_redouble);
        idleUntil(() -> round.doubleCube.doublingValue == table.cube && table.cube == 4);
        assertEquals(false, round.doubleCube.ownerColor);
        assertEquals(4, board.getBoardView().getDoubleDie().cube.doublingValue);
    }

    @Test
    public void aDoubleOfferedToMeIsDropped() throws Exception {
        answerADouble(R.id.game_double_button_concede);
        idleUntil(() -> controller.state == GameController.GameState.END_ROUND);
        assertEquals(1, round.topPlayer.level);
    }

    private void answerADouble(int button) throws Exception {
        startPlay();
        table.blackDoubles(server.clients.get(0));
        idleUntil(() -> controller.state == GameController.GameState.DOUBLE_OFFER);
        View root = run.activity.getWindow().getDecorView();
        idleUntil(() -> root.findViewById(button) != null && root.findViewById(button).isShown());
        long stake = ((CashGameMode) round.turnTime).gameId;
        assertTrue(((TextView) root.findViewById(R.id.game_double_button_redouble)).getText().toString().endsWith(String.valueOf(stake * 4)));
        root.findViewById(button).performClick();
    }

    // A tap on my avatar opens the emoji set; the one picked is sent (-110) and, back from the server
    // as mine, plays over my avatar.
    @Test
    public void aPickedEmojiIsSentAndShown() throws Exception {
        startPlay();
        board.getBoardView().getMe().root.performClick();
        ViewGroup set = run.activity.findViewById(R.id.hint_emoji_container);
        EmojiView picked = (EmojiView) set.getChildAt(1);
        picked.performClick();
        idleUntil(() -> picked.emoji.label.equals(table.emoji));
        idleUntil(() -> board.getBoardView().getHintsOverlayController().hintViews.get(board.getBoardView().getMe().avatar) != null);
        assertEquals(picked.emoji, emojiIn(board.getBoardView().getHintsOverlayController().hintViews.get(board.getBoardView().getMe().avatar)));
    }

    // The watchers' count (-93) shows on the badge.
    @Test
    public void theWatchersCountShows() throws Exception {
        startPlay();
        table.watchers(server.clients.get(0), 3);
        idleUntil(() -> board.getBoardView().getWatchersCount().isShown());
        assertEquals("3", board.getBoardView().getWatchersCount().getText().toString());
    }

    // The match end with a rematch (-111) shows RematchDialogFragment; its yes (-109), with the
    // opponent's yes, goes on as a new play (-106) whose game screen replaces this one.
    @Test
    public void aRematchBothSayYesToOpensTheNewPlay() throws Exception {
        startPlay();
        table.matchEnd(server.clients.get(0), true);
        idleUntil(() -> run.find(RematchDialogFragment.class) != null);
        RematchDialogFragment dialog = run.find(RematchDialogFragment.class);
        dialog.requireView().findViewById(R.id.rematch_dialog_button_yes).performClick();
        idleUntil(() -> run.find(GameBottomSidebarFragment.class) != null
                && run.find(GameBottomSidebarFragment.class).game.playId == 7002);
        assertEquals(7002, table.playId);
        assertEquals(3, run.find(GameBottomSidebarFragment.class).game.stackPlacer.stacks[7].count);
    }

    // Its no (-108) is taken and the rematch called off (-107): the dialog shows why, and its Close
    // leaves the play (-95) and the game screen.
    @Test
    public void aRematchRefusedLeavesThePlay() throws Exception {
        startPlay();
        table.matchEnd(server.clients.get(0), true);
        idleUntil(() -> run.find(RematchDialogFragment.class) != null);
        View dialog = run.find(RematchDialogFragment.class).requireView();
        dialog.findViewById(R.id.rematch_dialog_button_no).performClick();
        idleUntil(() -> dialog.findViewById(R.id.rematch_dialog_no_rematch_root).isShown());
        dialog.findViewById(R.id.rematch_dialog_button_close).performClick();
        idleUntil(() -> table.left && run.find(RematchableGameFragment.class) == null);
        idleUntil(() -> AppComponents.from(run.activity).getPlayService().plays.getOrNull(table.playId) == null);
    }

    // A round's end, then the match's end without a rematch (-111, its reason): the dialog says why, and
    // its Close leaves the play (-95) for the lobby.
    @Test
    public void aMatchEndWithoutARematchShowsWhyAndCloses() throws Exception {
        startPlay();
        table.blackWinsRound(server.clients.get(0));
        idleUntil(() -> controller.state == GameController.GameState.END_ROUND);
        table.matchEnd(server.clients.get(0), false);
        idleUntil(() -> run.text("No rematch") != null);
        run.find(RematchDialogFragment.class).requireView().findViewById(R.id.rematch_dialog_button_close).performClick();
        idleUntil(() -> table.left && run.find(CasualLobbyFragment.class) != null);
    }

    // With every die played and no Done pressed, the turn confirms itself after 5 s.
    @Test
    public void aFinishedTurnConfirmsItselfAfterFiveSeconds() throws Exception {
        rollFromStartedPlay(3, 1);
        tap(8);
        tap(6);
        long tapped = SystemClock.uptimeMillis();
        assertEquals(GameController.GameState.MOVE, controller.state);
        idleUntil(() -> table.doneNode >= 0);
        assertTrue(SystemClock.uptimeMillis() - tapped >= 5000);
        assertEquals(table.steps.get(1)[1], table.doneNode);
    }

    // The opening roll (-103) gives each side one die; the higher one, here mine (white), starts.
    @Test
    public void theOpeningRollShowsEachSidesDie() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.matchPoints = 5;
        table.preRound = true;
        startPlay();
        View root = run.activity.getWindow().getDecorView();
        idleUntil(() -> controller.state == GameController.GameState.PRE_ROUND && LobbyRun.text(root, "Round 1") != null);
        table.nextDice = new int[] {5, 2};
        table.openingRoll(server.clients.get(0));
        idleUntil(() -> controller.state == GameController.GameState.FIRST_TURN && root.findViewById(R.id.game_hint_username) != null);
        assertEquals(5, round.diceState.startDice.die1.face);
        assertEquals(2, round.diceState.endDice.die1.face);
        // My 5 beats black's 2: the banner names me as the starter.
        assertEquals("you", ((TextView) root.findViewById(R.id.game_hint_username)).getText().toString());
    }

    // Nothing in the client asks to watch a play: the server's play to open (-122) is fetched, and its
    // info's participant flag, off, makes the client a watcher. The game screen opens in watch mode:
    // the watch group with its Close, the menu button as the emoji button (the watchers' set); Close
    // leaves the play (-95) and the screen.
    @Test
    public void aWatchedPlayOpensInWatchModeAndCloses() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.watching = true;
        startPlay();
        assertTrue(round.spectating);
        assertTrue(board.requireView().findViewById(R.id.game_buttons_watch_group).isShown());
        click(R.id.menu_button_holder);
        idleUntil(() -> run.activity.findViewById(R.id.hint_emoji_container) != null);
        ViewGroup set = run.activity.findViewById(R.id.hint_emoji_container);
        assertTrue(set.getChildAt(0) instanceof app.game.animation.EmojiView);
        assertEquals(null, run.find(GameMenuDialog.class));
        click(R.id.game_button_close);
        idleUntil(() -> table.left && run.find(RematchableGameFragment.class) == null);
    }

    // A match (its mode in the play info, to 5 points) opens with MatchSidebarFragment; the sidebar's
    // score shows both sides' points and the round's end (-112) updates it.
    @Test
    public void aMatchShowsItsScoreAndTheRoundEndUpdatesIt() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.matchPoints = 5;
        table.whiteScore = 2;
        startPlay();
        assertTrue(board instanceof MatchSidebarFragment);
        MatchSidebarBottomView sidebar = (MatchSidebarBottomView) AppComponents.from(run.activity).getPortalSession().getProfile().bottomView;
        assertEquals("2:0", sidebar.getScore().getText().toString());
        table.blackWinsRound(server.clients.get(0));
        idleUntil(() -> controller.state == GameController.GameState.END_ROUND);
        assertEquals("2:1", sidebar.getScore().getText().toString());
    }

    // My turn's start (-120) runs my avatar's ring over the turn time, then over the timebank, with the
    // one-time hint "timebank started" (pref key.timebank.hint). The turn's end is read by
    // System.currentTimeMillis(): instrumented, it follows the looper's clock.
    @Test
    @Config(instrumentedPackages = {"app.platform.android.di", "com.fenbeza.zalnovio.main.game.views"})
    public void myTurnRunsTheTurnTimeThenTheTimebank() throws Exception {
        startPlay();
        // Frames follow the looper's clock instead of running an animation to its end at once.
        ShadowChoreographer.setPaused(true);
        ZalnovioAvatarView avatar = board.getBoardView().getMe().avatar;
        table.whiteTurn(server.clients.get(0), 2);
        idleUntil(() -> avatar.totalTime == 2000);
        assertEquals(avatar.turnColor, avatar.strokePaint.getColor());
        String hint = run.activity.getString(R.string.board_hint_timebank_started);
        assertEquals(null, run.text(hint));
        idleUntil(() -> avatar.totalTime == 60000);
        assertEquals(avatar.timebankColor, avatar.strokePaint.getColor());
        assertTrue(avatar.timerValue > 0);
        idleUntil(() -> run.text(hint) != null);
        assertEquals(1, AppComponents.get(run.activity).getSettings().getPersistent().getInt("key.timebank.hint", 0));
    }

    // All white checkers home and a black blot on 3, dice 2-1: the stand-in's tree offers 5-3 hitting
    // the blot, which lands on black's bar (the opponent's kicked stack), and 1-off bearing off. After
    // Done, black's 3-3 must enter from its bar first (0-3), hitting my checker back onto my bar.
    @Test
    public void aHitGoesToTheBarAndACheckerBearsOff() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        int[] position = {3, 2, -1, 3, 4, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -14};
        System.arraycopy(position, 0, table.points, 0, 24);
        rollFromStartedPlay(2, 1);
        DiceRound bg = (DiceRound) round;
        step(5, 3);
        idleUntil(() -> table.steps.size() == 1 && ((ZalnovioBoardView) board.getBoardView()).getOppoKickedStack().getState().count == 1);
        assertEquals(1, bg.opponentScore);
        assertEquals(1, table.bar[1]);
        assertEquals(Color2.WHITE, bg.stackPlacer.stacks[2].type);
        step(1, 0);
        idleUntil(() -> table.steps.size() == 2 && board.getBoardView().getMyDoneStack().getState().count == 1);
        assertEquals(1, bg.whiteScore);
        assertEquals(1, table.off[0]);
        table.opponentPlays = true;
        table.nextDice = new int[] {3, 3};
        click(R.id.game_button_done);
        idleUntil(() -> controller.state == GameController.GameState.PRE_ROLL
                && ((ZalnovioBoardView) board.getBoardView()).getMyKickedStack().getState().count == 1);
        assertEquals(0, table.opponentMoves.get(0)[0]);
        assertEquals(1, bg.playerScore);
        assertEquals(0, bg.opponentScore);
        assertEquals(Color2.BLACK, bg.stackPlacer.stacks[2].type);
        assertEquals(1, table.bar[0]);
    }

    // The lobby's narde cards (BG_LOBBY_TYPE 1): a join at a narde mode, paired by another player's,
    // opens the narde game screen (CashGameSidebarFragment) from the narde opening position; after a
    // roll of 5-2 a step leaves the head and, by the head rule, no second step from the head is
    // offered; the other die plays on and Done reaches the stand-in; black's turn plays by the same rule.
    @Test
    public void aNardeJoinPlaysByTheHeadRule() throws Exception {
        ShadowChoreographer.setPaused(true);
        run = new LobbyRun();
        run.settings.edit().putInt("BG_LOBBY_TYPE", 1).commit();
        assertTrue(run.launchToLobby());
        idleUntil(() -> run.find(CasualLobbyFragment.class).getCardsContainer().getAdapter().games.size() > 0);
        run.play();
        assertTrue(run.until(() -> run.server.lobby.joined.size() == 1, 5));
        run.server.lobby.join(null, run.server.lobby.joined.values().iterator().next());
        idleUntil(() -> run.find(CashGameSidebarFragment.class) != null);
        table = run.server.lobby.table;
        round = run.find(CashGameSidebarFragment.class).game;
        controller = round.getRoundState();
        assertEquals(15, round.stackPlacer.stacks[23].count);
        assertEquals(Color2.BLACK, round.stackPlacer.stacks[11].type);
        table.nextDice = new int[] {5, 2};
        run.find(CashGameSidebarFragment.class).requireView().findViewById(R.id.game_button_roll).performClick();
        idleUntil(() -> controller.state == GameController.GameState.MOVE);
        step(24, 19);
        idleUntil(() -> table.steps.size() == 1 && controller.stateOptions instanceof MoveTurn);
        assertEquals(14, round.stackPlacer.stacks[23].count);
        assertEquals(1, table.points[18]);
        // The pip counts the board shows: mine 15 x 24 less the 5 played, black's from its head (12) 15 x 24.
        app.game.animation.GameBoardView view = run.find(BoardFragment.class).getBoardView();
        assertEquals("355", view.getMyEndCount().getText().toString());
        assertEquals("360", view.getOppoEndCount().getText().toString());
        assertEquals(null, ((MoveTurn) controller.stateOptions).pendingMoves.get(24));
        step(19, 17);
        table.opponentPlays = true;
        table.nextDice = new int[] {6, 1};
        run.find(CashGameSidebarFragment.class).requireView().findViewById(R.id.game_button_done).performClick();
        idleUntil(() -> table.doneNode >= 0 && controller.state == GameController.GameState.PRE_ROLL);
        assertEquals(table.steps.get(1)[1], table.doneNode);
        assertEquals(1, round.stackPlacer.stacks[16].count);
        // Black's 6-1 leaves its head (12) once: 12-6, then 6-5.
        assertEquals(Arrays.asList(12, 6, 6, 5), Arrays.asList(table.opponentMoves.get(0)[0], table.opponentMoves.get(0)[1],
                table.opponentMoves.get(1)[0], table.opponentMoves.get(1)[1]));
        for (int point = 1; point <= 24; point++) {
            StackState stack = round.stackPlacer.stacks[point - 1];
            assertEquals(table.points[point - 1], stack.type == Color2.BLACK ? -stack.count : stack.count);
        }
        assertEquals("353", view.getOppoEndCount().getText().toString());
    }

    // As a drag plays a step: the current node's move from one point to another.
    private void step(int from, int to) {
        MoveTurn turn = (MoveTurn) controller.stateOptions;
        for (CheckerMove move : turn.currentMove.possibleMoves) {
            if (move.move.firstLocation().point == from && move.move.lastLocation().point == to) {
                controller.applyMove(move.move);
                controller.playCheckerMove(turn, move);
                return;
            }
        }
        throw new AssertionError("no move " + from + "-" + to);
    }

    void rollFromStartedPlay(int die1, int die2) throws Exception {
        rollFromStartedPlay(die1, die2, GameController.GameState.MOVE);
    }

    private void rollFromStartedPlay(int die1, int die2, GameController.GameState then) throws Exception {
        startPlay();
        table.nextDice = new int[] {die1, die2};
        click(R.id.game_button_roll);
        idleUntil(() -> controller.state == then);
    }

    // The emoji a view under this one plays, or null.
    private static EmojiView.Emoji emojiIn(View view) {
        if (view instanceof EmojiView) {
            return ((EmojiView) view).emoji;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EmojiView.Emoji emoji = emojiIn(((ViewGroup) view).getChildAt(i));
            if (emoji != null) {
                return emoji;
            }
        }
        return null;
    }

    // The program launched to the lobby; the server's match start (-122) makes the screen switcher open
    // the game screen, whose inner board fragment (backgammon; cash unless the table plays a match) holds the play.
    private void startPlay() throws Exception {
        if (run == null) {
            run = new LobbyRun();
        }
        assertTrue(run.launchToLobby());
        server = run.server;
        if (table == null) {
            table = new Table(server);
        }
        table.start(server.clients.get(0));
        assertTrue(run.until(() -> run.find(BoardFragment.class) != null, 15));
        assertTrue(run.find(RematchableGameFragment.class) != null);
        board = run.find(BoardFragment.class);
        round = board.game;
        assertEquals(table.playId, round.playId);
        controller = round.getRoundState();
    }

    // A touch on the sensor at a point of the screen, in the sensor's own coordinates.
    private static void touch(SensorView sensor, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                (x - sensor.globalRect.left) / sensor.scaleX, (y - sensor.globalRect.top) / sensor.scaleY, 0);
        sensor.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void click(int id) {
        board.requireView().findViewById(id).performClick();
    }

    // As DirectMoveHandler plays a tap on a point: the turn's move from it, on the board and to the server.
    private CheckerMove tap(int point) {
        MoveTurn turn = (MoveTurn) controller.stateOptions;
        CheckerMove move = turn.pendingMoves.get(point);
        controller.applyMove(move.move);
        controller.playCheckerMove(turn, move);
        return move;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(done.getAsBoolean());
    }

    // The sidebar's auto-roll area, clicked at my roll (RollClickListener), rolls at once and rolls my
    // next turns by itself (-119 with no roll tap at white's turn after the opponent's), counting down
    // on its switcher; clicked again it turns auto-roll off.
    @Test
    public void autoRollRollsMyNextTurnItself() throws Exception {
        startPlay();
        idleUntil(() -> controller.state == GameController.GameState.PRE_ROLL);
        table.nextDice = new int[] {3, 1};
        table.opponentPlays = true;
        CashSidebarBottomView sidebar = (CashSidebarBottomView) AppComponents.from(run.activity).getPortalSession().getProfile().bottomView;
        TextView counter = sidebar.getAutoRollSwitcher().findViewById(R.id.auto_roll_selector);
        sidebar.getAutoRollClickArea().performClick();
        idleUntil(() -> controller.state == GameController.GameState.MOVE);
        assertEquals("9", counter.getText().toString());
        tap(8);
        tap(6);
        click(R.id.game_button_done);
        idleUntil(() -> table.opponentMoves.size() == 2 && controller.state == GameController.GameState.MOVE);
        assertEquals("8", counter.getText().toString());
        sidebar.getAutoRollClickArea().performClick();
        assertEquals("OFF", counter.getText().toString());
        assertEquals(0, controller.pendingTimedTurns);
    }

    // With one-tap moves on (set-one_tap_handling, as the options screen saves it), one tap on a point
    // with a legal step (DirectMoveHandler) plays that point's step: sent (-115) and moved on the board.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void oneTapPlaysAStep() throws Exception {
        run = new LobbyRun();
        run.settings.edit().putBoolean("set-one_tap_handling", true).commit();
        rollFromStartedPlay(3, 1);
        SensorView sensor = board.getBoardView().getSensorView();
        Rect from = new Rect();
        board.getBoardView().getStacks().get(7).getGlobalVisibleRect(from);
        int to = ((MoveTurn) controller.stateOptions).pendingMoves.get(8).move.lastLocation().point;
        touch(sensor, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        touch(sensor, MotionEvent.ACTION_UP, from.centerX(), from.centerY());
        idleUntil(() -> table.steps.size() == 1);
        assertEquals(2, round.stackPlacer.stacks[7].count);
        assertEquals(1, round.stackPlacer.stacks[to - 1].count);
        assertEquals(1, table.points[to - 1]);
    }

    // Info taps (BoardTapListener kind 0, BoardHintListener kind 0): the opponent's avatar shows its
    // name, my done stack (two borne off) "2 of 15"; the tap hints are gone after 3 s.
    @Test
    public void infoTapsShowHintsThatFadeOut() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.points[5] = 3;
        table.off[0] = 2;
        startPlay();
        ViewGroup hints = board.getBoardView().getHintsOverlayController().root;
        board.getBoardView().getOpponent().root.performClick();
        board.getBoardView().getMyDoneStack().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(LobbyRun.text(hints, "stand-in") != null);
        assertTrue(LobbyRun.text(hints, "2 of 15") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, hints.getChildCount());
    }

    // The game menu (menu_button_holder) shows "#playId" and the cash game's max bet; Close closes it;
    // Help opens the portal's help page for backgammon.
    @Test
    public void theGameMenuShowsThePlayAndOpensHelp() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.stake = 2;
        table.cashPoints = 16;
        run.server.portal.pages.put("pm/help", "<vbox title=\"Help\"><text text=\"How to play\"/></vbox>");
        startPlay();
        click(R.id.menu_button_holder);
        idleUntil(() -> run.find(GameMenuDialog.class) != null);
        View menu = run.find(GameMenuDialog.class).requireView();
        assertEquals("#7001", ((TextGroup) menu.findViewById(R.id.menu_game_identifier)).content.getText().toString());
        TextGroup info = menu.findViewById(R.id.menu_game_info);
        assertEquals("Max bet", info.header.getText().toString());
        assertEquals("0.32", info.content.getText().toString());
        menu.findViewById(R.id.menu_close_wrapper).performClick();
        idleUntil(() -> run.find(GameMenuDialog.class) == null);
        click(R.id.menu_button_holder);
        idleUntil(() -> run.find(GameMenuDialog.class) != null);
        run.find(GameMenuDialog.class).requireView().findViewById(R.id.menu_help_wrapper).performClick();
        idleUntil(() -> run.text("How to play") != null);
        assertEquals("pm/help?article=board_bg", run.server.portal.asked.get(run.server.portal.asked.size() - 1));
    }

    // While the play info disables doubling, a tap on the cube shows the server's reason beside the cube,
    // and a tap on its link opens the help page the server names (the router's portal page). Text after a
    // closed color tag is back in the hint's own color.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void theDisabledCubeShowsWhyAndLinksToHelp() throws Exception {
        run = new LobbyRun();
        table = new Table(run.server);
        table.cubeDisabled = new String[] {"No doubling [c=ff0000]here[/c]. [link]Why?[/link]", "app/pm/help_cube"};
        run.server.portal.pages.put("pm/help_cube", "<vbox title=\"Help\"><text text=\"The cube is off\"/></vbox>");
        startPlay();
        View cube = board.getBoardView().getDoubleDie();
        cube.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView hint = board.getBoardView().getHintsOverlayController().hintViews.get(cube).findViewById(R.id.game_hint_title);
        assertTrue(LobbyRun.text(board.getBoardView().getHintsOverlayController().root, "No doubling here. Why?") != null);
        android.text.Spanned shown = (android.text.Spanned) hint.getText();
        int dot = shown.toString().indexOf(". Why");
        android.text.style.ForegroundColorSpan[] colors = shown.getSpans(dot, dot + 1, android.text.style.ForegroundColorSpan.class);
        assertTrue(colors.length > 0);
        for (android.text.style.ForegroundColorSpan color : colors) {
            assertEquals(androidx.core.content.ContextCompat.getColor(hint.getContext(), R.color.colPrimText54), color.getForegroundColor());
        }
        Rect at = new Rect();
        Rect by = new Rect();
        hint.getGlobalVisibleRect(at);
        cube.getGlobalVisibleRect(by);
        at.inset(-2, -2);
        assertTrue(Rect.intersects(at, by));
        int offset = hint.getText().toString().indexOf("Why") + 1;
        float x = hint.getLayout().getPrimaryHorizontal(offset) + hint.getTotalPaddingLeft();
        float y = hint.getLayout().getLineTop(hint.getLayout().getLineForOffset(offset)) + hint.getTotalPaddingTop() + 2;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
            hint.dispatchTouchEvent(event);
            event.recycle();
        }
        idleUntil(() -> run.text("The cube is off") != null);
        assertEquals("pm/help_cube", run.server.portal.asked.get(run.server.portal.asked.size() - 1));
    }
}

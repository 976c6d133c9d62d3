package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.game.move.GameController;
import app.platform.android.di.AppComponents;
import app.session2.Session;
import app.zalnovio.state.CheckerMove;
import game.session.GameRound;
import game.session.MoveTurn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.GameServer;
import start.Launch;
import standin.Table;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    private GameServer server;
    private Table table;
    private GameRound round;
    private GameController<?> controller;

    @After
    public void stop() throws Exception {
        server.close();
    }

    // A play started by the server (-122) is fetched (-121); a roll (-119) brings the dice and the move
    // tree, and a tapped step from it reaches the server (-115) and the board.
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

    // Once both dice are played, Done (-113) names the node the steps reached and ends the turn.
    @Test
    public void doneSendsTheNodeReached() throws Exception {
        rollFromStartedPlay(3, 1);
        tap(8);
        tap(6);
        controller.confirm();
        idleUntil(() -> table.doneNode >= 0);
        assertEquals(table.steps.get(1)[1], table.doneNode);
        assertEquals(GameController.GameState.PLAYING, controller.state);
    }

    // With every die played and no Done pressed, the turn confirms itself after 5 s.
    @Test
    public void aFinishedTurnConfirmsItselfAfterFiveSeconds() throws Exception {
        rollFromStartedPlay(3, 1);
        tap(8);
        tap(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(GameController.GameState.MOVE, controller.state);
        idleUntil(() -> table.doneNode >= 0);
        assertEquals(table.steps.get(1)[1], table.doneNode);
    }

    // The opening roll (-103) gives each side one die; the higher one, here mine (white), starts.
    @Test
    public void theOpeningRollShowsEachSidesDie() throws Exception {
        startPlay();
        table.nextDice = new int[] {5, 2};
        table.openingRoll(server.clients.get(0));
        idleUntil(() -> controller.state == GameController.GameState.FIRST_TURN);
        assertEquals(5, round.diceState.startDice.die1.face);
        assertEquals(2, round.diceState.endDice.die1.face);
    }

    private void rollFromStartedPlay(int die1, int die2) throws Exception {
        startPlay();
        table.nextDice = new int[] {die1, die2};
        controller.confirmRoll();
        idleUntil(() -> controller.state == GameController.GameState.MOVE);
    }

    private void startPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = Launch.server(app);
        table = new Table(server);
        Activity activity = Launch.launcher(app);
        idleUntil(() -> AppComponents.get(activity).getSession().getStateLiveData().getValue() == Session.ConnectionState.CONNECTED);
        table.start(server.clients.get(0));
        idleUntil(() -> AppComponents.get(activity).getPlayService().plays.getOrNull(table.playId) != null);
        round = AppComponents.get(activity).getPlayService().getPlay(table.playId).getMatch();
        controller = round.getRoundState();
    }

    // As DirectMoveHandler plays a tap on a point: the turn's move from it, on the board and to the server.
    private CheckerMove tap(int point) {
        MoveTurn turn = (MoveTurn) controller.stateOptions;
        CheckerMove move = turn.pendingMoves.get(point);
        controller.applyMove(move.move);
        controller.playCheckerMove(turn, move);
        return move;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            } catch (IllegalArgumentException e) {
                // The host still delivers a broadcast queued before app.notify.OneShotReceiver unregistered
                // itself (Android drops it), and the second unregister throws: not the game's fault.
                if (!String.valueOf(e.getMessage()).startsWith("Receiver not registered")) {
                    throw e;
                }
            }
        }
        assertTrue(done.getAsBoolean());
    }
}

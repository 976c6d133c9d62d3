package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.game.move.GameController;
import app.zalnovio.state.CheckerMove;
import game.session.MoveTurn;
import app.platform.android.di.AppComponents;
import app.session2.Session;
import game.session.GameRound;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.GameServer;
import standin.Table;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    private GameServer server;

    @After
    public void stop() throws Exception {
        server.close();
    }

    // A play started by the server (-122) opens the game screen; a roll (-119) brings the dice and the
    // move tree, and a step taken from it reaches the server (-115) and the board.
    @Test
    public void aStartedPlayOpensTheGameAndAStepReachesServerAndBoard() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        server = new GameServer();
        Table table = new Table(server);
        app.getSharedPreferences("settings_guest", Context.MODE_PRIVATE).edit()
                .putInt("CONN_PLAN_V", 5).putString("CONNECTION_PLAN", server.address()).putInt("CONN_PLAN_INDEX", 0)
                .putString("k.ck_ip", "127.0.0.1").putLong("k.ck_vb", Long.MAX_VALUE).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idleUntil(() -> AppComponents.get(activity).getSession().getStateLiveData().getValue() == Session.ConnectionState.CONNECTED);
        table.start(server.clients.get(0));
        idleUntil(() -> AppComponents.get(activity).getPlayService().plays.getOrNull(table.playId) != null);

        GameRound round = AppComponents.get(activity).getPlayService().getPlay(table.playId).getMatch();
        GameController<?> controller = round.getRoundState();
        table.nextDice = new int[] {3, 1};
        controller.confirmRoll();
        idleUntil(() -> controller.state == GameController.GameState.MOVE);
        // As DirectMoveHandler plays a tap on point 8: the turn's move from it, on the board and to the server.
        MoveTurn turn = (MoveTurn) controller.stateOptions;
        CheckerMove move = turn.pendingMoves.get(8);
        controller.applyMove(move.move);
        controller.playCheckerMove(turn, move);
        idleUntil(() -> table.steps.size() == 1);
        int to = move.move.lastLocation().point;
        assertEquals(2, round.stackPlacer.stacks[7].count);
        assertEquals(1, round.stackPlacer.stacks[to - 1].count);
        assertEquals(2, table.points[7]);
        assertEquals(1, table.points[to - 1]);
    }

    private static boolean hasFragment(java.util.List<Fragment> fragments, String name) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass().getSimpleName().equals(name)
                    || hasFragment(fragment.getChildFragmentManager().getFragments(), name)) {
                return true;
            }
        }
        return false;
    }

    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(done.getAsBoolean());
    }
}

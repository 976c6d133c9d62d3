package app.game;

import static app.game.GamePlayTest.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.lobby.LobbyRun;
import app.platform.android.di.AppComponents;
import com.gardeza.zalnovio.net.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The game's sounds (SoundPlayer), on and off as the user's sound option that the login brings (pinEnabled). */
@RunWith(RobolectricTestRunner.class)
public class GameSoundTest {
    private final GamePlayTest game = new GamePlayTest();

    @After
    public void stop() throws Exception {
        game.stop();
    }

    // The dice sound as they roll (DiceRollAnimListener, 115 ms into the roll).
    @Test
    public void theDiceSoundAsTheyRoll() throws Exception {
        game.rollFromStartedPlay(3, 1);
        ShadowSoundPool pool = pool();
        idleUntil(() -> pool.wasResourcePlayed(R.raw.sound_dice_roll));
    }

    // With the user's sound option off, the same roll sounds nothing.
    @Test
    public void nothingSoundsWithTheSoundOff() throws Exception {
        game.run = new LobbyRun();
        game.run.server.accounts.get("lobbyist").sound = false;
        game.rollFromStartedPlay(3, 1);
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertFalse(pool().wasResourcePlayed(R.raw.sound_dice_roll));
    }

    private ShadowSoundPool pool() {
        return shadowOf(AppComponents.from(game.run.activity).getSoundPlayer().soundPool);
    }
}

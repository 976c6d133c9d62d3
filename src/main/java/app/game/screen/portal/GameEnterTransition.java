/*
 * Animated move to a game screen that always requests animation. It cross-fades when the screen
 * being left is itself a game screen; otherwise it uses the parent's vertical slide.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.screen.info.GameScreenInfo;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

public final class GameEnterTransition extends AnimatedScreenTransition {
    public int getEnterAnim(int animationType) {
        // currentScreen is the screen being left, not the target.
        return this.currentScreen instanceof GameScreenInfo ? R.anim.screen_fade_in : super.getEnterAnim(animationType);
    }

    public int getLeaveAnim(int animationType) {
        return this.currentScreen instanceof GameScreenInfo ? R.anim.screen_fade_out : super.getLeaveAnim(animationType);
    }

    public GameEnterTransition(ScreenSwitcher switcher, GameScreenInfo screenInfo) {
        super(switcher, screenInfo, true);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    }
}

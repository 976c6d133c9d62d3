/*
 * Moves from the current tab's screen to another tab's screen with a vertical slide. The
 * constructor records the current screen, picks an animation type from the two tab indices and
 * takes the callback from selectTab. run invokes that callback and then hands a newly created
 * fragment to the current host with the chosen animation resources. Completion is signalled in
 * onStart rather than in run.
 */
package app.game.screen.portal;

import android.os.Build;

import app.game.screen.ScreenSwitcher;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class AnimatedScreenTransition extends ScreenTransition {
    /**
     * Screen shown when the transition was built, before selectTab; subclasses read it to pick
     * their animations.
     */
    public final ScreenInfo currentScreen;

    /**
     * 1 slides the new screen in from the top, and 2 slides it in from the bottom.
     */
    public final int animationType;

    public final Function0<Unit> onFinished;

    public final ScreenInfo toScreen;

    public final boolean animated;

    public AnimatedScreenTransition(ScreenSwitcher switcher, ScreenInfo toScreen, boolean animated) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(toScreen, "toScreen");
        this.toScreen = toScreen;
        this.animated = animated;
        this.currentScreen = switcher.getTabs().getCurrentScreen();
        final int currentIndex = switcher.indexOfScreen(this.currentScreen);
        final int toScreenIndex = switcher.indexOfScreen(toScreen);
        boolean indicesDiffer;
        int type;
        // Moving to the tab index already shown is rejected with IllegalStateException.
        if (currentIndex != toScreenIndex) {
            indicesDiffer = true;
        } else {
            indicesDiffer = false;
        }

        // Type 2 when the target is the locked screen, or when neither screen is locked and the
        // target sits to the right; otherwise type 1. Example: current at 1 and target at 3,
        // neither locked, gives 2; a target at 0 gives 1.
        if (indicesDiffer) {
            ScreenInfo lockedScreen = ScreenInfo.ScreenInfoConstants.lockedScreen;
            type = 1;
            if (!Intrinsics.areEqual(toScreen, lockedScreen)) {
                if (!Intrinsics.areEqual(this.currentScreen, lockedScreen) && currentIndex < toScreenIndex) {
                    type = 2;
                }
            } else {
                type = 2;
            }

            this.animationType = type;
            this.onFinished = switcher.getTabs().selectTab(switcher.indexOfScreen(toScreen));
        } else {
            String message = "Check failed.";
            throw new IllegalStateException(message.toString());
        }
    }

    public AnimatedScreenTransition(ScreenSwitcher switcher, ScreenInfo toScreen, boolean animated, int mask) {
        // Bit 4 of mask forces animated to true; otherwise the given flag passes through.
        this(switcher, toScreen, (mask & 4) != 0 ? true : animated);
    }

    public int getEnterAnim(int animationType) {
        // Any type other than 1 or 2 maps to 0, meaning no animation resource.
        return animationType != 1 ? (animationType != 2 ? 0 : R.anim.screen_enter_from_bottom) : R.anim.screen_enter_from_top;
    }

    public int getLeaveAnim(int animationType) {
        return animationType != 1 ? (animationType != 2 ? 0 : R.anim.screen_leave_to_top) : R.anim.screen_leave_to_bottom;
    }

    public void onStart() {
        this.complete();
    }

    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int enterAnim;
        // Animations are used only when requested and the SDK level is above 15; otherwise both
        // resources are 0.
        if (this.animated && sdkInt > 15) {
            enterAnim = this.getEnterAnim(this.animationType);
        } else {
            enterAnim = 0;
        }

        int leaveAnim;
        if (this.animated && sdkInt > 15) {
            leaveAnim = this.getLeaveAnim(this.animationType);
        } else {
            leaveAnim = 0;
        }

        // The tab selection callback runs before the fragment is swapped in.
        this.onFinished.invoke();
        this.switcher2.getCurrent().transitionScreen((ScreenFragment2) this.switcher2.createScreenFactory().invoke(this.toScreen), this.toScreen, enterAnim, leaveAnim);
    }

    public String toString() {
        return super.toString();
    }
}

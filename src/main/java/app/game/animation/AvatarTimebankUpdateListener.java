/*
 * Counts an avatar's timer value down as a ValueAnimator advances; of the constructor's arguments,
 * only avatarView and duration are kept.
 */
package app.game.animation;

import android.animation.ValueAnimator;

import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;

import kotlin.jvm.internal.Ref;

public final class AvatarTimebankUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZalnovioAvatarView avatarView;
    public final long duration;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ZalnovioAvatarView zalnovioAvatarView = avatarView;
        // The value is duration times the fraction not yet played, so duration 30000 at fraction
        // 0.25 gives 22500, and it reaches 0 when the animation finishes.
        ZalnovioAvatarView.updateTimerValue(zalnovioAvatarView, (long) (((float) duration) * (1 - it.getAnimatedFraction())));
    }

    public AvatarTimebankUpdateListener(ZalnovioAvatarView avatarView, long duration, boolean startEnabled, boolean endEnabled, Ref.BooleanRef cancelFlag, int delaySeconds, long startTime, int offset) {
        this.avatarView = avatarView;
        this.duration = duration;
    }
}

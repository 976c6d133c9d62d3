/*
 * Drives an avatar's timer around an Android animation. A cancel sets the shared cancelFlag. The
 * end clears the shown timer value and, unless the flag is set, starts a follow-up timer. The
 * start can launch a blink task. Android calls onAnimationCancel before onAnimationEnd on a
 * cancelled animator, so the flag is already set when the end handler reads it.
 */
package app.game.animation;

import android.animation.Animator;
import android.content.Context;

import app.notify.RepeatingTask;
import app.core2.FrameScheduler;
import app.platform.android.di.AppComponents;

import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;

import kotlin.jvm.internal.Ref;

public final class AvatarTimebankAnimatorListener implements Animator.AnimatorListener {
    public final ZalnovioAvatarView avatarView;
    public final boolean startEnabled;
    public final boolean endEnabled;
    public final Ref.BooleanRef cancelFlag;
    public final int delaySeconds;
    public final long startTime;
    public final int offset;

    public AvatarTimebankAnimatorListener(ZalnovioAvatarView avatarView, long duration, boolean startEnabled, boolean endEnabled, Ref.BooleanRef cancelFlag, int delaySeconds, long startTime, int offset) {
        this.avatarView = avatarView;
        this.startEnabled = startEnabled;
        this.endEnabled = endEnabled;
        this.cancelFlag = cancelFlag;
        this.delaySeconds = delaySeconds;
        this.startTime = startTime;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelFlag.element = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The value -1 is pushed on every end, cancelled or not, before any follow-up timer is
        // considered.
        ZalnovioAvatarView.updateTimerValue(avatarView, -1L);
        // Unless cancelled, go on with a timer of delaySeconds
        if (!cancelFlag.element && delaySeconds != 0) {
            // The window is moved back by the part of delaySeconds that offset does not cover, at
            // 1000 units per second. For example, startTime 100000, delaySeconds 10 and offset 3
            // give 93000, and the timer then runs to 103000.
            long newStartTime = startTime - (delaySeconds - offset) * 1000;
            ZalnovioAvatarView.startTimer(avatarView, newStartTime, newStartTime + delaySeconds * 1000, 0, 0, true, true, 12);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Blinking starts only when startEnabled and endEnabled are both true; in every other case
        // the start does nothing.
        if (startEnabled && endEnabled) {
            ZalnovioAvatarView zalnovioAvatarView = this.avatarView;
            // Each start makes its own flag, false at first, and hands it to the blink action with
            // 160L; the action is then run through the app's frame scheduler with the argument 7.
            Ref.BooleanRef blinkStopped = new Ref.BooleanRef();
            blinkStopped.element = false;
            Context context = zalnovioAvatarView.getContext();
            FrameScheduler scheduler = AppComponents.get(context).getFrameScheduler();
            BlinkToggleAction blinkTask = new BlinkToggleAction(zalnovioAvatarView, blinkStopped, 160L);
            new RepeatingTask(scheduler, 7, blinkTask).run();
        }
    }
}

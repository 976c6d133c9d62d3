/*
 * Per-die listener for the dice roll animation. When a die's animator starts, the die becomes
 * fully opaque and a roll sound is scheduled. When it ends, a counter shared by all dice of the
 * DiceMoveAnimator goes up, and the animator's onFinished runs once the count matches the number
 * of dice.
 */
package app.game.animation;

import android.animation.Animator;
import android.content.Context;

import app.platform.android.di.AppComponents;
import app.game.service.SoundEffect;
import com.fenbeza.zalnovio.main.game.views.DiceMoveAnimator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiceRollAnimListener implements Animator.AnimatorListener {
    public final DieViewState die;
    public final DiceMoveAnimator diceAnimator;

    public DiceRollAnimListener(DiceMoveAnimator diceMoveAnimator, DieViewState dieViewState, List frames, float startX, float deltaX, float startY, float deltaY) {
        this.diceAnimator = diceMoveAnimator;
        this.die = dieViewState;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // completedCount lives on the shared DiceMoveAnimator, so every die's listener adds to the
        // same total: with two dice the first end gives 1, and the second gives 2 and triggers
        // onFinished.
        int i = this.diceAnimator.completedCount.element + 1;
        DiceMoveAnimator diceMoveAnimator = this.diceAnimator;
        diceMoveAnimator.completedCount.element = i;
        // Exact equality fires onFinished when the count reaches dice.size(), not on any end after
        // that.
        if (diceMoveAnimator.completedCount.element == diceMoveAnimator.dice.size()) {
            this.diceAnimator.onFinished.invoke();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Alpha goes to 1 when the animation starts, so the die is opaque for the whole roll.
        this.die.view.setAlpha(1.0f);
        Context context = this.diceAnimator.diceArea.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Runs later on the scheduler and fetches the context again at that point to play the dice
        // roll sound.
        final class PlaySoundAction extends Lambda<Unit> implements Function0<Unit> {
            public PlaySoundAction() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                Context context = DiceRollAnimListener.this.diceAnimator.diceArea.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                AppComponents.from(context).sounds().play(SoundEffect.DICE_ROLL);
                return Unit.INSTANCE;
            }
        }
        // The sound is scheduled with a delay of 115 rather than played at once, one sound per die
        // animation.
        AppComponents.from(context).scheduler().schedule(115L, new PlaySoundAction());
    }
}

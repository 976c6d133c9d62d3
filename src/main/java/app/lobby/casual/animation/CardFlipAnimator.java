/*
 * A Transition that turns every child of a cards container edge-on, swaps in new slots while the
 * cards are edge-on, then turns them back. onStart plays two 150 ms phases in sequence: 0 to 90
 * degrees around the Y axis, then the adapter receives newCards, then -90 to 0 degrees. When the
 * second phase ends, finish() is called. The superclass is built with a reference that calls
 * onTransitionEnd on the container's TransitionScheduler, and onFinish runs the caller's callback.
 */
package app.lobby.casual.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.gardeza.zalnovio.net.main.lobby.views.CasualCardsContainer;
import game.join.GameSlot;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import transition.Transition;
import transition.TransitionScheduler;


/** Flips the cards away, swaps in the new cards and flips them back. */
public final class CardFlipAnimator extends Transition {
    /**
     * Source of the rotated children, and of the adapter that receives newCards at the halfway
     * point.
     */
    @NotNull
    public final CasualCardsContainer container;
    @NotNull
    public final List<GameSlot> newCards;
    /**
     * Caller's callback, run from onFinish.
     */
    @NotNull
    public final Function0<Unit> onEnd;

    public CardFlipAnimator(@NotNull CasualCardsContainer cardsContainer, @NotNull List<GameSlot> newCards, @NotNull Function0<Unit> onEndCallback) {
        // Passes the superclass a function reference bound to the container's scheduler, so that
        // scheduler's onTransitionEnd can be called with this transition.
        super(new TransitionEndRef(cardsContainer.getTransitions()));

        Intrinsics.checkNotNullParameter(cardsContainer, "cardsContainer");
        Intrinsics.checkNotNullParameter(newCards, "newCards");
        Intrinsics.checkNotNullParameter(onEndCallback, "onEndCallback");
        this.container = cardsContainer;
        this.newCards = newCards;
        this.onEnd = onEndCallback;
    }

    @Override
    public void onFinish() {
        this.onEnd.invoke();
    }

    @Override
    public void onStart() {
        AnimatorSet flip = new AnimatorSet();

        // First phase ends with the cards at 90 degrees, edge-on, so the swap at its end does not
        // show.
        Animator flipStart = createFlipAnimator(0f, 90f);
        flipStart.setDuration(150L);
        flipStart.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Runs at the 90 degree point; submitCards also fires the adapter's onUpdated
                // callback.
                container.getAdapter().submitCards(newCards);
            }

            @Override
            public void onAnimationCancel(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });

        // Starting at -90 rather than 90 keeps the turn going in the same direction instead of
        // reversing it.
        Animator flipEnd = createFlipAnimator(-90f, 0f);
        flipEnd.setDuration(150L);
        flipEnd.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // The end is signalled only once the cards face forward again.
                finish();
            }

            @Override
            public void onAnimationCancel(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(@NotNull Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });

        // Sequential play guarantees the swap happens after the first phase and before the second
        // phase starts.
        flip.playSequentially(flipStart, flipEnd);
        flip.start();
    }

    public final Animator createFlipAnimator(float start, float end) {
        // Animates a 0..1 fraction and maps it to an angle per frame; with start -90, end 0 and
        // fraction 0.5 the angle is (0 - -90) * 0.5 + -90 = -45.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(@NotNull ValueAnimator it) {
                float rotation = (end - start) * it.getAnimatedFraction() + start;

                // Children are read on every frame, so the angle applies to whatever children the
                // container holds at that moment.
                Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(container).iterator();
                while (iterator.hasNext()) {
                    iterator.next().setRotationY(rotation);
                }
            }
        });

        Intrinsics.checkNotNullExpressionValue(animator, "ValueAnimator.ofFloat(0f…}\n            }\n        }");
        return animator;
    }

    /**
     * Function reference to TransitionScheduler.onTransitionEnd, bound to the scheduler given to
     * the constructor; invoke casts the bound receiver and forwards the transition.
     */
    public static final class TransitionEndRef extends FunctionReferenceImpl implements Function1 {
        @Override public Object invoke(Object transition) {
            // The untyped entry casts its argument, so anything other than a Transition throws
            // ClassCastException.
            return invoke((Transition) transition);
        }

        public TransitionEndRef(TransitionScheduler scheduler) {
            super(1, scheduler, TransitionScheduler.class, "onTransitionEnd",
                    "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
        }

        public Unit invoke(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "p1");
            ((TransitionScheduler) receiver).onTransitionEnd(transition);
            return Unit.INSTANCE;
        }
    }
}

/*
 * Base for hint states shown as a popup view. onStart inflates the popup from actionIndex into
 * actionsRoot, lets the subclass fill it through onPopupCreated, and shows it. When showing
 * completes, onViewShown2 ends the state by default. hide fades the popup out and removes it
 * before running its callback. popupView exists only after onStart, and every accessor throws
 * before then.
 */
package app.game.board.hint;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.TurnOptions;
import app.graphics.ViewExtensionsKt;
import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;

public abstract class PopupState extends ActionHint {
    /**
     * Set in onStart; getPopupView, show and hide throw UninitializedPropertyAccessException while
     * it is still null.
     */
    public View popupView;

    public PopupState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState, int i) {
        super(statesFlowPanel, turnOptions, gameState, i);
    }

    public final View getPopupView() {
        View view = this.popupView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("popupView");
        throw null;
    }

    /**
     * Hook run after inflation, before the popup is added or animated; subclasses fill in the
     * view's content here.
     */
    public void onPopupCreated(View view) {
    }

    /**
     * Runs once showing completes; the default ends the state at once, and subclasses may override
     * it to delay end.
     */
    public void onViewShown2() {
        end();
    }

    public void show(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        View view = this.popupView;
        if (view != null) {
            animateIn(view, callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popupView");
            throw null;
        }
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        View view = this.popupView;
        if (view != null) {
            animateOut(view, callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popupView");
            throw null;
        }
    }

    @Override
    public void onStart() {
        // A null result from inflateChild surfaces as the same uninitialized-property exception as
        // an early popupView read.
        View inflateChild = ViewExtensionsKt.inflateChild(this.actionsRoot, this.actionIndex);
        this.popupView = inflateChild;
        if (inflateChild != null) {
            onPopupCreated(inflateChild);
            show(() -> {
                onViewShown2();
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("popupView");
        throw null;
    }

    public final void animateIn(View view, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // coming from the empty state the popup appears without animation
        if (this.fromState != GameState.EMPTY) {
            // Setting alpha 0 and scaleY 0.4 before adding the view means its first drawn frame is
            // invisible. The animator then fades it in while it grows vertically to full size.
            view.setAlpha(0.0f);
            view.setScaleY(0.4f);
            addActionView(view);
            ViewPropertyAnimator animate = view.animate();
            // The callback, and with it onViewShown2, runs from onAnimationEnd, which also fires
            // when the animation is cancelled.
            animate.setListener(new PopupAnimationEndListener(callback));
            animate.alpha(1.0f).scaleY(1.0f);
            return;
        }
        addActionView(view);
        // Here the callback runs synchronously, so with the default onViewShown2 the state ends
        // inside onStart.
        callback.invoke();
    }

    public final void animateOut(View view, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        AnimatedProperty alpha = AnimatedProperty.ALPHA;
        AnimConfig animConfig = new AnimConfig();
        animConfig.setRange(kotlin.ranges.RangesKt.rangeTo(1.0f, 0.0f));
        // the faded-out popup is removed from its container before the callback runs
        animConfig.setEndCallback(() -> {
            this.actionsRoot.removeView(view);
            callback.invoke();
            return kotlin.Unit.INSTANCE;
        });
        animConfig.animate(view, alpha);
    }
}

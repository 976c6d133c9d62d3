/*
 * Per-frame update for a card's info reveal, driven by the animated fraction f from 0 to 1. It
 * shrinks and slides the card back and fades it to a quarter opacity, brings the two play buttons
 * to their resting place, fades the logo to 35%, and fades the info groups in from transparent to
 * opaque.
 */
package app.lobby.casual.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardInfoAnimation animation;
    public final Function0<Unit> onEnd;

    public FadeScaleUpdateListener(CardInfoAnimation cardInfoAnimation, Function0<Unit> function0) {
        this.animation = cardInfoAnimation;
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationUpdate(@NotNull ValueAnimator it) {
        CasualGameCardView cardView = animation.this$0;
        float scale = animation.val$scale;
        float translationX = animation.val$offsetX;
        float translationY = animation.val$offsetY;
        // Scale runs linearly from 1 at f 0 to scale at f 1; for example scale 0.8 at f 0.5 gives
        // 1 - 0.2 * 0.5 = 0.9.
        CasualGameCardView.backOf(cardView).setScaleX(1.0f - ((1.0f - scale) * it.getAnimatedFraction()));
        CasualGameCardView.backOf(cardView).setScaleY(1.0f - ((1.0f - scale) * it.getAnimatedFraction()));
        // The X offset shrinks from offsetX to 0 while the Y offset on the next line grows from 0
        // to offsetY.
        CasualGameCardView.backOf(cardView).setTranslationX(translationX * (1.0f - it.getAnimatedFraction()));
        CasualGameCardView.backOf(cardView).setTranslationY(translationY * it.getAnimatedFraction());
        // Back alpha falls from 1 to 0.25 as f goes from 0 to 1.
        CasualGameCardView.backOf(cardView).setAlpha(1.0f - (it.getAnimatedFraction() * 0.75f));
        // The buttons start offsetY away in opposite directions, single up and match down, and
        // both reach 0 at f 1.
        cardView.getPlaySingle().root.setTranslationY(-translationY * (1.0f - it.getAnimatedFraction()));
        cardView.getPlayMatch().root.setTranslationY(translationY * (1.0f - it.getAnimatedFraction()));
        // Logo alpha falls from 1 to 0.35 over the animation.
        CasualGameCardView.cardLogoOf(cardView).setAlpha(1.0f - (it.getAnimatedFraction() * 0.65f));
        for (View infoGroup : CasualGameCardView.infoGroupOf(cardView)) {
            // Info groups follow f directly, from fully transparent to fully opaque.
            infoGroup.setAlpha(it.getAnimatedFraction());
        }
    }
}

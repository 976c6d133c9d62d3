/*
 * Acts as a one-shot layout listener that, after a layout pass, slides the banner switcher along
 * translationY from minus the logos root height up to 0.
 */
package app.auth.flow;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;

import com.fenbeza.coreapp.views.BannerView;

public final class BannerSlideListener implements View.OnLayoutChangeListener {
    public final AuthBannerFragment owner;

    public BannerSlideListener(AuthBannerFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Removes itself first so the slide runs once; the logos root height is only known after
        // layout.
        view.removeOnLayoutChangeListener(this);
        BannerView banner = owner.getBannerSwitcher();
        AnimatedProperty property = AnimatedProperty.TRANSLATION_Y;
        AnimConfig config = new AnimConfig();
        // Example: a logos root 240 px tall gives the range -240 to 0, starting the banner fully
        // above its place.
        float startY = -((float) owner.getLogosRoot().getHeight());
        config.setRange(kotlin.ranges.RangesKt.rangeTo(startY, 0.0f));
        config.animate(banner, property);
    }
}

/*
 * Acts as a one-shot layout listener that starts the slide_from_up animation on the big logo root
 * once the view has been laid out.
 */
package app.auth.flow;

import android.view.View;
import android.view.animation.AnimationUtils;

import kotlin.jvm.internal.Intrinsics;

import com.gardeza.zalnovio.net.R;

public final class SlideInListener implements View.OnLayoutChangeListener {
    public final AuthBannerFragment owner;

    public SlideInListener(AuthBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Removing itself first keeps later layout passes from restarting the animation.
        view.removeOnLayoutChangeListener(this);
        owner.getBigLogoRoot().startAnimation(AnimationUtils.loadAnimation(owner.getBigLogoRoot().getContext(), R.anim.slide_from_up));
    }
}

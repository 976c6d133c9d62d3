/*
 * Sets the owner's banner switcher to GONE when an animation ends, so it is hidden and takes no
 * space in the layout.
 */
package app.auth.flow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BannerHideListener extends AnimatorListenerAdapter {
    public final AuthBannerFragment owner;

    public BannerHideListener(AuthBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.getBannerSwitcher().setVisibility(View.GONE);
    }
}

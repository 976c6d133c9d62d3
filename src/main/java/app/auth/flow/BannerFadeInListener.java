/*
 * Restores full opacity of the owner's banner switcher when an animation ends, so it stays fully
 * visible after the fade.
 */
package app.auth.flow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BannerFadeInListener extends AnimatorListenerAdapter {
    public final AuthBannerFragment owner;

    public BannerFadeInListener(AuthBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.getBannerSwitcher().setAlpha(1f);
    }
}

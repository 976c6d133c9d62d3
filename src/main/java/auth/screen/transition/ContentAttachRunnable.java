/*
 * Runnable that ContentScreenTransition registers as a one-shot pre-draw action on the new view
 * for older platform levels; run only calls finish on the transition.
 */
package auth.screen.transition;

import android.view.View;

public final class ContentAttachRunnable implements Runnable {
    public final View view;
    public final ContentScreenTransition transition;

    @Override public final void run() {
        this.transition.finish();
    }

    public ContentAttachRunnable(View view, ContentScreenTransition transition) {
        this.view = view;
        this.transition = transition;
    }
};

/*
 * Runnable that clears a ParentContentBlurerView's background, returns its state to DEFAULT, makes
 * it non-clickable and then runs the supplied end callback.
 */
package app.views.tabs;

import com.fenbeza.coreapp.views.ParentContentBlurerView;

import kotlin.jvm.functions.Function0;

public final class BlurResetRunnable implements Runnable {
    public final ParentContentBlurerView this$0;
    public final Function0 onEnd;

    public BlurResetRunnable(ParentContentBlurerView view, Function0 onEnd) {
        this.this$0 = view;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        androidx.core.view.ViewCompat.setBackground(this.this$0, null);
        this.this$0.state = ParentContentBlurerView.State.DEFAULT;
        this.this$0.setClickable(false);
        // The callback runs last, after the background, state and clickability have all been
        // reset.
        this.onEnd.invoke();
    }
}

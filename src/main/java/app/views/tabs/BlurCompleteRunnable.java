/*
 * Runnable that marks a ParentContentBlurerView as BLURRED and then runs the supplied end
 * callback.
 */
package app.views.tabs;

import com.fenbeza.coreapp.views.ParentContentBlurerView;

import kotlin.jvm.functions.Function0;

public final class BlurCompleteRunnable implements Runnable {
    public final ParentContentBlurerView this$0;
    public final Function0 onEnd;

    public BlurCompleteRunnable(ParentContentBlurerView view, Function0 onEnd) {
        this.this$0 = view;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        // The state is set before the callback, so the callback already sees the view as blurred.
        this.this$0.state = ParentContentBlurerView.State.BLURRED;
        this.onEnd.invoke();
    }
}

/*
 * Adapts a Kotlin Function0 to a Runnable, for APIs such as View.postDelayed; run calls the
 * function and drops its result.
 */
package app.game.animation;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final Function0 callback;

    public CallbackRunnable(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}

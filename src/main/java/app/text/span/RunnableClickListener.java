/*
 * Adapts a no-argument Kotlin function to a View click listener, calling it on each click whatever
 * view was clicked.
 */
package app.text.span;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final Function0<Unit> callback;

    public RunnableClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke();
    }
}

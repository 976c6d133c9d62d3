/*
 * Adapts a one-argument Kotlin function to View.OnClickListener, passing the clicked view and
 * discarding the result.
 */
package app.anim.config;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function1<? super View, ?> callback;

    public ClickListenerAdapter(Function1<? super View, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(view);
    }
}

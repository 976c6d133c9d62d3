/*
 * Adapts a Kotlin two-argument function to CompoundButton.OnCheckedChangeListener, forwarding each
 * button and its new checked state; the function's result is dropped.
 */
package app.anim.config;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2<? super CompoundButton, ? super Boolean, ?> listener;

    public CheckedChangeListener(Function2<? super CompoundButton, ? super Boolean, ?> listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.invoke(button, checked);
    }
}

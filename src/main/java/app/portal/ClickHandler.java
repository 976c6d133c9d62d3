/*
 * Adapts a stored Kotlin Function0 to a View click listener. A click invokes the callback with no
 * arguments and ignores the clicked view.
 */
package app.portal;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    // Kind of callback held: 0 and 1 are both invoked, any other kind fails.
    public final int type;
    public final Object callback;

    public ClickHandler(int type, Object callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Both accepted kinds run the same invoke; the kind only decides whether the click fails.
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((Function0) this.callback).invoke();
            return;
        }
        ((Function0) this.callback).invoke();
    }
}

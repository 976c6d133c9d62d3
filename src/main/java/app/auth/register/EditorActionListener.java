/*
 * Adapts a three-argument Kotlin function to TextView.OnEditorActionListener, passing the view,
 * action id and key event straight through. The function must return a non-null Boolean, and that
 * value becomes the listener's handled result.
 */
package app.auth.register;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final Function3 action;

    public EditorActionListener(Function3 action) {
        this.action = action;
    }


    @Override
    public final boolean onEditorAction(TextView specificTextView, int i2, KeyEvent keyEvent) {
        Object invoke = this.action.invoke(specificTextView, i2, keyEvent);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }

}

/*
 * Adapts a three-argument Kotlin function into an editor-action listener. Each editor action
 * passes the view, the action id boxed as an Integer, and the key event to the function. The
 * function's result must be a non-null Boolean.
 */
package app.auth.register;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ActionListenerAdapter implements TextView.OnEditorActionListener {
    public final Function3 action;

    public ActionListenerAdapter(Function3 function3) {
        this.action = function3;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object invoke = this.action.invoke(textView, Integer.valueOf(i), keyEvent);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
        return (Boolean) invoke;
    }
}

/*
 * Bound function reference to an EditText's clearFocus. Invoking it clears focus from that field
 * and returns Unit.
 */
package app.auth.register;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ClearFocusAction extends FunctionReferenceImpl implements Function0 {
    public ClearFocusAction(EditText editText) {
        super(0, editText, EditText.class, "clearFocus", "clearFocus()V", 0);
    }

    @Override
    public Unit invoke() {
        ((EditText) this.receiver).clearFocus();
        return Unit.INSTANCE;
    }
}

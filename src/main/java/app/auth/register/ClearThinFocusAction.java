/*
 * Bound function reference to a ThinEditText's clearFocus. ChooseNameFragment posts it 10 ms after
 * an editor action so that the username field loses focus.
 */
package app.auth.register;

import com.fenbeza.coreapp.auth.views.ThinEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ClearThinFocusAction extends FunctionReferenceImpl implements Function0 {
    public ClearThinFocusAction(ThinEditText thinEditText) {
        super(0, thinEditText, ThinEditText.class, "clearFocus", "clearFocus()V", 0);
    }

    @Override
    public Unit invoke() {
        ((ThinEditText) this.receiver).clearFocus();
        return Unit.INSTANCE;
    }
}

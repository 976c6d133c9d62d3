/*
 * Wraps a ThinEditText's clearFocus as a no-argument Kotlin function so it can be posted as a
 * delayed action; invoke clears focus on the edit text it was built with.
 */
package app.auth.register;

import com.fenbeza.coreapp.auth.views.ThinEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ClearFocusFunction extends FunctionReferenceImpl implements Function0 {

    public ClearFocusFunction(ThinEditText thinEditText) {
        super(0, thinEditText, ThinEditText.class, "clearFocus", "clearFocus()V", 0);
    }


    @Override
    public final Unit invoke() {
        ((ThinEditText) this.receiver).clearFocus();
        return Unit.INSTANCE;
    }

}

/*
 * Bound reference to an AuthNavigator's showTerms. ChooseNameFragment wraps it in ActionRunnable
 * as the second click action of its confirm text.
 */
package app.auth.register;

import app.auth.flow.AuthNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowTermsAction extends FunctionReferenceImpl implements Function0 {
    public ShowTermsAction(AuthNavigator authNavigator) {
        super(0, authNavigator, AuthNavigator.class, "showTerms", "showTerms()V", 0);
    }

    @Override
    public Unit invoke() {
        ((AuthNavigator) this.receiver).showTerms();
        return Unit.INSTANCE;
    }
}

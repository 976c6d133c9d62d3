/*
 * Bound reference to an AuthNavigator's showRules. ChooseNameFragment wraps it in ActionRunnable
 * as the first click action of its confirm text.
 */
package app.auth.register;

import app.auth.flow.AuthNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowRulesAction extends FunctionReferenceImpl implements Function0 {
    public ShowRulesAction(AuthNavigator authNavigator) {
        super(0, authNavigator, AuthNavigator.class, "showRules", "showRules()V", 0);
    }

    @Override
    public Unit invoke() {
        ((AuthNavigator) this.receiver).showRules();
        return Unit.INSTANCE;
    }
}

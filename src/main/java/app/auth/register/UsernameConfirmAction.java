/*
 * Deferred nickname submission that holds a fragment and the name captured at click time. Invoking
 * it calls submitNickname with the retry allowed. ChooseNameFragment passes it to the confirm
 * button's runWithLoading.
 */
package app.auth.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UsernameConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public final ChooseNameFragment fragment;
    public final String username;

    public UsernameConfirmAction(ChooseNameFragment chooseNameFragment, String str) {
        super(0);
        this.fragment = chooseNameFragment;
        this.username = str;
    }

    @Override
    public Unit invoke() {
        ChooseNameFragment chooseNameFragment = this.fragment;
        String str = this.username;
        chooseNameFragment.submitNickname(str, true);
        return Unit.INSTANCE;
    }
}

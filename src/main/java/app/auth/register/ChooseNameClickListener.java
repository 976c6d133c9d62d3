/*
 * One click-listener class serving two actions, chosen by actionId. Action 0 treats target as a
 * ChooseNameFragment and clears focus from its username field. Action 1 treats target as a
 * zero-argument function and invokes it.
 */
package app.auth.register;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ChooseNameClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public ChooseNameClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((ChooseNameFragment) this.target).getUsernameEdit().clearFocus();
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            default:
                throw null;
        }
    }
}

/*
 * Adapts a no-argument Kotlin function into an Android click listener; each click runs the stored
 * action and ignores the clicked view.
 */
package app.dialog.exitlobby;

import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;

    @Override
    public final void onClick(View view) {
        action.invoke();
    }

    public FunctionClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}

package app.dialog.exitlobby;

import android.view.View;

/**
 * Turns a no-argument action into a click listener; the clicked view is ignored.
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final a0.r.b.a action;

    @Override
    public final void onClick(View view) {
        action.b();
    }

    public FunctionClickListener(a0.r.b.a action) {
        this.action = action;
    }
}

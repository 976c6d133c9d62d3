package app.auth.social;

import android.view.View;

/**
 * Forwards every click to the wrapped action. The clicked view is not used.
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final a0.r.b.a<a0.m> activity;

    @Override
    public final void onClick(View view) {
        activity.b();
    }

    public FacebookClickListener(a0.r.b.a<a0.m> function){
        activity = function;
    }
}

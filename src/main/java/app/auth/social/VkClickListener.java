/*
 * Click listener that calls the given function on every click, regardless of view; VkAuthHandler
 * supplies its click action.
 */
package app.auth.social;

import android.view.View;

public final class VkClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> activity;

    @Override
    public final void onClick(View view) {
        activity.invoke();
    }

    public VkClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> function){
        activity = function;
    }
}

/*
 * Shared, stateless click listener that finishes the activity held by the clicked view's service
 * locator.
 */
package app.screen;

import android.view.View;

import app.locator.ServiceLocatorKt;

public final class CloseClickListener implements View.OnClickListener {

    public static final CloseClickListener INSTANCE = new CloseClickListener();

    @Override
    final public void onClick(View v) {
        ServiceLocatorKt.getServiceLocator(v.getContext()).activity.finish();
    }
}

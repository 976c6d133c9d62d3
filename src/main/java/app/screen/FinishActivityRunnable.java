/*
 * Finishes the fragment's activity when run; if the fragment is no longer attached, getActivity
 * returns null and nothing happens.
 */
package app.screen;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {

    public final GameBaseFragment fragment;

    public FinishActivityRunnable(GameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

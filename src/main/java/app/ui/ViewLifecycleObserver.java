package app.ui;

import kotlin.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs a data source's refreshes while its fragment's view is started, and hands the value with its
 * time to the storage callback when the view is destroyed.
 */
public final class ViewLifecycleObserver implements LifecycleEventObserver {
    public final FragmentDataSource source;

    public ViewLifecycleObserver(FragmentDataSource source) {
        this.source = source;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            FragmentDataSource.scheduleRefresh(source);
        } else if (event == Lifecycle.Event.ON_STOP) {
            source.view.removeCallbacks(source.refreshTask);
        } else if (event == Lifecycle.Event.ON_DESTROY && source.value != null) {
            source.storage.invoke(source.fragment.getClass().getName(), new Pair(source.value, source.timestamp));
        }
    }
}

package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;

/**
 * A class holding a query that is refreshed once its value is older than a timeout period.
 * The old value stays until the query completes, unless it is cleared on invalidation.
 */
public final class FragmentDataSource<T> {
    /** The fragment that owns this. */
    public final Fragment fragment;
    /** Storage callback. */
    public final Function2<String, Object, Unit> storage;
    /**
     * How long to wait before refreshing, in milliseconds.
     */
    public final long maxAgeMillis;
    /** Observer that will be triggered if the value changes **/
    public final Function1<T, Unit> observer;
    /**
     * Invoked when there is no value to show. By default a no-op.
     */
    public final Function0<Unit> onInvalidate;
    /**
     * Whether `invalidate` sets this [value] to null or not.
     */
    public final boolean clearOnInvalidate;
    /**
     * Function that will generate a new value for [value]. This is invoked by the refresh task.
     */
    public final Function1<Function1<? super T, Unit>, Unit> query;
    /**
     * Contains the current value
     */
    public T value;
    /** The last time the value was retrieved, or 0 if never. */
    public long timestamp;
    /** The task that runs the query. */
    public final Runnable refreshTask;
    public final View view;

    /**
     * Create a datasource that holds a query whose value can be cached if fetched inside a given period of time.
     *
     * @param fragment the fragment this datasource belongs to
     * @param cache looks up the saved value with its creation time by the fragment's class name, or null if none available
     * @param storage storage callback
     * @param maxAgeMillis how long a value is kept before the query is run again
     * @param observer observer that will be called whenever [value] is updated with a non-null value
     * @param onInvalidate a callback invoked when there is no value. Default is a no-op
     * @param defaultsMask marks which arguments take their default values
     */
    public FragmentDataSource(Fragment fragment, Function1 cache, Function2 storage, long maxAgeMillis, Function1 observer, Function0 onInvalidate, Object startingValue, boolean clearOnInvalidate, Function1 query, int defaultsMask) {
        if ((defaultsMask & 32) != 0) onInvalidate = UnitAction.instance;
        if ((defaultsMask & 64) != 0) startingValue = null;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(observer, "observer");
        Intrinsics.checkNotNullParameter(onInvalidate, "onInvalidate");
        Intrinsics.checkNotNullParameter(query, "query");
        if ((defaultsMask & 128) != 0) clearOnInvalidate = false;
        this.fragment = fragment;
        this.storage = storage;
        this.maxAgeMillis = maxAgeMillis;
        this.observer = observer;
        this.onInvalidate = onInvalidate;
        this.clearOnInvalidate = clearOnInvalidate;
        this.query = query;
        this.value = (T) startingValue;
        this.timestamp = (startingValue == null) ? 0 : System.currentTimeMillis();
        this.refreshTask = new RefreshTask(this);
        View view = fragment.requireView();
        this.view = view;

        // Cache restore routine
        String tag = fragment.getClass().getName();
        Pair savedValue = (Pair) cache.invoke(tag);
        if (savedValue != null) {
            this.setValue((T) savedValue.getFirst());
            this.timestamp = ((Number) savedValue.getSecond()).longValue();
        }

        // Observe the view lifecycle
        LifecycleOwner viewLifecycle = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycle, "fragment.viewLifecycleOwner");
        viewLifecycle.getLifecycle().addObserver(new ViewLifecycleObserver(this));
    }

    public FragmentDataSource(Fragment fragment, Function1 cache, Function2 storage, long maxAgeMillis, Function1 observer, Function0 onInvalidate, Object startingValue, Function1 query) {
        this(fragment, cache, storage, maxAgeMillis, observer, onInvalidate, startingValue, false, query, 0);
    }

    /** Isolated function for scheduling refreshes. */
    static public final void scheduleRefresh(FragmentDataSource source) {
        long deadline = (source.timestamp == 0) ? System.currentTimeMillis() : source.timestamp;
        long delta = deadline + source.maxAgeMillis - System.currentTimeMillis();
        source.view.postDelayed(source.refreshTask, delta);
    }

    /** Reschedules the refresh to run right away, clearing the value first if configured to */
    public final void invalidate() {
        this.view.removeCallbacks(this.refreshTask);
        if (this.clearOnInvalidate) this.setValue(null);
        this.view.post(this.refreshTask);
    }

    /**
     * Sets the current value, invoking the [observer] in the process.
     * This won't schedule a `refresh`.
     */
    public final void setValue(T value) {
        this.value = value;
        if (value == null || this.observer.invoke(value) == null) {
            this.onInvalidate.invoke();
        }
    }
}

/*
 * A Runnable posted on the data source's view that reruns its query with a CacheUpdate callback.
 */
package app.ui;

public final class RefreshTask implements Runnable {
    public final FragmentDataSource owner;

    @Override
    public final void run() {
        FragmentDataSource owner = this.owner;
        // Does nothing once the fragment is no longer added.
        if (owner.fragment.isAdded()) owner.query.invoke(new CacheUpdate(owner));
    }

    public RefreshTask(FragmentDataSource owner) {
        this.owner = owner;
    }
}

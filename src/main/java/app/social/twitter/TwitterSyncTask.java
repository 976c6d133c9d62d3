/*
 * Posted by TwitterProvider.saveToken; when run, it dispatches the TwitterActionInvoker singleton
 * to the owning manager's action queue.
 */
package app.social.twitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TwitterSyncTask extends Lambda<Unit> implements Function0<Unit> {
    public final TwitterProvider provider;

    @Override
    public Unit invoke() {
        provider.manager.actionQueue.dispatch(TwitterActionInvoker.INSTANCE);
        return Unit.INSTANCE;
    }

    public TwitterSyncTask(TwitterProvider twitterProvider) {
        super(0);
        provider = twitterProvider;
    }
}

/*
 * Deferred action that first sends a TimestampRequest carrying the stored timestamp over the app
 * connection, then opens the stored URL with the navigator. Both the connection and the navigator
 * are found through the service locator using the holder's context.
 */
package app.link;

import app.core.AppUtilsKt;
import app.locator.ServiceLocatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.priverel.TimestampRequest;

public final class OpenStoreAction extends Lambda<Object> implements Function0<Object> {
    public final StoreHolder owner;
    public final long timestamp;
    public final String url;

    public OpenStoreAction(StoreHolder storeHolder, long j, String str) {
        super(0);
        this.owner = storeHolder;
        this.timestamp = j;
        this.url = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ServiceLocatorKt.services(this.owner.context).getConnection().send(new TimestampRequest(this.timestamp));
        // The send call comes first, so it is issued before navigation starts.
        AppUtilsKt.openUrl(ServiceLocatorKt.services(this.owner.context).getNavigator(), this.url);
        return Unit.INSTANCE;
    }
}

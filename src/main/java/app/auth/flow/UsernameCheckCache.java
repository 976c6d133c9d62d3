/*
 * Checks usernames through BaseQuery, giving it UsernameRequestFactory to build a UsernameRequest
 * from a name, UsernamePacket as the response type, and CheckResultProperty, which reads the
 * packet's info field.
 */
package app.auth.flow;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.model.LoginInfo;
import app.net.packet.UsernamePacket;
import app.query.BaseQuery;

public final class UsernameCheckCache extends BaseQuery<UsernamePacket, String, LoginInfo> {
    public UsernameCheckCache(Context context) {
        super(context, UsernameRequestFactory.factory, UsernamePacket.class, CheckResultProperty.resultProperty);
        // This runs after super, which has already received the context.
        Intrinsics.checkNotNullParameter(context, "context");
    }
    /** enqueue under the name ChooseNameFragment calls. */
    public final void check(String username, kotlin.jvm.functions.Function2<? super String, ? super LoginInfo, kotlin.Unit> callback) {
        enqueue(username, callback);
    }
}

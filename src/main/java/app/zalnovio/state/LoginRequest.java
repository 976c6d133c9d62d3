/*
 * Status always built with true, carrying a game sync request as its login data; a null request
 * makes the constructor throw.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.net.auth.Status;

public final class LoginRequest extends Status {

    public final GameSyncRequest loginInfo;

    public LoginRequest(GameSyncRequest gameSyncRequest) {
        super(true);

        Intrinsics.checkNotNullParameter(gameSyncRequest, "loginInfo");

        this.loginInfo = gameSyncRequest;
    }
}

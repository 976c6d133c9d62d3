package app.zalnovio.state;

import a0.r.c.j;
import app.net.auth.Status;

/**
 * Wraps a GameSyncRequest and always passes true to Status.
 */
public final class LoginRequest extends Status {

    public final GameSyncRequest loginInfo;

    public LoginRequest(GameSyncRequest gameSyncRequest) {
        super(true);

        j.e(gameSyncRequest, "loginInfo");

        this.loginInfo = gameSyncRequest;
    }
}

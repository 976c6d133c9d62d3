/*
 * Represents a failed login as a UserInfo, built either from a server packet or from a local
 * LoginResult, and applies it to the connection controller in attach. attach logs out when the
 * info is unverified and records a NO_USER status when it is inactive. In every case it then marks
 * the connection CONNECTED.
 */
package net.sytatec;

import android.content.Context;
import app.connection.BaseMessage;
import app.connection.ConnectionController;
import app.connection.PacketReader;
import app.core2.ServicesKt;
import app.net.auth.LoginCancelled;
import app.net.auth.LoginError;
import app.net.auth.LoginResult;
import app.net.auth.LoginSuccess;
import app.net.auth.UserInfo;
import app.session2.Session;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFailureCommand extends BaseMessage {
    public final UserInfo loginFailureInfo;

    public LoginFailureCommand(byte[] packet) {
        super(1025, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader payloadReader = this.payloadReader;

        String username = payloadReader.readString();
        // Only a false flag is accepted here; a true flag makes parsing fail with
        // IllegalStateException. The active flag and the error text follow the flag in the packet.
        if (!payloadReader.readBoolean()) {
            boolean active = payloadReader.readBoolean();
            String errorText = payloadReader.readString();

            // For info built from a packet, the third argument is always true.
            loginFailureInfo = new UserInfo(username, active, true, errorText);
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }

    }

    /**
     * Builds the info without a packet: the base receives an empty byte array, and the username is
     * empty in every branch that succeeds.
     */
    public LoginFailureCommand(LoginResult loginResult) {
        super(1025, new byte[0]);
        Intrinsics.checkNotNullParameter(loginResult, "socialAuthOpResult");
        UserInfo userInfo;
        // An error keeps its retryable flag and its text. A cancellation gives an inactive result
        // with empty text. A success is not a failure and is rejected with IllegalStateException.
        if (loginResult instanceof LoginError) {
            LoginError loginError = (LoginError) loginResult;
            userInfo = new UserInfo("", true, loginError.retryable, loginError.errorText);
        } else if (loginResult instanceof LoginCancelled) {
            userInfo = new UserInfo("", false, true, "");
        } else if (!(loginResult instanceof LoginSuccess)) {
            throw new NoWhenBranchMatchedException();
        } else {
            throw new IllegalStateException();
        }

        loginFailureInfo = userInfo;
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectionController.ConnectionState state;

        ConnectionController connection = (ConnectionController) ServicesKt.getServiceRegistry(context).getService("sl.ck");
        UserInfo userInfo = loginFailureInfo;

        if (!userInfo.verified) {
            // The two logout calls exclude each other, because this one needs verified false and
            // the later one needs verified true, so at most one of them runs.
            connection.getCredentialsStorage().logout(true);
        }
        if (!userInfo.active) {
            connection.setAuthStatus(Session.DisconnectReason.NO_USER);
            // Example: an inactive info with an empty username and verified true, during the
            // initial run, records NO_USER and also logs out, although the earlier check did not.
            if (userInfo.username.length() == 0 && userInfo.verified && connection.initialRun) {
                connection.getCredentialsStorage().logout(true);
            }
        }

        // CONNECTED is set on every path, whatever the info contains.
        state = ConnectionController.ConnectionState.CONNECTED;

        connection.setState(state);
        // setOnline(true): the login is done (AUTH_COMPLETE), so the close that follows is not a
        // disconnect to reconnect from.
        if (connection.initialRun) {
            connection.setOnline(true);
        }

    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Sends a social-login access token as a single string and picks the request type from the login
 * source's enum position.
 */
package net.priverel;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.core2.AuthSession;
import kotlin.jvm.internal.Intrinsics;

public final class SocialTokenRequest extends BaseRequest {
    public final String accessToken;

    public SocialTokenRequest(AuthSession.LoginSource source, String accessToken) {
        // Both arguments are used here, before the null checks below run, so a null source or
        // token throws NullPointerException first. The second value is twice the token length plus
        // 4: for example, a 10-character token gives 24.
        super(commandType(source), (accessToken.length() * 2) + 4);
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
    }

    // only the sources with ordinal 2, 3 and 4 have a command type
    private static int commandType(AuthSession.LoginSource source) {
        // This depends on the enum's declaration order: reordering LoginSource changes which type
        // code a source gets. For example, ordinal 3 maps to -127.
        int ordinal = source.ordinal();
        if (ordinal == 2) {
            return 127;
        }
        if (ordinal == 3) {
            return -127;
        }
        if (ordinal == 4) {
            return -87;
        }
        throw new IllegalStateException();
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(accessToken);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

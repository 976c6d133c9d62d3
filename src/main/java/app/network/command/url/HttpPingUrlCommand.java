/*
 * Ping request to the given url, answered into a new HttpPingCommand, with allowRedirect forced to
 * false by flag 8.
 */
package app.network.command.url;

import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.fixed.HttpPingCommand;
import kotlin.jvm.internal.Intrinsics;

public final class HttpPingUrlCommand extends CommandRequest {
    public HttpPingUrlCommand(String str) {
        super(CommandId.HTTP_PING, str, new HttpPingCommand(), false, 8);
        Intrinsics.checkNotNullParameter(str, "url");
    }

}

/*
 * Ping reply with readBody false, so only responseCode and errorMessage carry its result.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

public final class HttpPingCommand extends HttpCommand {
    public HttpPingCommand() {
        super(CommandId.HTTP_PING, false);
    }
}

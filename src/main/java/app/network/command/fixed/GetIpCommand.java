/*
 * Reply command for GET_IP whose response body is read and stored.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

public final class GetIpCommand extends HttpCommand {
    public GetIpCommand() {
        super(CommandId.GET_IP, true);

    }
}

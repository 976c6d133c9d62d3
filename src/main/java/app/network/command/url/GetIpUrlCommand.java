/*
 * GET_IP request to a fixed service address, answered into a new GetIpCommand, with redirects off.
 */
package app.network.command.url;

import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.fixed.GetIpCommand;

public final class GetIpUrlCommand extends CommandRequest {
    public GetIpUrlCommand() {
        super(CommandId.GET_IP, "https://ip-location.example/", new GetIpCommand(), false, 8);
    }
}

/*
 * Reply command for GET_CONNECTION_PLAN; readBody is true, so its body is stored.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

public final class ConnectionPlanCommand extends HttpCommand {
    public ConnectionPlanCommand() {
        super(CommandId.GET_CONNECTION_PLAN, true);
    }
}

/*
 * Request for GET_CONNECTION_PLAN at the given url, answered into a new ConnectionPlanCommand.
 * Flag 8 forces allowRedirect to false.
 */
package app.network.command.url;

import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.fixed.ConnectionPlanCommand;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionPlanUrlCommand extends CommandRequest {
    public ConnectionPlanUrlCommand(String str) {
        super(CommandId.GET_CONNECTION_PLAN, str, new ConnectionPlanCommand(), false, 8);
        Intrinsics.checkNotNullParameter(str, "url");
    }

}

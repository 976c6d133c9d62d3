/*
 * Reply command for GET_TERMS whose response body is read and stored.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

public final class GetTermsCommand extends HttpCommand {
    public GetTermsCommand() {
        super(CommandId.GET_TERMS, true);
    }
}

/*
 * Reply command that passes no CommandId and never reads a body.
 */
package app.network.command.fixed;

import app.network.command.HttpCommand;

public final class InternalCommand extends HttpCommand {
    protected InternalCommand() {
        super(null, false);

    }
}

/*
 * Reply command that passes no CommandId and never reads a body.
 */
package app.network.command.fixed;

import app.network.command.HttpCommand;

public final class UnknownCommand extends HttpCommand {
    protected UnknownCommand() {
        super(null, false);

    }
}

/*
 * Reply command for FB_WALL_POST; readBody is true, so its body is stored.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

public final class FacebookWallPostCommand extends HttpCommand {
    public FacebookWallPostCommand() {
        super(CommandId.FB_WALL_POST, true);
    }
}

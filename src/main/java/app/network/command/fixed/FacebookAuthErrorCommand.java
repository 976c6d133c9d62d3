package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookAuthErrorCommand extends HttpCommand {

    /**
     * The message is kept as errorMessage (the sign-in screens show it); no body is read.
     */
    public FacebookAuthErrorCommand(String message) {
        super(CommandId.FB_AUTH_ERROR, false);
        Intrinsics.checkNotNullParameter(message, "message");
        this.errorMessage = message;

    }
}

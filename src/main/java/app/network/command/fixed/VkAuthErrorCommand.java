package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthErrorCommand extends HttpCommand {
    /**
     * The message is kept as errorMessage; the sign-in screens show it.
     */
    public VkAuthErrorCommand(String message) {
        super(CommandId.VK_AUTH_ERROR, true);
        Intrinsics.checkNotNullParameter(message, "message");
        this.errorMessage = message;
    }

    /**
     * Passes bit 0 set, which turns the message into an empty string.
     */
    public VkAuthErrorCommand() {
        this(null, 1);
    }

    // Bit 0 of i set: use the default empty message
    public VkAuthErrorCommand(String message, int i) {
        this((i & 1) != 0 ? "" : message);
    }
}

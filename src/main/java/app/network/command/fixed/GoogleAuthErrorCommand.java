/*
 * Carries an error message under GOOGLE_AUTH_ERROR in its own message field, not in errorMessage,
 * and toString appends it after a space. readBody is true.
 */
package app.network.command.fixed;

import app.network.command.CommandId;
import app.network.command.HttpCommand;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleAuthErrorCommand extends HttpCommand {
    public final String message;

    public GoogleAuthErrorCommand(String message) {
        super(CommandId.GOOGLE_AUTH_ERROR, true);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }


    @Override
    public String toString() {
        return super.toString() + ' ' + this.message;
    }
}

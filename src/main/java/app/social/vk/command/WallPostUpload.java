/*
 * HTTP command for a VK wall post. After the base class reads the body, it copies the response
 * text into result; result stays null when no body was read.
 */
package app.social.vk.command;

import app.network.command.CommandId;
import app.network.command.HttpCommand;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;

public final class WallPostUpload extends HttpCommand {
    @Nullable public String result;

    public WallPostUpload() { super(CommandId.VK_WALL_POST, true); }

    @Override public void readBody(@NotNull InputStream is, int len) {
        super.readBody(is, len);
        if (responseBody != null) {
            result = getResponseText();
        }
    }
}

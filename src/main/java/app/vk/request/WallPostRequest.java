package app.vk.request;

import app.social.vk.command.WallPostUpload;
import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.QueryParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class WallPostRequest extends CommandRequest {
    public WallPostRequest(@NotNull String token, @Nullable String message, @Nullable String attachmentId) {
        super(CommandId.VK_WALL_POST, String.format("https://api.vk.com/method/wall.post?access_token=%s&v=5.73", new Object[]{token}), new WallPostUpload(), true);

        List params = new ArrayList(2);
        // The message and the attachment become parameters when present; with both null the request
        // carries no parameters beyond the token in the URL.
        if (message != null) {
            params.add(new QueryParam("message", message));
        }
        if (attachmentId != null) {
            params.add(new QueryParam("attachments", attachmentId));
        }
        this.params.addAll(params);
    }
}

/*
 * Builds a VK request that saves an uploaded wall photo. The access token goes into the URL query,
 * server, photo and hash are added as parameters, and a VkSaveToWallCommand handles the response.
 */
package app.vk.request;

import app.social.vk.command.VkSaveToWallCommand;
import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.QueryParam;

import org.jetbrains.annotations.NotNull;

public final class SavePhotoRequest extends CommandRequest {
    public SavePhotoRequest(@NotNull String accessToken, @NotNull String server, @NotNull String photo, @NotNull String hash) {
        super(CommandId.VK_SAVE_TO_WALL, String.format("https://api.vk.com/method/photos.saveWallPhoto?access_token=%s&v=5.73", new Object[]{accessToken}), new VkSaveToWallCommand(), true);
        params.addAll(kotlin.collections.CollectionsKt.listOf(new QueryParam[]{new QueryParam("server", server),
                new QueryParam("photo", photo),
                new QueryParam("hash", hash)}));
    }
}

/*
 * A function reference bound to a VkPoster that takes a VkSaveToWallCommand and passes it to the
 * poster's postToWall. The name and signature given to super are only metadata on the reference;
 * invoke calls postToWall directly and returns Unit.
 */
package app.social.vk;

import app.social.vk.command.VkSaveToWallCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class VkPhotoSavedHandler extends FunctionReference implements Function1 {

    @Override public Object invoke(Object p1) { return invoke((VkSaveToWallCommand) p1); }
    public Unit invoke(VkSaveToWallCommand command) {
        Intrinsics.checkNotNullParameter(command, "p1");
        ((VkPoster) this.receiver).postToWall(command);
        return Unit.INSTANCE;
    }

    public VkPhotoSavedHandler(VkPoster poster) {
        super(1, poster, VkPoster.class, "photoSavedToWall", "photoSavedToWall(Lcom/fenbeza/coreapp/protocol/http/in/InVkSaveToWallCommand;)V", 0);
    }

}

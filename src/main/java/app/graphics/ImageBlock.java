/*
 * A zero-size content block for an image id, marked inline or not, with optional image bytes.
 */
package app.graphics;

import android.graphics.Point;

import app.image.loader.CachedImage;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBlock extends ContentBlock {
    public final CachedImage imageData;
    public final String imageId;
    public final boolean inline;

    public ImageBlock(boolean inline, String id, byte[] data, long lastModified) {

        super(new Point(), null);

        Intrinsics.checkNotNullParameter(id, "id");

        this.inline = inline;
        this.imageId = id;
        // Without bytes no CachedImage is built and imageData stays null, so callers must check it
        // before use.
        this.imageData = data != null ? new CachedImage(inline, id, data, lastModified) : null;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

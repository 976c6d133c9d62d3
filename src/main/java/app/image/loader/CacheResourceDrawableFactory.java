/*
 * Generator that ignores the requested name and returns a provider that lazily loads the fixed
 * drawableId through the owner's outer context.
 */
package app.image.loader;

import android.content.Context;

public final class CacheResourceDrawableFactory implements ImageLoader.Generator {
    public final ImageLoaderOwner owner;
    public final int drawableId;

    public CacheResourceDrawableFactory(ImageLoaderOwner owner, int drawableId) {
        this.owner = owner;
        this.drawableId = drawableId;
    }

    @Override
    public DrawableProvider create(String name) {
        Context context = owner.this$0.context;
        // Flag 4 discards the null drawable argument, so the provider loads drawableId on first
        // use.
        return new ResourceDrawable(context, drawableId, null, 4);
    }
}

/*
 * Provider that hands out one lazily obtained drawable, either given directly or loaded from a
 * resource id. It calls mutate() and resizes the drawable on each request.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class ResourceDrawable implements DrawableProvider {
    public final Context context;
    public final int resId;
    public final Drawable drawable;
    public final Lazy<Drawable> lazyDrawable;

    public ResourceDrawable(Context context, int resId, Drawable drawable, int flags) {
        // Bits in flags mark arguments that take their default value.
        int id = (flags & 2) != 0 ? -1 : resId;
        this.context = context;
        this.resId = id;
        // Both factories pass 4, so drawable is null and the supplier loads resId. Bit 2 would
        // instead store -1 as resId.
        this.drawable = (flags & 4) != 0 ? null : drawable;
        // Kotlin's default lazy is synchronized, so the supplier runs once on the first getValue
        // and later calls reuse its result.
        lazyDrawable = LazyKt.lazy(new ResourceDrawableSupplier(this));
    }

    public ResourceDrawable(Context context, int resId, Drawable drawable, DefaultConstructorMarker marker) {
        this.context = null;
        this.resId = resId;
        this.drawable = drawable;
        lazyDrawable = LazyKt.lazy(new ResourceDrawableSupplier(this));
    }

    @Override
    public Drawable createDrawable(int width, int height) {
        Drawable mutate = lazyDrawable.getValue().mutate();

        Drawable drawable = mutate;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}

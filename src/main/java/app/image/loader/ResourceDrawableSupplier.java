/*
 * Lazy initializer for ResourceDrawable. It returns the drawable given at construction if there is
 * one, and otherwise loads resId through the stored context.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceDrawableSupplier extends Lambda<Drawable> implements Function0<Drawable> {

    public final ResourceDrawable resourceDrawable;

    public ResourceDrawableSupplier(ResourceDrawable resourceDrawable) {
        super(0);
        this.resourceDrawable = resourceDrawable;
    }

    @Override
    public Drawable invoke() {
        ResourceDrawable resourceDrawable = this.resourceDrawable;
        Drawable drawable = resourceDrawable.drawable;
        if (drawable == null) {
            Context context = resourceDrawable.context;
            // Throws NullPointerException when neither a drawable nor a context is present.
            Objects.requireNonNull(context);
            ContextUtilsKt.prepare(context);

            // Runs only when the lazy value is first read.
            drawable = ViewExtensionsKt.getDrawableCompat(context, this.resourceDrawable.resId);
        }
        return drawable;
    }
}

/*
 * An image-load callback that puts the delivered drawable on its owner's inflated view as the
 * background, replacing any earlier background.
 */
package app.portal.builder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
    public final ComponentView owner;
    public final app.image.loader.ImageLoadCallback imageCache;

    public ImageLoadCallback(app.image.loader.ImageLoadCallback imageCache, String id, ComponentView owner) {
        super(3);
        this.imageCache = imageCache;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Boolean from, String id, Drawable drawable) {
        // The from and id arguments are not used; only the drawable matters here.
        View container = owner.getInflatedView();
        // ViewCompat applies the background the same way on every API level.
        ViewCompat.setBackground(container, drawable);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function object whose shared INSTANCE ignores the Point key and recycles the
 * Bitmap. SvgDrawableProvider uses it as the per-entry action when it empties its bitmap cache.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BitmapRecycler extends Lambda<Unit> implements Function2<Point, Bitmap, Unit> {
    public static final BitmapRecycler INSTANCE = new BitmapRecycler();

    public BitmapRecycler() {
        super(2);
    }

    @Override
    public Unit invoke(Point point, Bitmap bitmap) {
        bitmap.recycle();
        return Unit.INSTANCE;
    }
}

/*
 * Requests an image by persistence flag, id and size. The Boolean, String and Drawable result
 * arrives through a three-argument callback.
 */
package app.image.loader;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface ImageLoadCallback {
    void requestImage(boolean persistent, String id, Point size,
                      Function3<? super Boolean, ? super String, ? super Drawable, Unit> callback);
}

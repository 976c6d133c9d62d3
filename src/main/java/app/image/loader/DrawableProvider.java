/*
 * Produces a drawable whose bounds implementations set to width by height.
 */
package app.image.loader;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable createDrawable(int width, int height);
}

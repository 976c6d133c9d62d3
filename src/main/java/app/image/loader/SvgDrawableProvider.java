/*
 * Renders one parsed SVG document to bitmaps and caches one bitmap for each requested width and
 * height. A request for a size already cached reuses its bitmap; any other size is rendered fresh,
 * up to 10000 pixels per side. Every returned drawable wraps the cached bitmap itself. refresh
 * recycles and drops all cached bitmaps, including the ones behind drawables handed out earlier.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui.Refreshable;
import app.ui.StrictMap;

import java.util.Stack;

import com.caverock.androidsvg.SVG;

public final class SvgDrawableProvider implements DrawableProvider, Refreshable {
    public final String id;
    public final SVG svg;
    public final StrictMap<Point, Bitmap> bitmapCache;

    public SvgDrawableProvider(String id, SVG svg) {
        super();
        this.id = id;
        this.svg = svg;
        this.bitmapCache = new StrictMap<>();
    }

    @Override
    public void refresh() {
        // Recycling before clear frees each bitmap's pixel memory, and the next request renders
        // that size again.
        this.bitmapCache.forEachEntry(BitmapRecycler.INSTANCE);
        this.bitmapCache.clear();
    }

    @Override
    public Drawable createDrawable(int width, int height) {
        Point key = new Point(width, height);

        if ((bitmapCache.indexOfKey(key) >= 0)) {
            return getCachedDrawable(key);
        }
        int width_1 = key.x;
        // Each side may be at most 10000. ARGB_8888 takes 4 bytes per pixel, so the largest
        // allowed bitmap is 400,000,000 bytes. A width or height of 0 or less makes createBitmap
        // throw IllegalArgumentException.
        if (width_1 <= 10000) {
            int height_1 = key.y;
            if (height_1 <= 10000) {
                Bitmap bitmap = Bitmap.createBitmap(width_1, height_1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                // Scale the document to the bitmap and render it onto the canvas, whose full size
                // is the viewport.
                SVG svgDoc = this.svg;
                float docWidth = key.x;
                // Sets the document size on the shared SVG object, which keeps the last rendered
                // size between calls.
                svgDoc.setDocumentWidth(docWidth);
                float docHeight = key.y;
                svgDoc.setDocumentHeight(docHeight);
                svgDoc.renderToCanvas(canvas);
                bitmapCache.put(key, bitmap);
                return getCachedDrawable(key);
            }
        }
        // For example, 12000 by 500 fails with the message "too big: " followed by the id and
        // "12000x500".
        throw new IllegalStateException(new StringBuilder("too big: ").append(this.id).append(' ')
                .append(key.x).append('x').append(key.y).toString());
    }

    public final Drawable getCachedDrawable(Point key) {
        Bitmap bitmap = bitmapCache.get(key);

        // Makes a new wrapper on each call, while the bitmap stays the cached one.
        Drawable drawable = new BitmapDrawable(null, bitmap);
        drawable.setBounds(0, 0, key.x, key.y);

        return drawable;
    }
}

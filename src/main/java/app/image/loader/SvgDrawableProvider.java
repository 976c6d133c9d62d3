package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui.Refreshable;
import app.ui.StrictMap;

import java.util.Stack;

import lib.text.ResourceUtils;

/**
 * Renders the SVG once for each requested size and caches the bitmap. Every drawable returned for
 * that size wraps the same bitmap.
 */
public final class SvgDrawableProvider implements DrawableProvider, Refreshable {
    public final String id;
    public final e.e.a.g svg;
    public final StrictMap<Point, Bitmap> bitmapCache;

    public SvgDrawableProvider(String id, e.e.a.g svg) {
        super();
        this.id = id;
        this.svg = svg;
        this.bitmapCache = new StrictMap<>();
    }

    @Override
    public void refresh() {
        // Recycles every cached bitmap before clearing the cache. Drawables returned earlier wrap
        // those recycled bitmaps and must not be drawn afterwards.
        this.bitmapCache.forEachEntry(BitmapRecycler.INSTANCE);
        this.bitmapCache.clear();
    }

    @Override
    public Drawable createDrawable(int width, int height) {
        Point key = new Point(width, height);

        // The key is the exact pixel size, so 100x50 and 50x100 are separate entries.
        if ((bitmapCache.e(key) >= 0)) {
            return getCachedDrawable(key);
        }
        int width_1 = key.x;
        // A size above 10000 in either dimension throws IllegalStateException, naming the id and
        // size. Zero or negative sizes reach createBitmap, which throws.
        if (width_1 <= 10000) {
            int height_1 = key.y;
            if (height_1 <= 10000) {
                Bitmap bitmap = Bitmap.createBitmap(width_1, height_1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                // Scale the document to the bitmap and render it onto the canvas.
                e.e.a.g svgDoc = this.svg;
                float docWidth = key.x;
                e.e.a.g.e0 svgObject = svgDoc.a_4;
                if (svgObject == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                // The root's width and height are overwritten with the requested size. This
                // changes the shared document for later renders.
                svgObject.r = new e.e.a.g.o(docWidth);
                float docHeight = key.y;
                svgObject.s = new e.e.a.g.o(docHeight);
                float docWidth_1 = canvas.getWidth();
                float docHeight_1 = canvas.getHeight();
                e.e.a.g.a viewPort = new e.e.a.g.a(0.0F, 0.0F, docWidth_1, docHeight_1);

                e.e.a.h renderer = new e.e.a.h(canvas, 96.0F);
                renderer.c_3 = svgDoc;
                e.e.a.g.e0 document = svgDoc.a_4;
                if (document == null) {
                    String.format("Nothing to render. Document is empty.");
                } else {
                    e.e.a.g.a viewBox = document.o;
                    e.e.a.f_2 aspectRatio = document.n;
                    renderer.d = renderer.new h_2();
                    renderer.e_4 = new Stack<>();
                    renderer.X(renderer.d, e.e.a.g.d0_2.a());
                    e.e.a.h.h_2 state = renderer.d;
                    state.f = null;
                    state.h = false;
                    renderer.e_4.push(renderer.new h_2(state));
                    renderer.g_3 = new Stack<>();
                    renderer.f = new Stack<>();
                    renderer.j(document);
                    renderer.U();
                    e.e.a.g.a vBox = new e.e.a.g.a(viewPort);
                    e.e.a.g.o width_2 = document.r;
                    if (width_2 != null) {
                        vBox.c = width_2.b(renderer, vBox.c);
                    }
                    e.e.a.g.o height_2 = document.s;
                    if (height_2 != null) {
                        vBox.d = height_2.b(renderer, vBox.d);
                    }
                    renderer.L(document, vBox, viewBox, aspectRatio);
                    renderer.T();
                }
                // Stored only after rendering finishes. A render that throws leaves no entry, so
                // the next call tries again.
                bitmapCache.put(key, bitmap);
                return getCachedDrawable(key);
            }
        }
        throw new IllegalStateException(ResourceUtils.builder("too big: ").append(this.id).append(' ')
                .append(key.x).append('x').append(key.y).toString());
    }

    /**
     * The bitmap for key must already be cached. Bounds are set to the key size, so the drawable
     * draws at the requested size whatever its intrinsic size is.
     */
    public final Drawable getCachedDrawable(Point key) {
        Bitmap bitmap = bitmapCache.get(key);

        Drawable drawable = new BitmapDrawable(null, bitmap);
        drawable.setBounds(0, 0, key.x, key.y);

        return drawable;
    }
}

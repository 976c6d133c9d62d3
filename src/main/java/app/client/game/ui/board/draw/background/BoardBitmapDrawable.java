/*
 * Base for board backgrounds drawn from one bitmap. The constructor looks the bitmap up in a
 * static LRU cache keyed by style and variant, and calls the subclass's createBitmap only on a
 * miss. draw then paints the bitmap at the canvas origin, and the bitmap's pixel size is the
 * intrinsic size.
 */
package app.client.game.ui.board.draw.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.zalnovio.state.ZalnovioVariant;
import app.progress.BaseDrawable;
import app.platform.android.di.AppComponents;

public abstract class BoardBitmapDrawable extends BaseDrawable {
    /**
     * Uses default per-entry sizing, so it holds at most two bitmaps and a third distinct key
     * evicts the least recently used one.
     */
    public static final androidx.collection.LruCache<Integer, Bitmap> bitmapCache = new androidx.collection.LruCache<>(2);
    public final Context context;
    public final Bitmap drawable;
    public final ZalnovioVariant gameType;
    public final BoardStyle style;

    public BoardBitmapDrawable(Context context2, BoardStyle boardStyle, ZalnovioVariant zalnovioVariant) {
        this.context = context2;
        this.style = boardStyle;
        this.gameType = zalnovioVariant;
        // one cached bitmap per style and game type
        int i = boardStyle.ordinal() * 10 + zalnovioVariant.ordinal();
        Bitmap bitmap = bitmapCache.get(i);
        if (bitmap == null) {
            // When the setting is on, trimToSize(-1) evicts every entry, so the new bitmap becomes
            // the only one held. Keys stay distinct only while variant ordinals are below ten,
            // e.g. style 1 with variant 2 gives key 12.
            if (((Boolean) AppComponents.from(context2).settings().clearBitmapCache.getValue()).booleanValue()) {
                bitmapCache.trimToSize(-1);
            }
            bitmap = createBitmap(context2);
            bitmapCache.put(i, bitmap);
        }
        this.drawable = bitmap;
    }

    /**
     * Called from the base constructor before subclass fields are initialized, so an
     * implementation must work from the context alone.
     */
    public abstract Bitmap createBitmap(Context context2);

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.drawable, 0.0f, 0.0f, null);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getWidth();
    }
}

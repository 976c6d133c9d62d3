/*
 * Classic-style background for the NARDE variant. The constructor hands its style and variant to
 * the base class, which caches the bitmap. createBitmap merges five loaded layer bitmaps into one
 * board image with composeBoard.
 */
package app.client.game.ui.board.draw.background;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalnovio.state.ZalnovioVariant;
import app.anim.config.ContextUtilsKt;
import app.platform.android.di.AppComponents;

import com.gardeza.zalnovio.net.R;

public final class ClassicNardeBoard extends BoardBitmapDrawable {
    public ClassicNardeBoard(Context context) {
        super(context, BoardStyle.CLASSIC, ZalnovioVariant.NARDE);
    }

    @Override
    public Bitmap createBitmap(Context context) {
        ClassicNardeResources boardResources = ClassicNardeResources.INSTANCE;
        // All five layers are decoded again on every cache miss, in the order bottom, edge, field,
        // mid, top.
        return AppComponents.composeBoard(ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_nrd_bottom), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_nrd_edge), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_nrd_field), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_nrd_mid), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_nrd_top));
    }
}

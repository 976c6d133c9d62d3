/*
 * Supplies the ZALNOVIO board background by passing CLASSIC and ZALNOVIO to the base class, whose
 * cache decides whether createBitmap runs. createBitmap decodes five layer bitmaps and merges them
 * with composeBoard.
 */
package app.client.game.ui.board.draw.background;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalnovio.state.ZalnovioVariant;
import app.anim.config.ContextUtilsKt;
import app.platform.android.di.AppComponents;

import com.gardeza.zalnovio.net.R;

/**
 * Classic style, ZALNOVIO variant. Its bitmap is built once per cache key and then shared.
 */
public final class ClassicZalnovioBoard extends BoardBitmapDrawable {
    public ClassicZalnovioBoard(Context context) {
        super(context, BoardStyle.CLASSIC, ZalnovioVariant.ZALNOVIO);
    }

    @Override
    public Bitmap createBitmap(Context context) {
        ClassicBoardResources boardResources = ClassicBoardResources.INSTANCE;
        // The layer bitmaps serve only as inputs to composeBoard. With a two-entry cache and the
        // clear setting off, this board and the NARDE board can both stay cached.
        return AppComponents.composeBoard(ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_bg_bottom), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_bg_edge), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_bg_field), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_bg_mid), ContextUtilsKt.loadBitmap(context, R.drawable.board_classic_bg_top));
    }
}

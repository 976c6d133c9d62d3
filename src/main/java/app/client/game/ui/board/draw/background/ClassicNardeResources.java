/*
 * Supplies the NARDE variant's classic-style overlay resource ids, with the same set of queries as
 * ClassicBoardResources but nrd drawables and ring color. The single stateless instance is reached
 * through INSTANCE.
 */
package app.client.game.ui.board.draw.background;

import com.gardeza.zalnovio.net.R;

public final class ClassicNardeResources implements BoardResources {
    public static final ClassicNardeResources INSTANCE = new ClassicNardeResources();

    @Override
    public int dropZoneDrawableId() {
        return R.drawable.board_classic_nrd_stack_dropzone;
    }

    @Override
    public int markerTriangleDrawableId() {
        return R.drawable.board_classic_nrd_stack_marker_triangle;
    }

    @Override
    public int menuDrawableId() {
        return R.drawable.board_classic_nrd_menu;
    }

    @Override
    public int markerPointDrawableId() {
        return R.drawable.board_classic_nrd_stack_marker_point;
    }

    @Override
    public int ringColorId() {
        // Returns a color resource id that still has to be resolved through Resources.
        return R.color.classic_nrd_ring;
    }
}

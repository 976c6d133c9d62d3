/*
 * Answers each BoardResources query with a fixed classic-style drawable or color id from the
 * generated R class. Callers pick a style by picking the implementation.
 */
package app.client.game.ui.board.draw.background;

import com.gardeza.zalnovio.net.R;

/**
 * Stateless singleton holding the classic zalnovio board's overlay resource ids; use it through
 * INSTANCE.
 */
public final class ClassicBoardResources implements BoardResources {
    public static final ClassicBoardResources INSTANCE = new ClassicBoardResources();

    @Override
    public int dropZoneDrawableId() {
        return R.drawable.board_classic_bg_stack_dropzone;
    }

    @Override
    public int markerTriangleDrawableId() {
        return R.drawable.board_classic_bg_stack_marker_triangle;
    }

    @Override
    public int menuDrawableId() {
        return R.drawable.board_classic_bg_menu;
    }

    @Override
    public int markerPointDrawableId() {
        return R.drawable.board_classic_bg_stack_marker_point;
    }

    @Override
    public int ringColorId() {
        // Returns a color resource id, not a resolved color value, so callers must still resolve
        // it through Resources.
        return R.color.classic_bg_ring;
    }
}

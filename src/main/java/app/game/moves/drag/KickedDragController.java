/*
 * Adds the player's own kicked-checker stack to the drag mapping. It is keyed by the point number
 * of the side's home location, so touches and drops on it resolve like those on any board point.
 */
package app.game.moves.drag;

import app.zalnovio.state.CheckerLocation;
import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView;
import kotlin.jvm.internal.Intrinsics;

public final class KickedDragController extends DragController {
    public KickedDragController(ZalnovioBoardView boardView, boolean white) {
        super(boardView);
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        stacks.put(CheckerLocation.factory.homeLocation(white).point, boardView.getMyKickedStack());
    }
}

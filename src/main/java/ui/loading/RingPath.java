/*
 * A Path that also carries a ring's outer and inner rectangles, so the spinner can rebuild its
 * arcs from them each frame.
 */
package ui.loading;

import android.graphics.Path;
import android.graphics.RectF;

public final class RingPath extends Path {
    public final RectF outerRect;
    public final RectF innerRect;

    public RingPath(RectF outerRect, RectF innerRect) {
        this.outerRect = outerRect;
        this.innerRect = innerRect;
    }
}

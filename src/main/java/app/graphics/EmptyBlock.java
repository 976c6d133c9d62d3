/*
 * A content block with no data and a zero-size Point.
 */
package app.graphics;

import android.graphics.Point;

public final class EmptyBlock extends ContentBlock {
    public EmptyBlock() {
        super(new Point(), null);
    }
}

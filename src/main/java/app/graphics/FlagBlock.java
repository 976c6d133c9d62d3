/*
 * A content block holding one boolean flag with a 0-by-0 size. Its toString gives Object's
 * default.
 */
package app.graphics;

import android.graphics.Point;

public final class FlagBlock extends ContentBlock {
    public final boolean flag;

    public FlagBlock(boolean flag) {
        super(new Point(0, 0), null);
        this.flag = flag;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

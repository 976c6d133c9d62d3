/*
 * Base for content blocks, each holding a size Point. The marker argument is ignored.
 */
package app.graphics;

import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ContentBlock {
    public final Point size;

    public ContentBlock(Point size, DefaultConstructorMarker marker) {
        this.size = size;
    }
}

/*
 * Pairs a PointF with a float value; ORIGIN, a default PointF with value 0, is the entry
 * StackHolder starts from, and the constructor rejects a null point.
 */
package game.session;

import android.graphics.PointF;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StackPosition {
    public final PointF position;
    public final float value;

    public static final StackPosition ORIGIN = new StackPosition(new PointF(), 0.0f);
    public static final Companion Companion = new Companion(null);

    public StackPosition(PointF position, float value) {
        Intrinsics.checkNotNullParameter(position, "position");

        this.position = position;
        this.value = value;
    }

    /**
     * Holds no members; its constructor ignores the marker argument it takes.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

    }
}

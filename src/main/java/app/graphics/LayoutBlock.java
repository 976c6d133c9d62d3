/*
 * A zero-size content block carrying a dialog layout string, which must not be null. Its toString
 * gives Object's default.
 */
package app.graphics;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutBlock extends ContentBlock {
    public final String layout;

    public LayoutBlock(String dialogLayout) {
        super(new Point(), null);
        Intrinsics.checkNotNullParameter(dialogLayout, "dialogLayout");
        this.layout = dialogLayout;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}

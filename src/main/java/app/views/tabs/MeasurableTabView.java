/*
 * Base view for tabs in the strip. Subclasses report a minimum width and a focus flag, and the
 * base class stores an unfocused alpha (default 255) and a padding value.
 */
package app.views.tabs;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class MeasurableTabView extends View {
    public int alpha = 255;
    public int padding;

    public abstract int getMinWidth();

    public abstract boolean getFocused();

    public abstract void setFocused(boolean z);

    public MeasurableTabView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Returns the spec size when the mode is MeasureSpec.EXACTLY (1073741824). Otherwise it
     * returns the larger of the spec size and minSize; for example, an AT_MOST spec of 80 with
     * minSize 120 gives 120.
     */
    public final int measureSize(int spec, int minSize) {
        int fixed = View.MeasureSpec.getSize(spec);
        if (View.MeasureSpec.getMode(spec) == 1073741824) {
            return fixed;
        }
        return fixed >= minSize ? fixed : minSize;
    }

    @Override
    public int getMinimumWidth() {
        return getMinWidth();
    }

    public final int getPadding() {
        return this.padding;
    }

    public final void setPadding(int i) {
        this.padding = i;
    }

    public final int getUnfocusedAlpha() {
        return this.alpha;
    }

    /**
     * This int overload only sets the stored unfocused alpha; it does not change the view's float
     * alpha.
     */
    public final void setAlpha(int i) {
        this.alpha = i;
    }
}

package app.anim;

import android.graphics.ColorFilter;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ViewUtils {
    /**
     * Built from GrayscaleFilterFactory on first access, then the same filter instance is shared
     * by every caller.
     */
    public static final Lazy<ColorFilter> grayscaleFilter = LazyKt.lazy(GrayscaleFilterFactory.INSTANCE);

    // EXACTLY gives the spec size, AT_MOST caps the desired size at it, anything else keeps the desired size.
    public static final int resolveMeasuredSize(int spec, int desired) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        return (mode != View.MeasureSpec.AT_MOST ? mode == View.MeasureSpec.EXACTLY : desired > size) ? size : desired;
    }
}

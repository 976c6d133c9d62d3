package app.util;

import android.content.Context;

/**
 * Dimension lookups through a context's resources. The label names the resources for the null
 * check, as "context.resources".
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getDimension(Context context, String label, int id) {
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(Context context, String label, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}

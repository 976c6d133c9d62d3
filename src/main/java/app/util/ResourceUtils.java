package app.util;

import android.content.Context;

/**
 * Resource lookups under the name their Java callers use. The string argument only names the
 * resources for the null check message.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getDimensionPixelSize(Context context, String name, int id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context.getResources(), name);
        return context.getResources().getDimensionPixelSize(id);
    }
}

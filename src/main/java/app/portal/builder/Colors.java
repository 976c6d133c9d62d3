/*
 * Resolves color strings to ARGB ints from three sources: "#" hex codes, a fixed list of named app
 * colors cached from resources by loadColors, and other names that Color.parseColor knows.
 * parseColorWithAlpha sets an alpha byte on the result.
 */
package app.portal.builder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import app.anim.config.ContextUtilsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Colors {
    public static final Colors INSTANCE = new Colors();
    public static final String[] colorNames = {"colAccent", "colAccent2", "colAccent2Lite", "colAccent2Mid", "colAccentLite", "colAccentMid", "colAlert", "colAlertLite", "colBigButton", "colBigButtonLite", "colButton", "colButtonLite", "colMultiTable", "colPrimBG", "colPrimCard", "colPrimText", "colSecBG", "colSecText", "colShadow", "colTextHighlight", "colWood", "colWoodLite"};
    /**
     * Indexed in parallel with colorNames and all zero until loadColors fills it, so a named color
     * parsed earlier comes back as 0.
     */
    public static final int[] colorValues = new int[colorNames.length];

    public static int parseColor(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        // An empty string throws IllegalArgumentException with the message "Failed requirement.".
        if (!(color.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (StringsKt.startsWith(color, "#", false)) {
            // Hex codes skip the table; a malformed one throws Color.parseColor's
            // IllegalArgumentException.
            return Color.parseColor(color);
        }
        int index = ArraysKt.indexOf(colorNames, color);
        if (index >= 0) {
            return colorValues[index];
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            // The rethrow carries the rejected input as its message.
            throw new IllegalArgumentException(color);
        }
    }

    public static int parseColorWithAlpha(String color, int alpha) {
        Intrinsics.checkNotNullParameter(color, "color");
        // e.g. ("colPrimText", 48) yields the cached colPrimText with its alpha byte set to 48.
        return ColorUtils.setAlphaComponent(parseColor(color), alpha);
    }

    public static void loadColors(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the first slot is checked, so while it holds 0 the whole table is read again on
        // each call.
        int[] iArr = colorValues;
        // The named colors are read from the resources only once.
        if (iArr[0] != 0) {
            return;
        }
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int i = 0;
        for (String next : colorNames) {
            ContextUtilsKt.colorContext(context);
            // getIdentifier yields 0 for a missing name, and ContextCompat.getColor then throws
            // Resources.NotFoundException.
            iArr[i] = ContextCompat.getColor(context, resources.getIdentifier(next, "color", packageName));
            i++;
        }
    }
}

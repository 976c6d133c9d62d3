/*
 * Static helpers around Context and Resources: loading a drawable resource as a Bitmap, reading
 * the primary locale of a Configuration on old and new API levels, and forcing an activity's
 * resources to a given language. Most other methods return their argument unchanged, and the alias
 * group near the end only forwards to those identity getters, so calling them has no effect beyond
 * the return value.
 */
package app.anim.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import app.graphics.ViewExtensionsKt;

import java.util.Locale;

public final class ContextUtilsKt {
    public static final Bitmap getBitmap(Context context, int id) {
        getDrawables(context);
        // The cast throws ClassCastException when the resource is not a BitmapDrawable, such as a
        // vector or shape drawable; the getDrawables call before it returns its argument and
        // changes nothing.
        return ((BitmapDrawable) ViewExtensionsKt.getDrawable(context, id)).getBitmap();
    }

    public static final Context getAnimations(Context context) {
        return context;
    }

    public static final Context getColors(Context context) {
        return context;
    }

    public static final Resources getDimensions(Resources res) {
        return res;
    }

    public static final Context getDrawables(Context context) {
        return context;
    }

    public static final Locale getNLocale(Configuration configuration) {
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // locale; older levels expose only the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    public static final Resources getStrings(Resources res) {
        return res;
    }

    public static final Context getXmlBitmaps(Context context) {
        return context;
    }

    public static final void setupLocale(Activity activity, String locale) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // Only the language part is compared, so asking for "en" while the current locale is en-GB
        // leaves the configuration as it is.
        if (!getNLocale(config).getLanguage().equals(locale)) {
            Locale newLocale = new Locale(locale);
            // Locale.setDefault changes the process-wide default, which affects locale-dependent
            // formatting everywhere, not just in this activity.
            Locale.setDefault(newLocale);
            if (Build.VERSION.SDK_INT >= 24) {
                config.setLocale(newLocale);
            } else {
                config.locale = newLocale;
            }
        }
        // Runs even when the language already matches, so the configuration is pushed back into
        // the resources with the current display metrics on every call.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /**
     * The names the callers use for the getters above.
     */
    public static final Context drawableContext(Context context) {
        return getDrawables(context);
    }

    public static final Context getDrawableContext(Context context) {
        return getDrawables(context);
    }

    public static final Context ensureDrawables(Context context) {
        return getDrawables(context);
    }

    public static final Context checkForDrawable(Context context) {
        return getDrawables(context);
    }

    public static final Context prepare(Context context) {
        return getDrawables(context);
    }

    public static final Context colorContext(Context context) {
        return getColors(context);
    }

    public static final Context getColorContext(Context context) {
        return getColors(context);
    }

    public static final Context ensureColors(Context context) {
        return getColors(context);
    }

    public static final Context checkForColor(Context context) {
        return getColors(context);
    }

    public static final Resources dimensionResources(Resources res) {
        return getDimensions(res);
    }

    public static final Resources getDimensionResources(Resources res) {
        return getDimensions(res);
    }

    public static final Resources dimenResources(Resources res) {
        return getDimensions(res);
    }

    public static final Resources ensureResources(Resources res) {
        return getDimensions(res);
    }

    public static final Resources resourcesContext(Resources res) {
        return getDimensions(res);
    }

    public static final Resources checkResources(Resources res) {
        return getDimensions(res);
    }

    public static final Resources getScreenStateKey(Resources res) {
        return getDimensions(res);
    }

    public static final Resources stringResources(Resources res) {
        return getStrings(res);
    }

    public static final Context animationContext(Context context) {
        return getAnimations(context);
    }

    public static final Context xmlBitmapContext(Context context) {
        return getXmlBitmaps(context);
    }

    public static final Context ensureContext(Context context) {
        return context;
    }

    /**
     * Same cast rule as getBitmap: the resource must be a BitmapDrawable.
     */
    public static final Bitmap loadBitmap(Context context, int id) {
        return getBitmap(context, id);
    }

    public static final Locale configurationLocale(Configuration configuration) {
        return getNLocale(configuration);
    }
}

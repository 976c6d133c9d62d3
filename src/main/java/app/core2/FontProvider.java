/*
 * Builds typefaces by weight and style; getTypeface just calls createTypeface, with no caching.
 */
package app.core2;

import android.graphics.Typeface;
import app.ui.FontStyle;
import app.ui.FontWeight;

public interface FontProvider extends Service {
    Typeface createTypeface(FontWeight weight, FontStyle style);

    default Typeface getTypeface(FontWeight weight, FontStyle style) {
        return createTypeface(weight, style);
    }
}

/*
 * Supplies the typeface for a pair of font weight and style.
 */
package app.graphics;

import android.graphics.Typeface;

import app.ui.FontStyle;
import app.ui.FontWeight;

public interface TypefaceProvider {
    Typeface getTypeface(FontWeight weight, FontStyle style);
}

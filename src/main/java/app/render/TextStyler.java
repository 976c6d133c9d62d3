/*
 * Strategy for applying a style and an optional click action to one text range.
 */
package app.render;

import android.text.SpannableStringBuilder;

public interface TextStyler {
    void apply(SpannableStringBuilder spanBuilder, SpanStyle style, int start, int end, Runnable clickAction);
}

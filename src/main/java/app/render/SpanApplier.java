/*
 * Turns a SpanStyle into Android spans over one range of a SpannableStringBuilder. It adds one
 * span for each active flag, so several styles stack on the same text.
 */
package app.render;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

public final class SpanApplier implements TextStyler {
    @Override
    public void apply(SpannableStringBuilder spanBuilder, SpanStyle style, int start, int end, Runnable action) {
        Intrinsics.checkNotNullParameter(spanBuilder, "spanBuilder");
        Intrinsics.checkNotNullParameter(style, "style");

        // Bold and italic share one StyleSpan by ORing their Typeface flags, so setting both gives
        // BOLD|ITALIC (1|2 = 3).
        if (style.getBold() || style.getItalic()) spanBuilder.setSpan(new StyleSpan((style.getBold() ? Typeface.BOLD : 0) | (style.getItalic() ? Typeface.ITALIC : 0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style.getMonospace()) spanBuilder.setSpan(new TypefaceSpan("monospace"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style.getUnderline()) spanBuilder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sizes are absolute in dp because the second argument is true. If both small and large
        // are set, both size spans are added.
        if (style.getSmall()) spanBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style.getLarge()) spanBuilder.setSpan(new AbsoluteSizeSpan(22, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span gets whatever action was passed in, which may be null.
        if (style.getLink()) spanBuilder.setSpan(new ClickSpan(action), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

/*
 * Turns the flags of a SpanStyle into Android spans over start to end of a SpannableStringBuilder.
 * It adds one span per set flag, in the order font, underline, small size, large size, link. Each
 * span uses flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
 * extend it.
 */
package app.text.span;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;

import app.core2.FontProvider;
import app.graphics.ViewExtensionsKt;
import app.render.SpanStyle;
import app.render.TextStyler;
import app.ui.FontStyle;
import app.ui.FontWeight;
import app.ui.TypefaceSpan2;

public final class TextStyleApplier implements TextStyler {

    public final FontWeight defaultFont;
    /**
     * Passed as the dip argument of AbsoluteSizeSpan: true reads the sizes 14 and 22 as dp, false
     * as pixels.
     */
    public final boolean compact;
    public final FontProvider fontProvider;

    public TextStyleApplier(final Context context, final FontWeight defaultFont, final boolean compact) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultFont, "defaultFont");
        this.defaultFont = defaultFont;
        this.compact = compact;

        this.fontProvider = ViewExtensionsKt.getServiceLocator(context).getDatabase();
    }

    @Override
    public void apply(SpannableStringBuilder spanBuilder, SpanStyle span, int start, int end, Runnable callback) {
        Intrinsics.checkNotNullParameter(spanBuilder, "spanBuilder");
        Intrinsics.checkNotNullParameter(span, "style");

        // FONT
        final boolean bold = span.bold;
        // Bold and italic together give BOLD_ITALIC, one alone gives that style, and neither adds
        // no typeface span.
        if (bold || span.italic) {
            final FontStyle fontStyle;
            if (bold && span.italic) {
                fontStyle = FontStyle.BOLD_ITALIC;
            } else {
                fontStyle = bold ? FontStyle.BOLD : FontStyle.ITALIC;
            }
            Typeface typeface = fontProvider.createTypeface(defaultFont, fontStyle);
            spanBuilder.setSpan(new TypefaceSpan2(typeface), start, end, 33);
        }

        // UNDERLINE
        if (span.underline) {
            spanBuilder.setSpan(new UnderlineSpan(), start, end, 33);
        }

        if (span.small) {
            spanBuilder.setSpan(new AbsoluteSizeSpan(14, this.compact), start, end, 33);
        }

        // Not exclusive with small: when both flags are set, both size spans cover the same range.
        if (span.large) {
            spanBuilder.setSpan(new AbsoluteSizeSpan(22, this.compact), start, end, 33);
        }

        // callback may be null, and the span then ignores clicks.
        if (span.link) {
            spanBuilder.setSpan(new RunnableClickSpan(callback), start, end, 33);
        }
    }
}

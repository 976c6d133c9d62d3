/*
 * Span that swaps the paint's typeface for both measuring and drawing, so layout widths match what
 * is drawn.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the typeface of the text, similar to StyleSpan.
 * Bold and italic styles the new typeface lacks are faked on the paint.
 */
public final class TypefaceSpan2 extends MetricAffectingSpan {
    public final Typeface typeface;

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.applyTypeface(paint);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "drawState");
        this.applyTypeface(ds);
    }

    public final void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Styles the old typeface had but the new one lacks are faked, with bit 1 for bold and bit
        // 2 for italic. Example: an old BOLD_ITALIC (3) and a new NORMAL (0) give fake 3, so both
        // fake bold and a -0.25 skew are set; a new BOLD typeface gives fake 2, so only the skew
        // is set.
        int fake = oldStyle & ~this.typeface.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(this.typeface);
    }

    public TypefaceSpan2(Typeface typeface) {
        super();
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }
}

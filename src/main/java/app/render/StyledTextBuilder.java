package app.render;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

/**
 * Text builder that keeps track of the current style and applies it to all the text that's
 * appended.
 *
 * Spans can be composed (e.g. it can be both colored and italic).
 */
public final class StyledTextBuilder {
    public final TextStyler textStyler;
    public final SpannableStringBuilder builder;
    public final SpanStyle style;
    public Runnable clickAction;

    public StyledTextBuilder(TextStyler textStyler) {
        Intrinsics.checkNotNullParameter(textStyler, "textStyler");
        this.textStyler = textStyler;
        this.builder = new SpannableStringBuilder();
        this.style = new SpanStyle();
    }

    public final SpannableStringBuilder getBuilder() {
        return this.builder;
    }

    public final SpanStyle getStyle() {
        return this.style;
    }

    /**
     * Define the action that will be run if the next appended Text is part of a link
     *
     * @param clickAction action that will be called if the text is clicked
     */
    public final void setClickAction(Runnable clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        this.clickAction = clickAction;
    }

    /**
     * Append a `CharSequence` to the internal builder, and determine which spans apply to it.
     *
     * @param text text to append with the current style
     */
    public final StyledTextBuilder append(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // the current style
        SpanStyle style = this.style;
        // will use to determine where to place the spans
        // index of where text starts
        int start = this.builder.length();
        // every text we generate starts with the color span, the rest are added on top
        this.appendSpan(new ForegroundColorSpan(style.getColor()), text);
        int end = start + text.length();
        this.textStyler.apply(builder, style, start, end, clickAction);
        return this;
    }

    /**
     * Appends a text with a span that we are certain about
     *
     * @param span the span to apply to the text once it has been appended
     * @param text the text to apply the span to, and append to the main builder
     */
    public final void appendSpan(CharacterStyle span, CharSequence text) {
        this.builder.append(text);
        // where the appended text starts and ends
        int realStart = this.builder.length() - text.length();
        int realEnd = this.builder.length();
        this.builder.setSpan(span, realStart, realEnd, 0);
    }
}

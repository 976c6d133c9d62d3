/*
 * Builds styled text in steps. appendText adds colored runs, openStyle pushes a style and its
 * start onto a stack, and appendStyle closes the innermost matching entry at the current end and
 * applies its span. Compatible entries opened inside the closed one restart at the close point. A
 * LINK close takes pendingUrl as its target and moves the entries queued in pendingLinks onto the
 * stack. Without a font provider no styles are applied.
 */
package app.graphics;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.portal.builder.Colors;
import app.ui.FontStyle;
import app.ui.FontWeight;
import app.ui.TypefaceSpan2;

import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RichTextBuilder {
    /**
     * When this is null, appendStyle does nothing, so only colored plain text is produced.
     */
    public final TypefaceProvider fontProvider;

    public final Function1<String, Unit> onLinkClick;

    /**
     * ARGB color given to each run added by appendText.
     */
    public int currentColor = -12303292;

    /**
     * Consumed and cleared by the next LINK close. If it is null at that point, the link does
     * nothing when clicked.
     */
    public String pendingUrl;

    public final ArrayDeque<StyleEntry> pendingLinks = new ArrayDeque<>();

    /**
     * Used as a stack: push and pop work at the head, while entries moved from pendingLinks are
     * added at the tail, below all others.
     */
    public final ArrayDeque<StyleEntry> activeStyles = new ArrayDeque<>();

    public final SpannableStringBuilder text = new SpannableStringBuilder();

    public RichTextBuilder(TypefaceProvider fontProvider, Function1<? super String, Unit> onLinkClick) {
        this.fontProvider = fontProvider;
        this.onLinkClick = (Function1<String, Unit>) onLinkClick;
    }

    public final void appendText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");

        ForegroundColorSpan span = new ForegroundColorSpan(currentColor);

        this.text.append(text);

        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and covers just the new run. For example, with 2
        // chars present, appending 3 chars colors the range 2..5.
        this.text.setSpan(span, this.text.length() - text.length(), this.text.length(), 18);
    }

    /**
     * Closes the style at the current end of the text and applies its span to the closed range.
     */
    public final void appendStyle(Style style) {
        Intrinsics.checkNotNullParameter(style, "style");

        if (this.fontProvider != null) {

            int end = this.text.length();

            int start = findOpenStart(style, end);

            // A return of -1 means there was no matching open entry or another compatible one is
            // still open, and in either case no span is set.
            if (start == -1) {
                return;
            }

            CharacterStyle span;

            switch (style) {
                case BOLD:
                    span = new StyleSpan(1);
                    break;

                case ITALIC:
                    span = new StyleSpan(2);
                    break;
                case UNDERLINE:
                    span = new UnderlineSpan();
                    break;

                case HIGHLIGHT:
                    span = new BackgroundColorSpan(Colors.INSTANCE.parseColor("colTextHighlight"));
                    break;

                case LINK:
                    final String url = this.pendingUrl;

                    this.pendingUrl = null;

                    if (this.onLinkClick == null || url == null) {
                        span = new LinkSpan(NoOpAction.INSTANCE);
                    } else {
                        final class UrlAction extends Lambda<Unit> implements Function0<Unit> {

                            UrlAction() {
                                super(0);
                            }

                            @Override
                            public Unit invoke() {
                                RichTextBuilder.this.onLinkClick.invoke(url);
                                return Unit.INSTANCE;
                            }
                        }

                        span = new LinkSpan(new UrlAction());
                    }

                    break;

                case MEDIUM:
                    span = new TypefaceSpan2(this.fontProvider.getTypeface(FontWeight.MEDIUM, FontStyle.NORMAL));
                    break;

                case LIGHT:
                    span = new TypefaceSpan2(this.fontProvider.getTypeface(FontWeight.LIGHT, FontStyle.NORMAL));
                    break;

                case THIN:
                    span = new TypefaceSpan2(this.fontProvider.getTypeface(FontWeight.THIN, FontStyle.NORMAL));
                    break;

                case BLACK:
                    span = new TypefaceSpan2(this.fontProvider.getTypeface(FontWeight.BLACK, FontStyle.NORMAL));
                    break;
                case CONDENSED:
                    span = new TypefaceSpan2(this.fontProvider.getTypeface(FontWeight.CONDENSED, FontStyle.NORMAL));
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (style != Style.LINK) {

                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not extend the
                // style.
                this.text.setSpan(span, start, end, 33);
                return;
            }

            // The link range is rewritten from a plain String copy of its characters. The link,
            // bold and colButton spans are then laid on with flag 17, SPAN_INCLUSIVE_EXCLUSIVE.
            this.text.replace(start, end, this.text.subSequence(start, end).toString());

            this.text.setSpan(span, start, end, 17);

            this.text.setSpan(new StyleSpan(1), start, end, 17);

            this.text.setSpan(new ForegroundColorSpan(Colors.INSTANCE.parseColor("colButton")), start, end, 17);

            // Queued entries go to the bottom of the stack with their start set to the link's end,
            // and then the queue is emptied.
            for (StyleEntry it : this.pendingLinks) {

                this.activeStyles.add(new StyleEntry(it.style, end));
            }

            this.pendingLinks.clear();

        }
    }

    /**
     * The result is true when the styles match or when style is LINK. ITALIC, UNDERLINE and
     * HIGHLIGHT otherwise pass with nothing. Other styles pass with BLACK, MEDIUM, LIGHT or THIN,
     * and with BOLD unless style is CONDENSED. For example, (BOLD, MEDIUM) is true and (CONDENSED,
     * BOLD) is false.
     */
    public final boolean isCompatible(Style style, Style other) {
        return style == other || style == Style.LINK
                || (style != Style.ITALIC && style != Style.UNDERLINE && style != Style.HIGHLIGHT && (other == Style.BLACK || other == Style.MEDIUM || other == Style.LIGHT || other == Style.THIN || (style != Style.CONDENSED && other == Style.BOLD)));
    }

    /**
     * Whether an open entry is compatible with the style; the stack is left unchanged.
     */
    public final boolean popStyle(Style style) {

        // Walks down the stack recursively, popping each entry and pushing it back on return, so
        // the order is restored whether or not a match is found.
        if (this.activeStyles.isEmpty()) return false;

        StyleEntry entry = this.activeStyles.pop();

        if (conflicts(style, entry.style)) {

            this.activeStyles.push(entry);
            return true;

        }

        boolean result = popStyle(style);

        this.activeStyles.push(entry);

        return result;
    }

    public final boolean conflicts(Style a, Style b) {

        // Symmetric: true when isCompatible holds in either direction. For example, (ITALIC, LINK)
        // is true through LINK, and (ITALIC, BOLD) is false.
        return isCompatible(a, b) || isCompatible(b, a);
    }

    public final void openStyle(Style style, int start) {
        Intrinsics.checkNotNullParameter(style, "style");

        this.activeStyles.push(new StyleEntry(style, start));
    }

    /**
     * Removes the innermost open entry of the style and returns its start, or -1 if no range is closed.
     * Compatible entries opened after it are restarted at end.
     */
    public final int findOpenStart(Style style, int end) {
        if (this.activeStyles.isEmpty()) return -1;

        StyleEntry entry = this.activeStyles.pop();

        if (entry.style == style) {

            // A matching entry that has another compatible entry still below it, such as an outer
            // one of the same style, is dropped without a span.
            if (!popStyle(style)) {
                return entry.start;
            }

            return -1;
        }

        int result = findOpenStart(style, end);

        // Entries above the match that are compatible with it restart at end. For example, opening
        // BOLD at 0 and MEDIUM at 3, then closing BOLD at 5, gives BOLD over 0..5 and MEDIUM
        // restarting at 5.
        if (result == -1 || !conflicts(style, entry.style)) {

            this.activeStyles.push(entry);
        } else {

            this.activeStyles.push(new StyleEntry(entry.style, end));
        }

        return result;
    }

    /**
     * One open style and the text offset where it began.
     */
    public final class StyleEntry {
        public final Style style;
        public final int start;

        public StyleEntry(Style style, int start) {
            Intrinsics.checkNotNullParameter(style, "style");
            this.style = style;
            this.start = start;
        }
    }

    /**
     * A pressable span whose click first shows the press highlight and then runs its action.
     */
    public final class LinkSpan extends PressableSpan {
        public final Function0<Unit> action;

        public LinkSpan(Function0<Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");

            this.action = action;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "widget");

            super.onClick(view);
            this.action.invoke();
        }
    }

    public enum Style {

        BLACK,
        BOLD,
        UNDERLINE,
        ITALIC,
        MEDIUM,
        LIGHT,
        THIN,
        CONDENSED,
        HIGHLIGHT,
        LINK;

        Style() {
        }
    }
}

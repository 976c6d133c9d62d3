package app.render;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ImageSpan;


import java.util.LinkedList;

/**
 * A simple markup parser that turns bracket tags into styled text.
 *
 * Features:
 * • Style tags handled: [b], [i], [u], [mono], [small], [large], [br].
 * • Replaces entities with their characters.
 * • Supports text coloring with a color tag. Provides customisable base color.
 * • Can replace [link] [/link] tags with clickable actions through `clickActions`. On encountering such a tag,
 * it takes the first action from `clickActions`.
 * • Inline images are specified as [card=card_id] and can be resolved by the image resolver passed to it.
 */
public final class MarkupParser {
    public Context context;
    public String markup;
    public int baseColor;
    public LinkedList<Runnable> clickActions = new LinkedList<>();
    public HtmlImageGetter imageResolver;
    public static final String[] knownTags = {"", "", "", "", "", "", "", "", "", "", ""};
    public static final String[] prefixTags = {"", "card="};
    public static final String[] entityPrefixes = {"&lt;", "&gt;", "&amp;", "&slash;", "&quot;"};
    public static final String[] entityChars = {"<", ">", "&", "/", "\""};
    public StyledTextBuilder textBuilder;

    public MarkupParser(String markup, int baseColor, Context context) {
        this.context = context;
        this.markup = markup;
        this.baseColor = baseColor;
    }

    public CharSequence parse() {
        return parseWith(new SpanApplier());
    }

    public CharSequence parseWith(TextStyler textStyler) {
        int i = 0;
        int lastI = 0;

        // Set up helpers
        textBuilder = new StyledTextBuilder(textStyler);
        imageResolver = new HtmlImageGetter(context);

        textBuilder.getStyle().setColor(baseColor);

        /**
         * Simple idea: It looks for tags and skips them.
         * We going char-by-char to find the closest tag, once we find one, we take everything from
         * the last index to that index and append it to the builder as plain text.
         * Then, it reads all the tags and style the builder appropriately.
         * Finally, returning the end of the tag, so we can pick up from where we left.
         */
        
        while (i < markup.length()) {
            if (markup.charAt(i) == '[') { // tag case
                // if there's plain text in between, append it
                if (i - lastI > 0) textBuilder.append(markup.substring(lastI, i));
                
                i++; // skip the [
                // look for the tag end to know tag content
                int endOfTag = markup.indexOf(']', i);
                String tagName = endOfTag == -1 ? "" : markup.substring(i, endOfTag);
                // trim slash if it's a closing tag
                if (tagName.startsWith("/")) tagName = tagName.substring(1);
                // figure out if the parsed text is a known tag
                boolean isKnownTag = false;
                for (String tag : knownTags) if (tagName.equals(tag)) isKnownTag = true;
                for (String prefixTag : prefixTags) if (tagName.startsWith(prefixTag)) isKnownTag = true;
                // if it's not a tag, then we are done here
                if (!isKnownTag) {
                    textBuilder.append("");
                    lastI = i;
                    continue;
                }
                /**
                 * Skipping the tag name, read either an ending tag or an argument.
                 * If it's closing, we set the correct style to false
                 * If it's an opening tag and has args, we treat it differently.
                 *  If it's a plain tag, we set the style to true
                 *  If it's <link>, then we read the next action from `clickActions` that we
                 * expect to be set by the rendering code. This presumes there's a 1-to-1 match
                 * between the links in Text and the actions in clickActions.
                 */

                if (endOfTag != -1) {
                    // if closing tag
                    if (markup.charAt(i) == '/') {
                        switch(markup.substring(i + 1, endOfTag)) {
                            // resets the correct style
                            case "i":
                                textBuilder.getStyle().setItalic(false);
                                break;
                            case "b":
                                textBuilder.getStyle().setBold(false);
                                break;
                            case "u":
                               textBuilder.getStyle().setUnderline(false);
                                break;
                            case "small":
                                textBuilder.getStyle().setSmall(false);
                                break;
                            case "large":
                                textBuilder.getStyle().setLarge(false);
                                break;
                            case "link":
                                textBuilder.getStyle().setLink(false);
                                break;
                            case "mono":
                                textBuilder.getStyle().setMonospace(false);
                                break;
                            default:
                                // any other closing tag, the color tag's among them: back to the base color
                                textBuilder.getStyle().setColor(baseColor);
                                break;
                        }
                    } else {
                        // it's a non-closing tag
                        String tag = markup.substring(i, endOfTag);
                        switch (tag) {
                            case "b":
                                textBuilder.getStyle().setBold(true);
                                break;
                            case "i":
                                textBuilder.getStyle().setItalic(true);
                                break;
                            case "u":
                                textBuilder.getStyle().setUnderline(true);
                                break;
                            case "br":
                            case "br /":
                            case "br/":
                                textBuilder.append("\n");
                                break;
                            case "small":
                                textBuilder.getStyle().setSmall(true);
                                break;
                            case "large":
                                textBuilder.getStyle().setLarge(true);
                                break;
                            case "mono":
                                textBuilder.getStyle().setMonospace(true);
                                break;
                            case "link":
                                textBuilder.setClickAction(clickActions.poll());
                                textBuilder.getStyle().setLink(true);
                                break;
                            default:
                                // color tag: the value after the tag prefix is a hex color
                                if (tag.startsWith("")) {
                                    textBuilder.getStyle().setColor(Color.parseColor("#" + tag.substring(2)));
                                    break;
                                }
                                if (tag.startsWith("card=")) textBuilder.appendSpan(new ImageSpan(imageResolver.getDrawable(tag.substring(5))), "");
                                break;
                        }
                    }
                }
                // once we are done, we jump past the char where tag ends,
                // so the tags are removed from the string
                i = endOfTag + 1;
                lastI = i;
            } else if (markup.charAt(i) == '\\' && i < markup.length() - 1 && markup.charAt(i + 1) == 'n') {
                if (i - lastI > 0) textBuilder.append(markup.substring(lastI, i));
                textBuilder.append("\n");
                i = i + 2;
                lastI = i;
            } else if (markup.charAt(i) == '&') {
                if (i - lastI > 0) textBuilder.append(markup.substring(lastI, i));
                // if no entity matches, the & stays part of the plain text
                lastI = i;
                // trying to substring 4-7 chars hoping to match the length of entity element.
                if (markup.length() - i >= 4) {
                    String entityMatch;
                    if (markup.length() - i < 6) entityMatch = markup.substring(i, i + 4);
                    else if (markup.length() - i < 7) entityMatch = markup.substring(i, i + 6);
                    else entityMatch = markup.substring(i, i + 7);
                    // iterate all entities looking for a match
                    for (int j = 0; j < entityPrefixes.length; j++) {
                        if (entityMatch.startsWith(entityPrefixes[j])) {
                            textBuilder.append(entityChars[j]);
                            lastI = i + entityPrefixes[j].length();
                            break;
                        }
                    }
                }
                if (lastI == i) i++;
                else i = lastI;
            } else {
                // else carry on
                i++;
            }
        }
        if (lastI != markup.length()) textBuilder.append(markup.substring(lastI));
        return textBuilder.getBuilder();
    }
}

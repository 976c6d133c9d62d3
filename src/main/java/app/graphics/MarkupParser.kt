/*
 * Turns text with bracket tags, entities and literal backslash-n pairs into styled text built by a
 * RichTextBuilder. build drives a Scanner one character at a time: plain text collects between
 * segmentStart and start and is flushed to the builder whenever a special character is reached,
 * Tag parses bracket bodies against styleMap, and entities are matched against two parallel
 * arrays. Bracket tags are parsed only when a font source is given; without one, as in
 * stripMarkup, tags stay in the output as text and only entities and backslash-n are converted.
 */
package app.graphics

import android.text.SpannableStringBuilder
import app.ui.StrictMap

class MarkupParser(
        private val text:String,
        fontSource:TypefaceProvider?,
        urlClickListener:((url:String) -> Unit)?
) {

    private val hasFonts = fontSource != null
    private val state = RichTextBuilder(fontSource, urlClickListener)

    private fun build(textColor:Int?):CharSequence {
        if (textColor != null) state.currentColor = textColor
        val parser = Scanner(text)

        while (true) {
            parser.advance()

            if (!parser.hasUnseenChars()) break

            // Text before '[' is flushed, then start jumps to ']' and the body between them is
            // read. A missing ']', an empty body or an unknown name writes a literal '[' and
            // resumes just after it, so "a[x]b" comes out unchanged.
            if (hasFonts && parser.peek('[')) {
                parser.readSegment()?.also { state.appendText(it) }

                parser.seekChar(']')
                val tag:Tag? = parser.readSegment()?.let { Tag(it).takeIf { it.isKnown }}
                if (tag == null) {
                    state.appendText("[")
                    parser.retreat()
                    continue
                }

                if (tag.isClosing) {
                    state.appendStyle(styleMap[tag.name])
                } else if (tag.value != null) {
                    val start = state.text.length
                    // While a URL is pending, a further valued tag is consumed without opening
                    // anything.
                    if (state.pendingUrl != null) continue

                    //if nested in other styles, apply link style over them
                    if (state.activeStyles.isNotEmpty()) {
                        // Open styles are saved to pendingLinks and closed first; the loop ends
                        // only once appendStyle has emptied activeStyles.
                        state.pendingLinks.addAll(state.activeStyles)
                        while (state.activeStyles.isNotEmpty()) {
                            state.appendStyle(state.activeStyles.last.style)
                        }
                    }

                    state.openStyle(RichTextBuilder.Style.LINK, start)
                    state.pendingUrl = tag.value
                } else {
                    val start = state.text.length
                    state.openStyle(styleMap[tag.name], start)
                }

            } else if (parser.peek('\\') && (parser.end+1 < text.length) && (text[parser.end+1] == 'n')) {
                // A backslash followed by 'n' becomes a newline whether or not fonts are given:
                // the newline goes straight into the text, and segmentStart moves past the 'n' so
                // neither character is copied.
                parser.readSegment()?.also { state.appendText(it) }
                state.text.append("\n")
                parser.seekChar('n')
                parser.skipCurrent()

            } else if (parser.peek('&')) {
                // segmentStart is set back onto the '&' so that an unmatched sequence such as
                // "&foo" is later copied as plain text.
                parser.readSegment()?.also { state.appendText(it); parser.segmentStart = parser.start }

                parser.rest()?.also { rest ->
                    var found:String? = null
                    // The first entity that prefixes the rest wins; for "&lt;b" this appends "<"
                    // and scanning continues after the ';' at "b".
                    for ((i, entity) in entities.withIndex()) {
                        if (rest.startsWith(entity)) {
                            found = entityChars[i]
                            break
                        }
                    }
                    if (found != null) {
                        state.appendText(found)
                        parser.seekChar(';')
                        parser.skipCurrent()
                    }
                }
            }
        }

        parser.rest()?.also { state.appendText(it) }
        return state.text
    }

    /**
     * start is the current character and begins at -1, so the first advance reaches 0. Text from
     * segmentStart up to start is not yet output. prev is where start was before the last
     * seekChar.
     */
    private inner class Scanner(private val source:String) {
        // Start of the text not yet copied to the output
        var segmentStart:Int = 0
        var prev:Int = 0
        var start:Int = -1
        var end:Int = -1

        fun hasUnseenChars():Boolean {
            return start < source.length
        }

        fun advance() {
            start += 1
            end = start
        }

        /**
         * Goes back to the '[' saved in prev by seekChar and marks it consumed, so the next
         * advance lands on the character after it.
         */
        fun retreat() {
            start = prev
            skipCurrent()
            end = start
        }

        fun skipCurrent() {
            segmentStart = start + 1
        }

        fun peek(char:Char):Boolean {
            return source[start] == char
        }

        fun rest():String? {
            return if (segmentStart != source.length) source.substring(segmentStart) else null
        }

        fun readSegment():String? {
            // Reading also marks the segment consumed by moving segmentStart past start, so the
            // character at start is never copied with it.
            return if (start > segmentStart) source.substring(segmentStart, start).also { skipCurrent() } else null
        }

        fun seekChar(char:Char):Scanner {
            // When the character is absent, start stays as it was and prev is set to it.
            val p = source.indexOf(char, start)
            prev = start
            if (p != -1) {
                start = p
            }
            return this
        }
    }

    private inner class Tag(tag:String) {
        val isClosing:Boolean
        val isKnown:Boolean
        val name:String
        val value:String?

        init {
            var tg = tag
            if (tg.startsWith("[")) tg = tg.substring(1)
            if (tg.endsWith("]")) tg = tg.substring(0, tg.length-1)
            isClosing = tg.startsWith("/")
            if (isClosing) tg = tg.substring(1)
            if (tg.contains("=")) {
                val p = tg.indexOf('=')
                name = tg.substring(0, p)
                value = tg.substring(p + 1)
            } else {
                name = tg
                value = null
            }
            isKnown = styleMap.indexOfKey(name) >= 0
        }
    }

    companion object {
        private val styleMap = StrictMap(
                "hl" to RichTextBuilder.Style.HIGHLIGHT,
                "black" to RichTextBuilder.Style.BLACK,
                "b" to RichTextBuilder.Style.BOLD,
                "medium" to RichTextBuilder.Style.MEDIUM,
                "light" to RichTextBuilder.Style.LIGHT,
                "thin" to RichTextBuilder.Style.THIN,
                "cond" to RichTextBuilder.Style.CONDENSED,
                "i" to RichTextBuilder.Style.ITALIC,
                "u" to RichTextBuilder.Style.UNDERLINE,
                "link" to RichTextBuilder.Style.LINK)

        /**
         * entities and entityChars are matched by index, so a new entity needs its character at
         * the same position in both arrays.
         */
        private val entities = arrayOf(
                "&lt;",
                "&gt;",
                "&amp;",
                "&slash;",
                "&quot;"
        )
        private val entityChars = arrayOf(
                "<",
                ">",
                "&",
                "/",
                "\""
        )

        fun parse(text:String, color:Int?, fontsSource:TypefaceProvider, listener:(url:String) -> Unit):CharSequence {
            return MarkupParser(text, fontsSource, listener).build(color)
        }

        @JvmStatic
        fun parse(text:String):String = stripMarkup(text)

        fun stripMarkup(text:String):String {
            val result = MarkupParser(text, null, null).build(null)
            return result.toString()
        }

        /**
         * The whole text is copied into a SpannableStringBuilder and searched for any LinkSpan;
         * text without such spans gives false.
         */
        fun hasLinks(text:CharSequence):Boolean {
            val obj = SpannableStringBuilder(text)
            val spans = obj.getSpans(0, obj.length, RichTextBuilder.LinkSpan::class.java)
            return spans.isNotEmpty()
        }
    }
}

/*
 * Draws cards on a Canvas from bitmap sprite strips in one of three sizes picked by sizeIndex. The
 * init block loads the strips and layout numbers once. draw then either draws the back, or builds
 * a face from three parts: the background, one suit glyph clipped from the suit strip, and rank
 * text clipped from one row of the four-row font strip. The reversed flag switches the face to a
 * second set of suit glyphs and font rows. CardFont holds a strip plus the cumulative x offsets of
 * its glyphs, and shows one glyph by translating the canvas and clipping to that glyph's columns.
 */
package app.cards

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.anim.config.drawableContext
import app.graphics.getDrawable
import com.gardeza.zalnovio.net.R

class CardRenderer(
    context: Context,
    private val sizeIndex: Int
) {
    companion object {
        /**
         * Cumulative x offsets of the 14 glyphs of "2345678910JQKA", one array per size; glyph i
         * spans offsets[i] to offsets[i+1], so in size 0 '1' is 59 - 54 = 5 px wide.
         */
        private val glyphOffsetsBySize = arrayOf(
            intArrayOf(0, 6, 13, 20, 27, 34, 40, 47, 54, 59, 67, 73, 83, 94, 105),
            intArrayOf(0, 9, 19, 29, 38, 48, 57, 67, 78, 85, 97, 107, 122, 138, 154),
            intArrayOf(0, 20, 38, 59, 77, 97, 116, 135, 154, 168, 186, 201, 227, 255, 281)
        )
        private val fontResIds = intArrayOf(
            R.drawable.im_card_font_small,
            R.drawable.im_card_font_normal,
            R.drawable.im_card_font_xlarge
        )

        /**
         * The suit strip uses the same scheme for the six glyphs of "012345"; in size 0, glyph '2'
         * spans 30..46, which is 16 px.
         */
        private val suitOffsetsBySize = arrayOf(
            intArrayOf(0, 16, 30, 46, 60, 76, 90),
            intArrayOf(0, 23, 44, 68, 89, 112, 133),
            intArrayOf(0, 31, 60, 93, 122, 153, 182)
        )
        private val suitResIds = intArrayOf(
            R.drawable.im_card_suit_small,
            R.drawable.im_card_suit_normal,
            R.drawable.im_card_suit_xlarge
        )

        private val backResIds = intArrayOf(
            R.drawable.im_card_back_small,
            R.drawable.im_card_back_normal,
            R.drawable.im_card_back_xlarge
        )

        private val bgResIds = intArrayOf(
            R.drawable.im_card_bg_small,
            R.drawable.im_card_bg_normal,
            R.drawable.im_card_bg_xlarge
        )

        /**
         * Per size: card width and height, rank text x and y, then the x of the suit glyph's right
         * edge and the y of its bottom edge, all measured from the card's top left.
         */
        private val layoutBySize = arrayOf(
            intArrayOf(29, 40, 5, 5, 25, 35),
            intArrayOf(43, 59, 6, 6, 35, 53),
            intArrayOf(62, 80, 8, 7, 52, 73)
        )

        /**
         * Indexed by suit (index / 13), plus 4 when reversed; each entry is a glyph of the suit
         * alphabet "012345", not a rank.
         */
        private val rankChars = charArrayOf('1', '0', '2', '3', '1', '4', '2', '5')

        /**
         * Bounds are set to the intrinsic size, so a later draw paints the whole strip from the
         * origin and callers clip it to one glyph; a zero id fails require.
         */
        private fun loadDrawable(context: Context, resId: Int): BitmapDrawable {
            require(resId != 0)
            @Suppress("UNUSED_VARIABLE")
            val ctx = context.drawableContext
            val drawable = getDrawable(context, resId) as BitmapDrawable
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }
    }

    val background: BitmapDrawable
    private val backDrawable: BitmapDrawable
    private val cardWidth: Int
    private val cardHeight: Int
    private val rankX: Int
    private val rankY: Int
    private val cornerX: Int
    private val cornerY: Int
    private val suitFont: CardFont
    private val rankFonts: Array<CardFont>

    /**
     * When true, draw adds 4 to the suit row, which picks the second half of rankChars and
     * rankFonts.
     */
    @JvmField var reversed = false

    /**
     * sizeIndex must be 0..2; any other value throws ArrayIndexOutOfBoundsException at the first
     * table lookup.
     */
    init {
        background = loadDrawable(context, bgResIds[sizeIndex])
        backDrawable = loadDrawable(context, backResIds[sizeIndex])
        val layout = layoutBySize[sizeIndex]
        cardWidth = layout[0]
        cardHeight = layout[1]
        rankX = layout[2]
        rankY = layout[3]
        cornerX = layout[4]
        cornerY = layout[5]

        val fontOffsets = glyphOffsetsBySize[sizeIndex]
        val fontBitmap = loadDrawable(context, fontResIds[sizeIndex])
        // The font strip has four rows, so a quarter of its height serves as both the row height
        // and the step between row tops; an 80 px strip gives tops 0, 20, 40 and 60.
        val fontWidth = fontBitmap.intrinsicHeight / 4
        val font = CardFont("2345678910JQKA", fontOffsets, fontBitmap, 0, fontWidth, 4)
        val revFont = CardFont("2345678910JQKA", fontOffsets, fontBitmap, fontWidth, fontWidth, 4)
        // Eight entries addressed like rankChars, with suits 0..3 normal and 4..7 reversed; each
        // entry fixes the strip row its text is cut from.
        rankFonts = arrayOf(
                revFont, revFont, font, font,
                revFont, CardFont("2345678910JQKA", fontOffsets, fontBitmap, fontWidth * 2, fontWidth, 4), font,
                CardFont("2345678910JQKA", fontOffsets, fontBitmap, fontWidth * 3, fontWidth, 4))

        val suitOffsets = suitOffsetsBySize[sizeIndex]
        val suitBitmap = loadDrawable(context, suitResIds[sizeIndex])
        suitFont = CardFont(
            "012345",
            suitOffsets,
            suitBitmap,
            0,
            suitBitmap.intrinsicHeight,
            4
        )
    }

    fun draw(canvas: Canvas, card: Card, offsetX: Int = 0, offsetY: Int = 0) {
        val index = card.index.toInt()
        // 0..51 draws a face and 53 draws the back; any other index draws nothing.
        when (index) {
            in 0..51 -> {
                canvas.save()
                // Later coordinates are relative to the card's centre, reached by the second
                // translate after the background is drawn at the offset.
                val rotateX = offsetX + cardWidth / 2f
                val rotateY = offsetY + cardHeight / 2f
                canvas.translate(offsetX.toFloat(), offsetY.toFloat())
                background.draw(canvas)
                canvas.translate(rotateX - offsetX, rotateY - offsetY)
                val suitOffset = if (reversed) 4 else 0
                val suitWidth = suitFont.charWidth(rankChars[index / 13 + suitOffset])
                val rankChar = rankChars[index / 13 + suitOffset]
                // For size 0 with glyph '2' (16 px), this gives 25 - 14 - 16 = -5 from the centre,
                // so the glyph ends 25 px from the left edge.
                val suitX = cornerX - cardWidth / 2 - suitWidth
                val suitY = cornerY - cardHeight / 2 - suitFont.height
                if (rankChar != ' ') {
                    val rankIndex = suitFont.alphabet.indexOf(rankChar.uppercaseChar())
                    if (rankIndex != -1) {
                        val baseX = suitX + (suitWidth - (suitFont.charOffsets[rankIndex + 1] - suitFont.charOffsets[rankIndex])) / 2
                        val baseY = (suitFont.height - suitFont.height) / 2 + suitY
                        // Shifting by the glyph's strip offset puts its left column at baseX,
                        // while the clip below, given in strip coordinates, hides the neighbouring
                        // glyphs.
                        val sx = (baseX - suitFont.charOffsets[rankIndex]).toFloat()
                        val sy = (baseY - suitFont.top).toFloat()
                        val saveCount = canvas.save()
                        canvas.translate(sx, sy)
                        try {
                            canvas.clipRect(
                                suitFont.charOffsets[rankIndex], suitFont.top,
                                suitFont.charOffsets[rankIndex + 1], suitFont.height + suitFont.top
                            )
                            suitFont.bitmap.draw(canvas)
                        } finally {
                            canvas.restoreToCount(saveCount)
                        }
                    }
                }

                // Index 21 gives row 21 / 13 = 1 and 21 % 13 = 8, so "10" is drawn in
                // rankFonts[1], or in rankFonts[5] when reversed.
                val rankFont = rankFonts[index / 13 + suitOffset]
                val rankText = when (val idx = index % 13) {
                    12 -> "A"
                    11 -> "K"
                    10 -> "Q"
                    9 -> "J"
                    8 -> "10"
                    else -> buildString { append(idx + 2) }
                }

                val textX = rankX - cardWidth / 2
                val textY = rankY - cardHeight / 2 +
                        (rankFont.height - rankFont.height) / 2
                rankFont.drawText(canvas, rankText, textX, textY)
                // Pairs with the first save, undoing both translations.
                canvas.restore()
            }
            53 -> {
                canvas.save()
                canvas.translate(offsetX.toFloat(), offsetY.toFloat())
                backDrawable.draw(canvas)
                canvas.restore()
            }
        }
    }

    /**
     * Glyph i of alphabet occupies columns charOffsets[i] to charOffsets[i+1] and rows top to top
     * + height of the bitmap.
     */
    private class CardFont(
        val alphabet: String,
        val charOffsets: IntArray,
        source: BitmapDrawable,
        val top: Int,
        val height: Int,
        private val spaceWidth: Int
    ) {
        /**
         * mutate gives this drawable state of its own, so the anti-alias and filter settings don't
         * reach other drawables loaded from the same resource.
         */
        val bitmap: BitmapDrawable = (source.mutate() as BitmapDrawable).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            setAntiAlias(true)
            isFilterBitmap = true
        }

        /**
         * Draws left to right from x; spaces and characters outside alphabet advance by spaceWidth
         * and draw nothing, so "10" takes the width of '1' and then of '0'.
         */
        fun drawText(canvas: Canvas, text: String, x: Int, y: Int) {
            var currentX = x
            for (char in text) {
                if (char == ' ') {
                    currentX += spaceWidth
                    continue
                }

                val rankIndex = alphabet.indexOf(char.uppercaseChar())
                if (rankIndex == -1) {
                    currentX += spaceWidth
                } else {
                    val charWidth = charOffsets[rankIndex + 1] - charOffsets[rankIndex]
                    val saveCount = canvas.save()
                    // Translating first means the clip is given in strip coordinates; the glyph
                    // then lands with its left edge at currentX and its top at y.
                    canvas.translate((currentX - charOffsets[rankIndex]).toFloat(), (y - top).toFloat())
                    try {
                        canvas.clipRect(charOffsets[rankIndex], top, charOffsets[rankIndex + 1], height + top)
                        bitmap.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }
                    currentX += charWidth
                }
            }
        }

        fun charWidth(char: Char): Int {
            if (char == ' ') {
                return spaceWidth
            }

            val rankIndex = alphabet.indexOf(char.uppercaseChar())
            // If the offsets array is too short, runCatching catches the error and spaceWidth is
            // returned as well.
            return runCatching {
                if (rankIndex != -1) charOffsets[rankIndex + 1] - charOffsets[rankIndex]
                else spaceWidth
            }.getOrDefault(spaceWidth)
        }
    }

    interface Factory {
        fun create(index: Int): CardRenderer
    }
}

/*
 * Renders a card image for a name by parsing a card id from the name, drawing that card with a
 * CardRenderer onto a bitmap sized to the renderer's background, and wrapping the bitmap in a
 * DrawableProvider. The renderer is created once in the constructor from the application context
 * and reused by every create call.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.cards.Card
import app.cards.CardRenderer

class CardImageLoader (context: Context) : DefaultImageLoader.Generator {
    private val cardRenderer: CardRenderer

    /**
     * The application context must implement CardRenderer.Factory, or this throws
     * ClassCastException.
     */
    init {
        cardRenderer = (context.applicationContext
            as CardRenderer.Factory).create(-1)
    }

    class DrawableHolder (private val drawable: BitmapDrawable) : DrawableProvider {
        override fun createDrawable(width: Int, height: Int): Drawable {
            // Ignores the requested size; each call returns a fresh drawable from the same
            // constant state, so each caller can set its own bounds on its own instance.
            return drawable.constantState!!.newDrawable()
        }
    }

    override fun create(name: String): DrawableProvider {
        // Skips the first four characters and parses the rest as a byte, so "abcd17" gives id 17;
        // a name shorter than four characters or a value outside -128..127 throws.
        val id = name.substring(4).toByte()
        val card = Card(id)
        val bitmap = Bitmap.createBitmap(
            cardRenderer.background.intrinsicWidth,
            cardRenderer.background.intrinsicHeight,
            Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        cardRenderer.draw(canvas, card)

        @Suppress("DEPRECATION")
        val drawable = BitmapDrawable(null, bitmap)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        return DrawableHolder(drawable)
    }
}

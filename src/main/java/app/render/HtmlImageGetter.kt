/*
 * Draws a card picture for each Html image source, reading the source as a card number and drawing
 * it into a bitmap the size of the renderer's background.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import app.cards.Card
import app.cards.CardRenderer

class HtmlImageGetter(context: Context) : Html.ImageGetter {
	/**
	 * The application context must implement CardRenderer.Factory, or this cast throws.
	 */
	private val renderer = (context.applicationContext as CardRenderer.Factory).create(-1)
	private val density = 1f

	override fun getDrawable(source: String): Drawable {
		val bitmap = Bitmap.createBitmap(renderer.background.intrinsicWidth, renderer.background.intrinsicHeight, Bitmap.Config.ARGB_8888)
		val card = try { Card(source.toByte()) } catch (e: Throwable) { Card(false) }
		// For an index of 52 or more, nothing is drawn, so the bitmap stays transparent.
		if (card.index < 52) {
			val canvas = Canvas(bitmap)
			renderer.draw(canvas, card)
		}
		val d = BitmapDrawable(null, bitmap)
		d.setBounds(0, 0, (bitmap.width * density).toInt(), (bitmap.height * density).toInt())
		return d
	}
}

/*
 * A tab label that draws one line of text, centred horizontally and centred vertically against the
 * height of the bar two levels up. Setting text recomputes textWidth, which feeds getMinWidth and
 * so measurement. Colour, size and focus changes update the shared paint and redraw.
 */
package app.views.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class LabelView(context: Context, private val isWrap: () -> Boolean) : MeasurableTabView(context) {
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /**
     * The setter also stores the text as the view tag. Its width is the sum of per-character
     * widths, truncated to Int; an empty string gives 0.
     */
    var text: String = ""
        set(value) {
            field = value
            tag = value
            val widths = FloatArray(value.length)
            // The widths use the paint's current size and typeface, so those are set before the
            // text for textWidth to match what is drawn.
            textPaint.getTextWidths(value, widths)
            textWidth = widths.sum().toInt()
            invalidate()
        }

    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidate()
        }

    var textSize: Float = 0f
        set(value) {
            field = value
            textPaint.textSize = value
            invalidate()
        }

    var textWidth = 0

    private var focused = false
    override fun getFocused() = focused
    override fun setFocused(value: Boolean) {
            focused = value
            textPaint.alpha = if (value) 255 else unfocusedAlpha
            invalidate()
        }

    var typeface: Typeface
        get() = textPaint.typeface
        set(value) { textPaint.typeface = value }

    override fun getMinWidth(): Int = textWidth + padding * 2

    override fun onDraw(canvas: Canvas) {
        val labelView = parent as View
        val bottomNavView = labelView.parent as View
        val barHeight = bottomNavView.height
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline so the text's middle sits on the bar's centre line. Example: barHeight 56,
        // topMargin 8, ascent -14, descent 4 give y = 28 - 8 + 5 = 25.
        val textMetrics = textPaint.ascent() + textPaint.descent()
        // The parent must have FrameLayout.LayoutParams and a View grandparent, or these casts
        // throw.
        val margins = labelView.layoutParams as FrameLayout.LayoutParams

        val x = width.toFloat() / 2
        val y = barHeight.toFloat() / 2 - margins.topMargin - textMetrics / 2

        canvas.drawText(text, x, y, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isWrap()) {
            // In wrap mode, the width is exactly minWidth whatever the width spec allows; the
            // height uses textSize in pixels in both modes.
            setMeasuredDimension(minWidth, measureSize(heightMeasureSpec, textSize.toInt()))
        } else {
            setMeasuredDimension(measureSize(widthMeasureSpec, minWidth),
                    measureSize(heightMeasureSpec, textSize.toInt()))
        }
    }
}

/*
 * A tab view that draws one drawable, centred horizontally in itself and vertically against the
 * height of the bar two levels up. It dims the drawable when unfocused. Measurement follows the
 * isWrap callback. The drawable's size comes from its bounds at construction, and its position is
 * reset on every size change.
 */
package app.views.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import app.anim.ViewUtils

@SuppressLint("ViewConstructor")
class ImageBadge(context: Context, private val image: Drawable, private val isWrap: () -> Boolean) : MeasurableTabView(context) {
    init { isClickable = true }

    /**
     * Size is read from the drawable's bounds at construction, so those bounds must be set
     * beforehand; unset bounds give a 0 by 0 image.
     */
    private val imageWidth = image.bounds.width()
    private val imageHeight = image.bounds.height()

    private var focused = false
    override fun getFocused() = focused
    override fun setFocused(value: Boolean) {
            focused = value
            image.alpha = if (value) 255 else unfocusedAlpha
            invalidate()
        }

    override fun getMinWidth(): Int = imageWidth + padding * 2

    override fun onDraw(canvas: Canvas) {
        image.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // In wrap mode, vertical padding is added to the height; otherwise the height is based on
        // the image alone.
        if (isWrap()) {
            setMeasuredDimension(ViewUtils.resolveMeasuredSize(widthMeasureSpec, minWidth),
                    measureSize(heightMeasureSpec, imageHeight + paddingTop + paddingBottom))
        } else {
            setMeasuredDimension(measureSize(widthMeasureSpec, minWidth),
                    measureSize(heightMeasureSpec, imageHeight))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The parent must have FrameLayout.LayoutParams and a View grandparent, or these casts
        // throw ClassCastException.
        val parent = parent as View
        val bottomNavView = parent.parent as View
        val barHeight = bottomNavView.height
        val parentParams = parent.layoutParams as FrameLayout.LayoutParams

        // Subtracting the parent's top margin centres the image in the bar, not in this view.
        // Example: w 100, imageWidth 24 gives left 38; barHeight 56, imageHeight 24 and topMargin
        // 4 give top 16 - 4 = 12.
        val left = (w - imageWidth) / 2
        val top = (barHeight - imageHeight) / 2 - parentParams.topMargin

        image.setBounds(left, top, left + imageWidth, top + imageHeight)
    }
}

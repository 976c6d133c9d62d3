/*
 * Draws a highlight under one of a row of buttons. Their widths, the height and the selected index
 * come from outside through setAllSizes, setDesiredHeight and setPosition. On each layout the
 * selected button's span is found by summing widths. The first time, the span is set directly;
 * after that, an ObjectAnimator moves to it over 150 ms. The highlight is a path rebuilt from rect
 * whenever rect changes, with rounded outer corners whose radius comes from a CardView parent.
 */
package com.fenbeza.portal.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.portal.builder.Colors
import app.portal.widget.ToggleSelectorLeftProperty
import app.portal.widget.ToggleSelectorRightProperty

class ToggleSelector(context: Context, set: AttributeSet?) : View(context, set) {
	private var position: Int = 0
	private var desiredHeight = 0
	private var buttonSizes: IntArray = IntArray(0)
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		Colors.loadColors(context)
		color = Colors.parseColorWithAlpha("colButton", 0x66)
	}
	@JvmField val rect = RectF()
	private val path = Path()
	private var cornerRadius = 0f

	// Total width of the buttons in front of the given one
	fun sumSizesBefore(i: Int): Int {
		// Empty sizes give 0; widths 100, 80 and 120 give 0, 100 and 180 for 0, 1 and 2.
		var sum = 0
		buttonSizes.run {
			if (size != 0) {
				for (j in 0 until i) {
					sum += this[j]
				}
			}
		}
		return sum
	}

	// Only the outer corners of the first and the last button are rounded
	fun rebuildPath() {
		// With radius 12 and position 0, the outline starts at (left, top + 12) and curves through
		// the corner point to (left + 12, top). A flag of 0 collapses a curve to a point, which
		// leaves a square corner.
		val startCorner: Int = if (position == 0) 1 else 0
		val endCorner: Int = if (position == buttonSizes.size - 1) 1 else 0
		val left: Float = (rect.left + cornerRadius * startCorner)
		val top: Float = (rect.top + cornerRadius * startCorner)
		val right: Float = (rect.right - cornerRadius * endCorner)
		val bottom: Float = (rect.bottom - cornerRadius * endCorner)
		val endTop: Float = (rect.top + cornerRadius * endCorner)
		val startBottom: Float = (rect.bottom - cornerRadius * startCorner)

		val tmpPath = Path()
		tmpPath.moveTo(rect.left, top)
		tmpPath.quadTo(rect.left, rect.top, left, rect.top)
		tmpPath.lineTo(right, rect.top)
		tmpPath.quadTo(rect.right, rect.top, rect.right, endTop)
		tmpPath.lineTo(rect.right, bottom)
		tmpPath.quadTo(rect.right, rect.bottom, right, rect.bottom)
		tmpPath.lineTo(left, rect.bottom)
		tmpPath.quadTo(rect.left, rect.bottom, rect.left, startBottom)
		tmpPath.close()
		path.set(tmpPath)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		(parent as? CardView)?.run {
			// Without a CardView parent the radius stays 0 and every corner is square.
			cornerRadius = radius
		}
	}

	override fun onDraw(canvas: Canvas) {
		canvas.drawPath(path, paint)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		val startX = sumSizesBefore(position)
		val endX = sumSizesBefore(position + 1)
		// endX is 0 when no widths were set or when all widths up to the selected one are 0.
		if (endX == 0) {
			visibility = View.INVISIBLE
		} else {
			visibility = View.VISIBLE
			// rect.right is still 0 only before the first layout that finds a span, so the
			// highlight jumps into place then and animates afterwards.
			if (rect.right == 0f) {
				rect.left = startX.toFloat()
				rect.right = endX.toFloat()
			} else {
				ObjectAnimator.ofPropertyValuesHolder(
						this,
						PropertyValuesHolder.ofInt(ToggleSelectorLeftProperty(Int::class.java, "rectLeft") as android.util.Property<*, Int>, startX),
						PropertyValuesHolder.ofInt(ToggleSelectorRightProperty(Int::class.java, "rectRight") as android.util.Property<*, Int>, endX)
				).run {
					setDuration(150)
					start()
				}
			}
			rebuildPath()
		}
		super.onLayout(changed, left, top, right, bottom)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The height always comes from setDesiredHeight, whatever the parent offers.
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), desiredHeight)
	}

	private fun setMoveRect(x: Int) {
		// Keeps the selected button's width, moves its left edge to x and resets the top to 0.
		rect.set(x.toFloat(), 0f, (buttonSizes[position] + x).toFloat(), rect.bottom)
		rebuildPath()
		invalidate()
	}

	private fun setRectLeft(x: Int) {
		rect.left = x.toFloat()
		rebuildPath()
		invalidate()
	}

	private fun setRectRight(x: Int) {
		rect.right = x.toFloat()
		rebuildPath()
		invalidate()
	}

	fun setAllSizes(buttonsWidth: IntArray) {
		buttonSizes = buttonsWidth
	}

	fun setDesiredHeight(i: Int) {
		this.desiredHeight = i
		rect.top = 0f
		rect.bottom = i.toFloat()
	}

	fun setPosition(i: Int) {
		position = i
	}

	companion object {
		@JvmStatic
		fun animateMoveRect(view: ToggleSelector, x: Int) {
			view.setMoveRect(x)
		}

		@JvmStatic
		fun animateRectLeft(view: ToggleSelector, x: Int) {
			view.setRectLeft(x)
		}

		@JvmStatic
		fun animateRectRight(view: ToggleSelector, x: Int) {
			view.setRectRight(x)
		}
	}
}

/*
 * Shows a title in a TextSwitcher and fits it to at most two lines by lowering the font size, then
 * breaks the line before a hyphenated word that would wrap. Each setText call sizes the text on a
 * temporary WidthWrapTextView, measured against the bounds of the shown child. It then copies the
 * final size to the hidden child and switches to it. The animated and animationDirection flags
 * apply to one setText call only and are reset inside it, so set them just before each call.
 */
package com.fenbeza.coreapp.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import app.graphics.setTextSizePx
import app.emoji.WidthWrapTextView
import com.gardeza.zalnovio.net.R

class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
	TextSwitcher(context, attrs) {

	enum class Direction { TO_LEFT, TO_RIGHT }

	var animated: Boolean = false
	var animationDirection = Direction.TO_RIGHT

	/**
	 * Lowers the size by one density-independent unit and re-measures so that lineCount reflects
	 * the new size; e.g. 36px at density 3 is 12, which becomes 11dp, or 33px.
	 */
	private fun shrinkText(textView: WidthWrapTextView) {
		val fontSizeSP = textView.textSize / resources.displayMetrics.density
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSP - 1)
		measureView(textView)
	}

	private fun getAnimationRes(direction: Direction, new: Boolean): Int {
		return if (new) {
			when (direction) {
				Direction.TO_LEFT -> R.anim.slide_from_right_q
				Direction.TO_RIGHT -> R.anim.slide_from_left_n
			}
		} else {
			when (direction) {
				Direction.TO_LEFT -> R.anim.slide_left_q
				Direction.TO_RIGHT -> R.anim.slide_right_n
			}
		}
	}

	/**
	 * Bounds the measurement by the shown child's current width and height, so the result depends
	 * on that child already being laid out.
	 */
	private fun measureView(textView: WidthWrapTextView) {
		val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(currentView.width, View.MeasureSpec.AT_MOST)
		val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(currentView.height, View.MeasureSpec.AT_MOST)
		textView.measure(widthMeasureSpec, heightMeasureSpec)
	}

	// The next view is the child not shown, as getDisplayedChild tells: the host's ViewAnimator keeps the shown child
	// there alone, so ViewSwitcher's own pick always gave the second child and a title set after another one went
	// into the hidden child (the portal's first page showed none).
	override fun getNextView(): View = getChildAt(if (displayedChild == 0) 1 else 0)

	override fun setText(text: CharSequence) {
		if (animated) {
			setInAnimation(context, getAnimationRes(animationDirection, true))
			setOutAnimation(context, getAnimationRes(animationDirection, false))
		} else {
			setInAnimation(null)
			setOutAnimation(null)
		}
		// The flags are reset here, so the next call is unanimated and rightward unless the caller
		// sets them again.
		animationDirection = Direction.TO_RIGHT
		animated = false
		val tv: TextView = nextView as TextView
		val tempView = WidthWrapTextView(tv.context, null)
		tempView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		tempView.typeface = tv.typeface
		tempView.setTextSizePx(resources.getDimensionPixelSize(R.dimen.portal_title_text_size).toFloat())
		tempView.text = text
		measureView(tempView)
		
		while (tempView.lineCount > 2)
		{
			shrinkText(tempView)
		}
		
		val str: String = tempView.text.toString()
		val words = str.split(Regex(" ")).dropLastWhile {
			it.isEmpty()
		}.toTypedArray()
		// Shrinks further until every word fits alone on one line, so the size only ever goes
		// down.
		for (w in words) {
			tempView.text = w
			measureView(tempView)
			while (tempView.lineCount > 1) {
				shrinkText(tempView)
			}
		}
		var result = text
		// Put a hyphenated word on a new line when appending it makes the text wrap
		if (text.toString().contains("-")) {
			tempView.text = ""
			for (w in words) {
				val oldLC = tempView.lineCount
				tempView.append("${if (tempView.text.toString().isEmpty()) "" else " "}$w")
				measureView(tempView)
				if (w.contains("-") && tempView.lineCount > oldLC) {
					// e.g. if appending "Bar-Baz" after "Foo" raises the line count, "Foo Bar-Baz"
					// becomes Foo, a line break, then Bar-Baz.
					result = result.toString().replace(" $w", "\n$w")
				}
			}
		}
		tv.setTextSizePx(tempView.textSize)
		super.setText(result)
	}
}

/*
 * Shows one child at a time with slide animations. The child changes on a horizontal fling, on
 * releasing a touch over a row of dots drawn in the bottom padding, or on a timer. Every change
 * goes through the setDisplayedChild override, which reports the old and new index to
 * onCurrentViewChanged; on attach that callback is wired to the indicator. showChild picks the
 * animation direction and restarts the timer, autoAdvance moves forward and reposts itself, and
 * attaching and detaching start and stop the timer. Measuring uses the same temporary MATCH_PARENT
 * rewrite as Overlay, with margins counted.
 */
package com.fenbeza.portal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import app.anim.config.animationContext
import app.graphics.loadAnimation
import app.portal.widget.ItemChangedFunction
import app.portal.widget.SliderDecorator
import com.gardeza.zalnovio.net.R
import kotlin.math.abs
import kotlin.math.max

@SuppressLint("RtlHardcoded", "ClickableViewAccessibility")
class Slider(context: Context, attrs: AttributeSet) : ViewAnimator(context, attrs) {
	/**
	 * Each animation is loaded once at construction; setAnimation installs them in pairs, one pair
	 * per direction.
	 */
	private val inNextAnim: Animation = run {
		animationContext(context)
		context.loadAnimation(R.anim.portal_slider_in_next)
	}

	private val outToPreviousAnim: Animation = run {
		animationContext(context)
		context.loadAnimation(R.anim.portal_slider_out_to_previous)
	}

	private val inPreviousAnim: Animation = run {
		animationContext(context)
		context.loadAnimation(R.anim.portal_slider_in_previous)
	}

	private val outToNextAnim: Animation = run {
		animationContext(context)
		context.loadAnimation(R.anim.portal_slider_out_to_next)
	}

	/**
	 * Kept as one fixed instance so that removeCallbacks matches the pending post.
	 */
	private val autoSwitchRunnable: Runnable

	private val gestureDetector: GestureDetectorCompat
	var onCurrentViewChanged: ((Int, Int) -> Unit)? = null
	val indicator: SliderDecorator
	private var autoSwitchTime: Int = 0

	init {
		this.autoSwitchRunnable = object : Runnable {
			override fun run() {
				autoAdvance(this@Slider)
			}
		}

		this.gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
			// Both thresholds are raw pixels and pixels per second, not scaled by screen density.
			private val SWIPE_MIN_DISTANCE = 50
			private val SWIPE_THRESHOLD_VELOCITY = 50

			override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
				val yDistance = e2.y - e1.y
				val xDistance = e2.x - e1.x
				// Only a mostly horizontal fling counts, and moving right shows the previous
				// child. An index of -1 or childCount wraps around inside ViewAnimator.
				if (abs(xDistance) > abs(yDistance) && abs(xDistance) > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (xDistance > 0) {
						if (this@Slider.childCount >= 2) {
							this@Slider.showChild(this@Slider.displayedChild - 1)
						}
					} else {
						if (this@Slider.childCount >= 2) {
							this@Slider.showChild(this@Slider.displayedChild + 1)
						}
					}
				}
				// Returning true for every fling passed here, even an ignored one, makes the touch
				// listener consume that release. That release then neither clicks nor selects a
				// dot.
				return true
			}
		})

		this.isClickable = true
		this.setOnClickListener(object : View.OnClickListener {
			// Children are made non-clickable on attach so they do not take the touch stream. The
			// Slider receives the click and forwards it to the shown child.
			override fun onClick(view: View) {
				(getChildAt(this@Slider.displayedChild)).performClick()
			}
		})

		this.setOnTouchListener(object : View.OnTouchListener {
			@SuppressLint("ClickableViewAccessibility")
			override fun onTouch(v: View, event: MotionEvent): Boolean {
				return gestureDetector.onTouchEvent(event)
			}
		})

		this.indicator = SliderDecorator()
	}

	private fun setAnimation(animation: Int) {
		// Gravity.LEFT selects the next-direction pair; any other value selects the
		// previous-direction pair.
		if (animation == Gravity.LEFT) {
			setInAnimation(inNextAnim)
			setOutAnimation(outToPreviousAnim)
		} else {
			setInAnimation(inPreviousAnim)
			setOutAnimation(outToNextAnim)
		}
	}

	fun showChild(childIndex: Int) {
		// The comparison uses the unwrapped index, so -1 or childCount still causes a switch, and
		// ViewAnimator wraps it.
		if (childIndex == displayedChild) {
			return
		}

		// Removing and reposting restarts the full countdown after a manual change: with a 5 s
		// timer, a swipe at 3 s moves the next automatic advance to 8 s.
		if (autoSwitchTime > 0) {
			this.removeCallbacks(autoSwitchRunnable)
		}

		setAnimation(if (childIndex < displayedChild) Gravity.RIGHT else Gravity.LEFT)
		displayedChild = childIndex

		if (autoSwitchTime > 0) {
			postDelayed(autoSwitchRunnable, autoSwitchTime.toLong())
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		this.indicator.apply {
			slider = this@Slider
			itemCount = childCount
			currentIndex = displayedChild
			// This replaces any callback set before attaching.
			onCurrentViewChanged = ItemChangedFunction(this) as (Int, Int) -> Unit
			updateBackground()
		}

		if (autoSwitchTime > 0) {
			this.postDelayed(autoSwitchRunnable, autoSwitchTime.toLong())
		}
		for (i in 0 until this.childCount) {
			val v = getChildAt(i)
			if (v.isClickable) {
				v.isClickable = false
			}
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Drops a pending advance so the timer does not run while detached; onAttachedToWindow
		// posts it again.
		this.removeCallbacks(autoSwitchRunnable)
	}

	override fun onDraw(canvas: Canvas) {
		this.indicator.apply {
			if (itemCount != 0 && slider.height != 0) {
				// Dots start at the indicator's offset and are centred vertically in the bottom
				// padding. They are one step of itemSize plus twice itemSpacing apart: with offset
				// 10, size 8 and spacing 4, the centres are at 18, 34 and 50.
				var xPos: Int = offset
				val yPos: Int = slider.height - slider.paddingBottom / 2
				val radius = SliderDecorator.itemSize / 2
				for (i in 0 until itemCount) {
					val spacing = SliderDecorator.itemSpacing
					canvas.drawCircle((xPos + spacing + radius).toFloat(), yPos.toFloat(), radius.toFloat(),
							if (i == this.currentIndex) buttonPaint else textPaint
					)
					xPos += SliderDecorator.itemSize + 2 * spacing
				}
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var any = false
		val rewrittenWidth = ArrayList<View>()
		val rewrittenHeight = ArrayList<View>()
		// The fixed size includes margins: a child 100 wide with margins of 8 and 8 counts as 116.
		val matchWidth = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
		val matchHeight = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY
		if (matchWidth) {
			for (i in 0 until childCount) {
				var lp = getChildAt(i).layoutParams
				if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
					any = true
					break
				}
			}

			if (any) {
				var maxWidth = 0
				for (i in 0 until childCount) {
					val child = getChildAt(i)
					val lp = child.layoutParams as FrameLayout.LayoutParams
					if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
						measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
						maxWidth = Math.max(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
					}
				}
				for (i in 0 until childCount) {
					val lp = getChildAt(i).layoutParams as FrameLayout.LayoutParams
					if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
						lp.width = maxWidth
						rewrittenWidth.add(getChildAt(i))
					}
				}
			}
		}

		if (matchHeight) {
			var any = false
			for (i in 0 until childCount) {
				var lp = getChildAt(i).layoutParams
				if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
					any = true
					break
				}
			}

			if (any) {
				var maxHeight = 0
				for (i in 0 until childCount) {
					val child = getChildAt(i)
					val lp = child.layoutParams as FrameLayout.LayoutParams
					if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
						measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
						maxHeight = max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
					}
				}
				for (i in 0 until childCount) {
					val lp = getChildAt(i).layoutParams as FrameLayout.LayoutParams
					if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
						lp.height = maxHeight
						rewrittenHeight.add(getChildAt(i))
					}
				}
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		for (child in rewrittenWidth) {
			child.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		}
		for (child in rewrittenHeight) {
			child.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Every event in the bottom padding strip is consumed, so a press there keeps receiving
		// events up to its release or cancel.
		val touchedIndicator = event.y >= this.height - this.paddingBottom

		// Releasing a touch on the indicator row selects the dot under it
		var selectedDot = false
		this.indicator.apply {
			if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
				val rect = Rect()
				slider.getGlobalVisibleRect(rect)
				if (event.rawY >= rect.top + slider.height - slider.paddingBottom &&
						event.rawX >= rect.left + offset &&
						event.rawX <= rect.left + offset + itemsWidth) {
					val start = rect.left + offset
					val step = SliderDecorator.itemSpacing * 2 + SliderDecorator.itemSize
					val distance = event.rawX - rect.left - offset
					var index: Int
					if (event.x < currentIndex * step + start) {
						// The dot index is the distance from the first dot divided by the step,
						// truncated: a step of 16 and a distance of 37 give 2.
						index = (distance / step).toInt()
					} else {
						index = currentIndex
						if (index != itemCount - 1) {
							index = (distance / step).toInt()
						}
					}
					slider.showChild(index)
					selectedDot = true
				}
			}
		}

		// Any other event goes to the ViewAnimator, which runs the click listener on a tap.
		if (selectedDot || touchedIndicator || super.onTouchEvent(event)) {
			return true
		}

		return false
	}

	fun setAutoSwitchTime(seconds: Int) {
		// Seconds become milliseconds, so 5 gives 5000, and zero or less turns auto-switching off.
		// A detached view only stores the value; onAttachedToWindow posts it later.
		if (ViewCompat.isAttachedToWindow(this) && autoSwitchTime > 0) {
			this.removeCallbacks(autoSwitchRunnable)
		}
		autoSwitchTime = seconds * 1000
		if (ViewCompat.isAttachedToWindow(this) && autoSwitchTime > 0) {
			this.postDelayed(autoSwitchRunnable, autoSwitchTime.toLong())
		}
	}

	override fun setDisplayedChild(whichChild: Int) {
		val oldVal = this.displayedChild
		// ViewAnimator wraps out-of-range indexes, so the index is read before and after the call.
		// The callback fires only for a real change and receives the wrapped values.
		super.setDisplayedChild(whichChild)
		val newVal = this.displayedChild
		if (newVal != oldVal) {
			this.onCurrentViewChanged?.invoke(oldVal, newVal)
		}
	}

	companion object {
		@JvmField
		val ORIGIN = 0

		@JvmStatic
		fun autoAdvance(slider: Slider) {
			slider.setAnimation(3)
			// showNext moves forward and wraps from the last child to the first; reposting keeps
			// the cycle going while autoSwitchTime is positive.
			slider.showNext()
			if (slider.autoSwitchTime > 0) {
				slider.postDelayed(slider.autoSwitchRunnable, slider.autoSwitchTime.toLong())
			}
		}
	}
}

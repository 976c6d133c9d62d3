/*
 * Places and measures child views like a stacking frame, but with its own placement rules. Android
 * calls onMeasure before onLayout. When a dimension is not EXACTLY given, onMeasure gives
 * MATCH_PARENT children a fixed size taken from their siblings, lets FrameLayout measure, then
 * puts MATCH_PARENT back. onLayout then places each non-GONE child by gravity inside the padding.
 * A child too large for the padded area is instead pinned to its left or top edge.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GravityCompat

class Overlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		val parentLeft = this.paddingLeft
		val parentRight = right - left - this.paddingRight
		val parentTop = this.paddingTop
		val parentBottom = bottom - top - this.paddingBottom
		val width = parentRight - parentLeft
		val height = parentBottom - parentTop

		for (i in 0 until this.childCount) {
			val child = getChildAt(i)

			if (child.visibility != View.GONE) {
				val lp = child.layoutParams as FrameLayout.LayoutParams
				val childWidth = child.measuredWidth
				val childHeight = child.measuredHeight
				// These are the space a child needs including margins, not edge positions: a width
				// of 100 with margins of 10 and 10 needs 120.
				val childRight = childWidth + lp.leftMargin + lp.rightMargin
				val childBottom = childHeight + lp.topMargin + lp.bottomMargin
				var gravity = lp.gravity
				if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
					gravity = Gravity.TOP or Gravity.START
				}
				// START and END are resolved to LEFT or RIGHT by layout direction first, so LEFT
				// and any other value fall to the left-edge branch.
				var alignX = GravityCompat.getAbsoluteGravity(gravity, this.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
				var alignY = gravity and Gravity.VERTICAL_GRAVITY_MASK

				// An oversized child is pinned left, so only its right side overflows. Centring
				// example: content width 300, no padding, 120 needed and a left margin of 10 give
				// (300 - 120) / 2 + 10 = 100.
				alignX = when {
					childRight > width -> parentLeft + lp.leftMargin
					alignX == Gravity.CENTER_HORIZONTAL -> (width - childRight) / 2 + parentLeft + lp.leftMargin
					alignX == Gravity.RIGHT -> parentRight - childWidth - lp.rightMargin
					else -> parentLeft + lp.leftMargin
				}

				if (alignX < parentLeft) {
					alignX = parentLeft + lp.leftMargin
				}

				alignY = when {
					childBottom > height -> parentTop + lp.topMargin
					alignY == Gravity.CENTER_VERTICAL -> (height - childBottom) / 2 + parentTop + lp.topMargin
					alignY == Gravity.BOTTOM -> parentBottom - childHeight - lp.bottomMargin
					else -> parentTop + lp.topMargin
				}
				// Only a child that fits vertically is kept below the top padding
				if (childBottom <= height && alignY < parentTop) {
					alignY = parentTop
				}

				child.layout(alignX, alignY, alignX + childWidth, alignY + childHeight)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var measureMatchParentChildren = false
		val rewrittenWidth = ArrayList<View>()
		val rewrittenHeight = ArrayList<View>()
		// AT_MOST and UNSPECIFIED both count as wrapping; an EXACTLY spec leaves MATCH_PARENT
		// children to FrameLayout unchanged.
		val widthWrap = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
		val heightWrap = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY

		if (widthWrap) {
			for (i in 0 until this.childCount) {
				val child = getChildAt(i)
				if (child.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
					measureMatchParentChildren = true
				}
			}

			// The largest measured width of the other children, margins excluded, becomes the
			// fixed width: siblings 80 and 120 wide give 120. If every child is MATCH_PARENT, the
			// maximum stays 0.
			if (measureMatchParentChildren) {
				var maxWidth = 0
				for (i in 0 until this.childCount) {
					val child = getChildAt(i)
					if (child.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
						this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
						maxWidth = Math.max(maxWidth, child.measuredWidth)
					}
				}
				for (i in 0 until this.childCount) {
					val child = getChildAt(i)
					if (child.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
						// The child's width is set back to MATCH_PARENT after measuring, so later
						// passes still see MATCH_PARENT.
						child.layoutParams.width = maxWidth
						rewrittenWidth.add(child)
					}
				}
			}
		}
		if (heightWrap) {
			// Cleared because the flag still holds the width pass's result.
			measureMatchParentChildren = false
			for (i in 0 until this.childCount) {
				val child = getChildAt(i)
				if (child.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
					measureMatchParentChildren = true
				}
			}

			if (measureMatchParentChildren) {
				var maxHeight = 0
				for (i in 0 until this.childCount) {
					val child = getChildAt(i)
					// A child's width here may already be the fixed value written by the width
					// pass.
					if (child.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
						// Each child is measured here so the height read is current.
						this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
						maxHeight = Math.max(maxHeight, child.measuredHeight)
					}
				}
				for (i in 0 until this.childCount) {
					val child = getChildAt(i)
					if (child.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
						child.layoutParams.height = maxHeight
						rewrittenHeight.add(child)
					}
				}
			}
		}

		// FrameLayout measures every child with the fixed sizes in place and sizes this view from
		// them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		for (child in rewrittenWidth) {
			child.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		}
		for (child in rewrittenHeight) {
			child.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
		}
	}
}

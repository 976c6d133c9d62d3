/*
 * A flexbox that tracks children whose layout params match the parent along one axis, height when
 * flexDirection is 0 and width otherwise. When its own size on that axis is WRAP_CONTENT,
 * onMeasure first shrinks those children to wrap content or to zero, lets the flexbox measure,
 * then measures them again at exactly the container's inner size on that axis. Children join the
 * list when added and leave it when removed.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.fenbeza.views.FlexboxLayoutCompat

import java.util.ArrayList

class HackedFlexbox(context: Context, set: AttributeSet?): FlexboxLayoutCompat(context, set) {
    private val matchParentViews = ArrayList<View>()

    /**
     * The axis is read at add time, so a child added before the flex direction changes is judged
     * by the old axis.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        if(flexDirection == 0) {
            if(child.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
                matchParentViews.add(child)
        } else {
            if (child.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                matchParentViews.add(child)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if(child != null)
            matchParentViews.remove(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val isVertical = flexDirection == 0
        val size = if(isVertical) layoutParams.height else layoutParams.width
        val isWrapping = size == ViewGroup.LayoutParams.WRAP_CONTENT

        if(isWrapping) {
            // True when every tracked child asks to wrap content, including when none are tracked.
            val hasFlexChildren = matchParentViews.all { (it.layoutParams as FlexboxLayoutCompat.LayoutParams).wrapContent }

            // The reset is skipped only when tracked children make up every child and at least one
            // of them does not wrap content.
            val skipResetChildSizes = (matchParentViews.size >= childCount) && !hasFlexChildren;
            if(!skipResetChildSizes) {
                // Let match-parent children wrap or collapse before the container measures itself
                for(i in 0 until matchParentViews.size) {
                    val view = matchParentViews[i]
                    val layoutParams = view.layoutParams as FlexboxLayoutCompat.LayoutParams

                    if(isVertical) {
                        // Because this overwrites the params, the tracked child keeps the reset
                        // size until the stretch below writes the available size.
                        view.layoutParams.height = if(layoutParams.wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                    } else {
                        view.layoutParams.width = if(layoutParams.wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(isWrapping) {
            if(matchParentViews.size > 0) {
                // Stretch match-parent children to the measured size minus padding
                val availableSize = if(isVertical)
                    measuredHeight - (paddingBottom + paddingTop)
                else
                    measuredWidth - (paddingRight + paddingLeft)

                // With a measured height of 200 and padding 8 top and 12 bottom, each tracked
                // child is measured at exactly 180, keeping its current cross-axis size.
                for(i in 0 until matchParentViews.size) {
                    val child = matchParentViews[i]
                    if(isVertical) {
                        val params = View.MeasureSpec.makeMeasureSpec(child.measuredWidth, View.MeasureSpec.EXACTLY)
                        val cHeight = View.MeasureSpec.makeMeasureSpec(availableSize, View.MeasureSpec.EXACTLY)

                        child.layoutParams.height = availableSize
                        child.measure(params, cHeight)
                    } else {
                        val cWidth = View.MeasureSpec.makeMeasureSpec(availableSize, View.MeasureSpec.EXACTLY)
                        val params = View.MeasureSpec.makeMeasureSpec(child.measuredHeight, View.MeasureSpec.EXACTLY)

                        child.layoutParams.width = availableSize
                        child.measure(cWidth, params)
                    }
                }
            }
        }

    }
}

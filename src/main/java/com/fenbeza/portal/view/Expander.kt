/*
 * Implements one collapsible row: a header that can cross-fade between a collapsed and an expanded
 * header view, an arrow whose scaleY flips between 1 and -1, and a content area whose height moves
 * between zero and the content's measured height. The header and content views are assigned from
 * outside. setupSizes then measures them once and builds the resting layout. During a toggle,
 * ExpanderGroup.ExpanderAnimation fills the animation fields and calls setExpandAnimationFraction
 * each frame, and it flips expanded only when the run ends.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.gardeza.zalnovio.net.R

class Expander(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var arrowContainer: FrameLayout
    lateinit var headerContainer: ScrollView
    lateinit var contentContainer: ScrollView
    lateinit var arrow: View
    lateinit var headerClicker: View
    /**
     * These must be non-null before setupSizes runs; when both headers are the same view, no
     * header cross-fade happens.
     */
    var collapsedHeader: View? = null
    var expandedHeader: View? = null
    var content: View? = null

    val island: ExpanderIsland
        get() = parent.parent as ExpanderIsland

    @JvmField var expanded = false

    // animation data
    var startScale = 0f
    /**
     * Written by ExpanderAnimation before each run and read by setExpandAnimationFraction; the
     * fade views are only set when the two headers differ.
     */
    var endScale = 0f
    var startHeight = 0
    var endHeight = 0
    var fadingOutView: View? = null
    var fadingInView: View? = null
    var headerStartHeight = 0
    var headerEndHeight = 0

    // real sizes
    var collapsedHeight = 0
    var expandedHeight = 0
    var contentHeight = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerContainer = findViewById(R.id.portal_expander_header_root)
        arrowContainer = findViewById(R.id.portal_expander_header_arrow_root)
        contentContainer = findViewById(R.id.portal_expander_content_root)
        arrow = arrowContainer.getChildAt(0)
        headerClicker = findViewById(R.id.portal_expander_header_clicker)
        headerClicker.setOnClickListener {
            // Clicks are ignored while the group has an animation attached; the group is expected
            // three parents up from the expander.
            val group = parent.parent.parent as ExpanderGroup
            if (group.animation == null) group.expandCallback?.invoke(this)
        }
    }

    /**
     * Linear interpolation for one frame as fraction goes from 0 to 1. For example, expanding with
     * startHeight 0 and endHeight 400 at fraction 0.25 gives a content height of 100, and the
     * arrow's scaleY going from 1 to -1 is 0.5.
     */
    fun setExpandAnimationFraction(fraction: Float) {
        // animate arrow
        arrow.scaleY = startScale + ((endScale - startScale) * fraction)
        // animate content height
        val contentParams = contentContainer.layoutParams as LayoutParams
        contentParams.height =
            (startHeight + ((endHeight - startHeight) * fraction)).toInt()
        contentParams.gravity = Gravity.TOP

        // cross-fade headers: the old one fades out during the first half, the new one replaces it in the second
        fadingInView?.let {
            if (fraction < 0.5f) {
                fadingOutView!!.alpha = 1f - (2 * fraction)
            } else {
                // At the halfway point the outgoing header is swapped for the incoming one; the
                // parent check keeps later frames from swapping it again.
                if (it.parent == null) {
                    headerContainer.removeViewAt(0)
                    headerContainer.addView(it)
                }
            }

            // Fades the new header in over the second half: fraction 0.75 gives alpha 0.5, and the
            // value is capped at 1.
            val alpha = (fraction - 0.5f) * 2
            it.alpha = if (alpha > 1) 1f else alpha

            val headerHeight =
                (headerStartHeight + ((headerEndHeight - headerStartHeight) * fraction)).toInt()
            headerContainer.layoutParams.height = headerHeight
            arrowContainer.layoutParams.height = headerHeight

            contentParams.topMargin = headerHeight
        }
        contentContainer.layoutParams = contentParams
    }

    /**
     * Measures headers and content against the group width and lays out the resting state for the
     * current expanded flag; it adds header and content views, so it is meant to run once per
     * expander.
     */
    fun setupSizes(parentWidth: Int) {
        // setup header
        val headerWidth = parentWidth - headerContainer.paddingLeft
        val headerLayoutParams = headerContainer.layoutParams as MarginLayoutParams
        val headerWidthSpec = MeasureSpec.makeMeasureSpec(
            headerWidth - headerLayoutParams.rightMargin, MeasureSpec.EXACTLY
        )
        val unspecHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // A positive fixed layout height is used as is; otherwise the header is measured at its
        // exact available width with unbounded height.
        collapsedHeight = if (0 < collapsedHeader!!.layoutParams.height) collapsedHeader!!.layoutParams.height
        else {
            collapsedHeader!!.measure(headerWidthSpec, unspecHeightSpec)
            collapsedHeader!!.measuredHeight
        }
        if (expandedHeader !== collapsedHeader) {
            expandedHeight = if (0 < expandedHeader!!.layoutParams.height) expandedHeader!!.layoutParams.height
            else {
                expandedHeader!!.measure(headerWidthSpec, unspecHeightSpec)
                expandedHeader!!.measuredHeight
            }
        } else expandedHeight = collapsedHeight
        headerContainer.layoutParams.height = if (expanded) expandedHeight else collapsedHeight
        arrowContainer.layoutParams.height = if (expanded) expandedHeight else collapsedHeight
        headerClicker.layoutParams.height = if (expanded) expandedHeight else collapsedHeight

        // setup content
        if (0 < content!!.layoutParams.height) contentHeight = content!!.layoutParams.height
        else {
            // The content is measured at the full parent width, and the result is pinned into its
            // layout height for later layouts.
            content!!.measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.UNSPECIFIED)
            )
            contentHeight = content!!.measuredHeight
            content!!.layoutParams.height = contentHeight
        }
        val contentLayoutParams = contentContainer.layoutParams as LayoutParams
        contentLayoutParams.gravity = Gravity.TOP
        contentLayoutParams.topMargin = if (expanded) expandedHeight else collapsedHeight
        contentLayoutParams.height = if (expanded) contentHeight else 0
        contentContainer.layoutParams = contentLayoutParams
        // Only the current state's header is attached; content is attached only while expanded,
        // and the arrow is set to -1 to match.
        headerContainer.addView(if (expanded) expandedHeader else collapsedHeader)
        if (expanded) {
            contentContainer.addView(content)
            arrow.scaleY = -1f
        }
    }
}

/*
 * A card that wraps exactly one LinearLayout child from XML and treats that layout's children as
 * Expander rows. After inflation the container is cached, and expanders are read, counted, located
 * and moved between islands through it, so appendExpandersFrom empties the source island into this
 * one in order.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

class ExpanderIsland(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    lateinit var container: LinearLayout

    override fun addView( child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A second direct child fails this check with IllegalStateException, which keeps index 0
        // pointing at the container.
        check(childCount == 0)

        super.addView(child, index, params)
    }

    override fun removeView(view: View) = throw UnsupportedOperationException()
    override fun removeViewAt(index: Int) = throw UnsupportedOperationException()
    override fun removeViews(start: Int, count: Int) = throw UnsupportedOperationException()

    override fun onFinishInflate() {
        super.onFinishInflate()

        container = getChildAt(0) as LinearLayout
    }


    val expandersCount: Int
        get() = container.childCount

    fun appendExpandersFrom(island: ExpanderIsland) {
        island.detachExpanders(0, island.expandersCount).forEach { container.addView(it) }
    }


    /**
     * The expanders are the container's own children, so there is no separate list to update here:
     * the caller removes the view from the container itself (IslandsSingleExpandToggle).
     */
    @Suppress("UNUSED_PARAMETER")
    fun removeExpanderAt(index: Int) {
    }

    fun getExpanderAt(index: Int) = container.getChildAt(index) as Expander

    fun indexOfExpander(expander: Expander) = container.indexOfChild(expander)

    /**
     * Views are collected before removeViews runs, because removal shifts later indices; start 1
     * and count 2 take children 1 and 2.
     */
    fun detachExpanders(start: Int, count: Int) = Array(count) { start + it }
        .map { this@ExpanderIsland.getExpanderAt(it) }
        .also { container.removeViews(start, count) }
        .toTypedArray()
}

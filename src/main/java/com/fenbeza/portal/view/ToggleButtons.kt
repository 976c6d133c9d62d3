/*
 * Shows a card holding a selector view beneath a horizontal row of text or image buttons.
 * setButtons fills the row and wires each button's click to select(index), and onMeasure then
 * hands the selector each button's measured width. select moves the selection through
 * setSelection, animates the selector from its old left edge to the offset it computes for the new
 * index over 150 ms, and then runs SelectionChangedFunction. desiredHeight is shared by the
 * selector and every button.
 */
package com.fenbeza.portal.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.graphics.dpToPxInt
import app.portal.builder.Colors
import app.portal.widget.SelectionChangedFunction
import app.portal.widget.ToggleAnimatorListener

/**
 * Row of buttons of which one is selected, marked by a ToggleSelector that slides behind it.
 */
class ToggleButtons(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    private val selector = ToggleSelector(context, null)
    val buttonsLayout = LinearLayout(context)
    var selectedIndex = 0
        private set
    var onSelectedIndexChanged: ((Int) -> Unit)? = null
    private var desiredHeight = dpToPxInt(36)

    init {
        // Added first, so the frame draws the selector under the button row.
        addView(selector, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(buttonsLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        selector.setDesiredHeight(desiredHeight)
    }

    fun setDesiredHeight(height: Int) {
        desiredHeight = height
        selector.setDesiredHeight(height)
        // Buttons already in the row are resized here; buttons made later take desiredHeight in
        // setButtons.
        for (i in 0 until buttonsLayout.childCount) buttonsLayout.getChildAt(i).layoutParams.height = height
        requestLayout()
    }

    fun setTextItems(items: List<String>) {
        Colors.loadColors(context)
        setButtons(items.map { text ->
            TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(Colors.parseColor("colPrimText"))
                setPadding(dpToPxInt(16), 0, dpToPxInt(16), 0)
            }
        })
    }

    // The icons are set by the caller once loaded.
    fun setIconsItems(items: List<String>) {
        setButtons(items.map {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER
                setPadding(dpToPxInt(16), 0, dpToPxInt(16), 0)
            }
        })
    }

    private fun setButtons(buttons: List<View>) {
        buttonsLayout.removeAllViews()
        for ((index, button) in buttons.withIndex()) {
            // Each listener keeps its own index, so clicking the third button calls select(2).
            button.setOnClickListener { select(index) }
            buttonsLayout.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, desiredHeight))
        }
    }

    // A negative index (a key not among the items) leaves no button selected.
    fun setSelection(index: Int) {
        selectedIndex = index
        selector.setPosition(index)
        requestLayout()
    }

    private fun select(index: Int) {
        // Clicking the selected button again starts no animation and sends no change.
        if (index == selectedIndex) return
        // Read before setSelection, so the animation starts where the selector was.
        val from = selector.rect.left.toInt()
        setSelection(index)
        ValueAnimator.ofInt(from, selector.sumSizesBefore(index)).apply {
            addUpdateListener(ToggleAnimatorListener(selector) {})
            duration = 150
            start()
        }
        SelectionChangedFunction(this, index).invoke()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after the row is measured, so the widths are current; they go in child order, and
        // an empty row gives an empty array.
        selector.setAllSizes(IntArray(buttonsLayout.childCount) { buttonsLayout.getChildAt(it).measuredWidth })
    }
}

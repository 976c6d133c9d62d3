/*
 * Shows an auto-roll count in a selector label that moves left and reads "OFF" for 0, and moves
 * right and shows the number otherwise.
 */
package com.fenbeza.zalnovio.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.graphics.bindView
import com.gardeza.zalnovio.net.R
import androidx.transition.TransitionManager

class AutoRollSwitcher(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
    private val selectorView by bindView<TextView>(R.id.auto_roll_selector)

    /**
     * -1 means never set, so the first assignment lays out without a transition. Gravity and
     * selection change only when the old or new value is at most 0. For example, going from 3 to 5
     * only rewrites the text, while going from 3 to 0 animates the label to the left.
     */
    var rollsCount: Int = -1
        set(value) {
            val oldValue = field

            if (oldValue <= 0 || value <= 0) {
                if (oldValue != -1) {
                    TransitionManager.beginDelayedTransition(this, null)
                }

                if (value == 0) {
                    (selectorView.layoutParams as LayoutParams).gravity = Gravity.LEFT
                    selectorView.text = "OFF"
                    selectorView.isSelected = false

                } else {
                    (selectorView.layoutParams as LayoutParams).gravity = Gravity.RIGHT
                    selectorView.text = value.toString()
                    selectorView.isSelected = true
                }

                selectorView.requestLayout()
            } else {
                selectorView.text = value.toString()
            }

            field = value
        }
}

/*
 * On each frame of an Int-valued animation, moves the toggle's rectangle to the animated value and
 * then calls onUpdate.
 */
package app.portal.widget

import android.animation.ValueAnimator
import com.fenbeza.portal.view.ToggleSelector

class ToggleAnimatorListener(private val toggle: ToggleSelector, val onUpdate: () -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        ToggleSelector.animateMoveRect(toggle, animation!!.animatedValue as Int)
        onUpdate()
    }
}

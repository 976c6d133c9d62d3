/*
 * Moves and fades one text view on each frame of a switch, taking the slide distance from the
 * switcher.
 */
package com.fenbeza.zalnovio.main.lobby.views

import android.animation.ValueAnimator
import android.widget.TextView

class SlideFadeUpdateListener(
        private val mode: Int,
        private val direction: Int,
        private val view: TextView,
        private val switcher: CustomTextSwitcher,
        private val text: CharSequence
) : ValueAnimator.AnimatorUpdateListener {
    
    companion object {
        // Slides the old text away while fading it out.
        const val OUT: Int = 0
        // Slides the new text in while fading it in.
        const val IN: Int = 1
    }
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // With offset 20 and direction 1, halfway puts OUT at -10 px and IN at +10 px, both at
        // alpha 0.5; at the end the out view sits 20 px away and invisible, the in view in place
        // and opaque.
        val animatedValue: Float = animation.animatedFraction
        when (mode) {
            OUT -> {
                view.translationX = -animatedValue * switcher.textAnimOffset * direction
                view.alpha = 1 - animatedValue
            }
            IN -> {
                view.translationX = (1 - animatedValue) * switcher.textAnimOffset * direction
                view.alpha = animatedValue
            }
            else -> throw NullPointerException()
        }
    }
}

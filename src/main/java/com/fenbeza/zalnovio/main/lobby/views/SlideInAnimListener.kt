/*
 * Puts the new text in the incoming view when its animation starts.
 */
package com.fenbeza.zalnovio.main.lobby.views

import android.animation.Animator
import android.widget.TextView

class SlideInAnimListener(
        private val view: TextView,
        private val switcher: CustomTextSwitcher,
        private val sequence: CharSequence,
        direction: Int
) : Animator.AnimatorListener {
    
    override fun onAnimationRepeat(animation: Animator) {}
    
    override fun onAnimationEnd(animation: Animator) {}
    
    override fun onAnimationCancel(animation: Animator) {}
    
    override fun onAnimationStart(animation: Animator) {
        view.text = sequence
        // Places the view at its starting offset before the first frame update, using the
        // switcher's current direction.
        view.translationX = switcher.textAnimOffset * switcher.featureDirection
    }
}

/*
 * Puts the old text in the outgoing view when its animation starts, so the text that was showing
 * is the one that slides out and fades.
 */
package com.fenbeza.zalnovio.main.lobby.views

import android.animation.Animator
import android.widget.TextView

class TextSetAnimListener(
        private val view: TextView,
        switcher: CustomTextSwitcher,
        private val sequence: CharSequence,
        direction: Int
) : Animator.AnimatorListener {
    
    override fun onAnimationRepeat(animation: Animator) {}
    
    override fun onAnimationEnd(animation: Animator) {}
    
    override fun onAnimationCancel(animation: Animator) {}
    
    override fun onAnimationStart(animation: Animator) {
        view.text = sequence
    }
}

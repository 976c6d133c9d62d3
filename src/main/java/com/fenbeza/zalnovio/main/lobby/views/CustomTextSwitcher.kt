/*
 * Switches between two stacked TextViews with a sliding fade when the text changes. The first
 * child shows the outgoing text and the second the incoming one; both must exist by
 * onFinishInflate. setText runs two 300 ms animators whose listeners set each view's text at start
 * and move and fade it on every frame.
 */
package com.fenbeza.zalnovio.main.lobby.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.gardeza.zalnovio.net.R

import app.anim.config.dimensionResources

class CustomTextSwitcher(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    private lateinit var outTextView: TextView
    private lateinit var inTextView: TextView
    
    internal val textAnimOffset: Float = resources.let {
        dimensionResources(it)
        it.getDimensionPixelSize(R.dimen.lobby_tab_switcher_text_anim_offset).toFloat()
    }
    
    /**
     * setFeatureDirection(true) stores -1, so old text leaves to the right and new text enters
     * from the left; the default 0 gives a fade with no slide.
     */
    internal var featureDirection: Int = 0
    
    private var outAnimator: ValueAnimator? = null
    private var inAnimator: ValueAnimator? = null
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        
        outTextView = getChildAt(0) as TextView
        inTextView = getChildAt(1) as TextView
    }
    
    fun setFeatureDirection(isPositive: Boolean) {
        featureDirection = if (isPositive) -1 else 1
    }
    
    fun setText(text: CharSequence) {
        // The text now in the incoming view becomes the outgoing text; if it is empty or equal to
        // the new text, the new text is set at once without animation.
        val outText: CharSequence = inTextView.text
        val direction: Int = featureDirection
        if (outText.isNotEmpty() && text.toString() != outText.toString()) {
            // Cancelling first stops an earlier switch from still writing translation and alpha to
            // the same views.
            outAnimator?.cancel()
            inAnimator?.cancel()
            outTextView.let { view ->
                outAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300L
                    addListener(TextSetAnimListener(view, this@CustomTextSwitcher, outText, direction))
                    addUpdateListener(SlideFadeUpdateListener(SlideFadeUpdateListener.OUT, direction, view, this@CustomTextSwitcher, outText))
                    start()
                }
            }
            inTextView.let { view ->
                inAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300L
                    addListener(SlideInAnimListener(view, this@CustomTextSwitcher, text, direction))
                    addUpdateListener(SlideFadeUpdateListener(SlideFadeUpdateListener.IN, direction, view, this@CustomTextSwitcher, text))
                    start()
                }
            }
        } else {
            inTextView.text = text
        }
    }
    
    fun setTextAlign(textAlign: Int) {
        // Mask 7 keeps only the horizontal gravity bits, so any vertical part of textAlign is
        // dropped.
        val gravityAlign: Int = textAlign and 7
        outTextView.apply {
            (layoutParams as FrameLayout.LayoutParams).gravity = gravityAlign
        }
        inTextView.apply {
            (layoutParams as FrameLayout.LayoutParams).gravity = gravityAlign
        }
    }
    
    
}

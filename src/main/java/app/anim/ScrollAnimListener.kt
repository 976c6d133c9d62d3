package app.anim

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import kotlin.jvm.internal.Ref

/**
 * Animation listener that drags the pager of its [PageScroller] by the change of the animated value since the previous frame.
 */
class ScrollAnimListener(
    val lastFraction: Ref.FloatRef,
    val host: PageScroller,
    val state: PageScroller.ScrollState
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // current animated value
        val nextFraction = animator.animatedValue as Float
        // delta change since last animation step
        val fractionDelta = nextFraction - lastFraction.element

        // move the inner view only while the drag is active
        host.viewPager.fakeDragBy(fractionDelta)


        // This equals setting it to nextFraction, so the next frame's delta is measured from this
        // one.
        lastFraction.element += fractionDelta
        // store progress to next state
        state.totalDistance -= fractionDelta
    }
}

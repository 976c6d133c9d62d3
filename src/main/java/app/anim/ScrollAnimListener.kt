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

        // Everything below runs only when b.m holds, but the bookkeeping after this block runs on
        // every frame, so the delta is consumed even when nothing moves.
        host.viewPager.s.run {
            // move the inner view only while the drag is active
            if (b.m) {
                // tricky things related to scroll by deltas:
                f -= fractionDelta
                // Only the whole-pixel part of f - g is scrolled, and the rest carries to the next
                // frame. For example, f - g = 2.6 scrolls 3 and leaves -0.4.
                val actualDelta = Math.round(f - g)
                g += actualDelta
                val time = SystemClock.uptimeMillis()

                // orientation 0 is horizontal
                val leftPos = if (a.orientation == 0) f else 0f
                val topPos = if (a.orientation == 0) 0f else f

                // Only one axis gets the delta, chosen by a.orientation; the other stays 0.
                val deltaX = if (a.orientation == 0) actualDelta else 0
                val deltaY = if (a.orientation == 0) 0 else actualDelta
                c.scrollBy(deltaX, deltaY)

                // dispatch a move event for the drag
                a(time, MotionEvent.ACTION_MOVE, leftPos, topPos)
            }
        }


        // This equals setting it to nextFraction, so the next frame's delta is measured from this
        // one.
        lastFraction.element += fractionDelta
        // store progress to next state
        state.remaining -= fractionDelta
    }
}

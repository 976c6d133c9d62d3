/*
 * Click handler for one tab. It notifies the strip's optional tab-click callback with the tab
 * index, then animates the pager to that page through the strip's PageScroller. A running scroll
 * animation is cancelled and replaced; if none is running, a fake drag is started. A new
 * ScrollState, built from the target index and the previous state, supplies the distance and
 * duration, and the animator's listeners share a scrolled amount and a cancel flag.
 */
package app.views.tabs;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.fenbeza.coreapp.views.PagerTabStrip;

import app.anim.PageScroller;
import app.anim.ScrollAnimListener;
import app.anim.FlingEndListener;
import app.anim.CancelFlagListener;

public final class TabClickListener implements View.OnClickListener {
    public final PagerTabStrip this$0;
    public final int $index;

    public TabClickListener(PagerTabStrip strip, int index) {
        this.this$0 = strip;
        this.$index = index;
    }

    @Override
    public final void onClick(View it) {
        PagerTabStrip strip = this.this$0;
        int index = this.$index;
        // The callback is optional and runs before any scrolling starts.
        Function1 onTabClick = strip.onTabClick;
        if (onTabClick != null) {
            onTabClick.invoke(Integer.valueOf(index));
        }
        PageScroller pageScroller = strip.pageScroller;
        // pageScroller is late-initialized, so a click before it is set throws.
        if (pageScroller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageScroller");
            throw null;
        }
        ValueAnimator runningAnimator = pageScroller.animator;
        // Cancelling the current animator stops its scroll before the new animation takes over.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        } else {
            // Start a fake drag on the pager unless it is already being dragged
            pageScroller.viewPager.beginFakeDrag();
        }
        // The new state is derived from the previous one and stored before the animator starts.
        PageScroller.ScrollState scroll = pageScroller.new ScrollState(index, pageScroller.state);
        pageScroller.state = scroll;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, scroll.distance);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(scroll.duration);
        // Mutable holders passed to the listeners so they can share the scrolled amount and cancel
        // flag across callbacks.
        Ref.FloatRef scrolled = new Ref.FloatRef();
        scrolled.element = 0.0F;
        animator.addUpdateListener(new ScrollAnimListener(scrolled, pageScroller, scroll));
        Ref.BooleanRef cancelled = new Ref.BooleanRef();
        cancelled.element = false;
        animator.addListener(new CancelFlagListener(cancelled));
        animator.addListener(new FlingEndListener(cancelled, pageScroller, scroll));
        // Stored so that the next click can find and cancel this animator.
        pageScroller.animator = animator;
        animator.start();
    }
}

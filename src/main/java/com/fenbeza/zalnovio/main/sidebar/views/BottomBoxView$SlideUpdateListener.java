package com.fenbeza.zalnovio.main.sidebar.views;

import a0.r.b.a;
import a0.r.c.t;

import android.animation.ValueAnimator;

public final class BottomBoxView$SlideUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final t cancelled;
  public final float startY;
  public final BottomBoxView view;
  public final float offset;
  public final a onEnd;
  
  public BottomBoxView$SlideUpdateListener(t cancelled, float startY, BottomBoxView view, float offset, a onEnd)
  {
    this.cancelled = cancelled;
    this.startY = startY;
    this.view = view;
    this.offset = offset;
    this.onEnd = onEnd;
  }
  
  /**
   * Linear in the animated fraction: start 0, offset 200 and fraction 0.25 give 50. Once
   * cancelled, further frames are ignored.
   */
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    if (!cancelled.f)
    {
      BottomBoxView target = view;
      float start = startY;
      target.setTranslationY((offset - startY) * animator.getAnimatedFraction() + start);
    }
  }
}

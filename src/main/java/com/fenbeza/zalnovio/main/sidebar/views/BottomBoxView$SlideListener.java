package com.fenbeza.zalnovio.main.sidebar.views;

import a0.r.b.a;
import a0.r.c.t;

import android.animation.Animator;

public final class BottomBoxView$SlideListener
  implements Animator.AnimatorListener
{
  public final t cancelled;
  /**
   * createSlideAnimator passes the same object as cancelled and cancelFlag.
   */
  public final t cancelFlag;
  public final a onEnd;
  
  public BottomBoxView$SlideListener(t cancelled, t cancelFlag, BottomBoxView view, float offset, a onEnd)
  {
    this.cancelled = cancelled;
    this.cancelFlag = cancelFlag;
    this.onEnd = onEnd;
  }
  
  public void onAnimationCancel(Animator animator)
  {
    // Android calls onAnimationEnd after a cancel, so setting this flag keeps onEnd from running.
    cancelFlag.f = true;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    if (!cancelled.f)
    {
      a callback = onEnd;
      if (callback != null) {
        callback.b();
      }
    }
  }
  
  public void onAnimationRepeat(Animator animator) {}
  
  public void onAnimationStart(Animator animator) {}
}

/*
 * Listens to the slide animation's lifecycle: a cancel sets a shared flag, and at the end onEnd
 * runs only if that flag is still clear. Since createSlideAnimator passes the same BooleanRef as
 * both cancelled and cancelFlag, a cancel followed by the end callback suppresses onEnd.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.animation.Animator;

public final class BottomBoxView$SlideListener
  implements Animator.AnimatorListener
{
  public final BooleanRef cancelled;
  public final BooleanRef cancelFlag;
  public final Function0 onEnd;
  
  public BottomBoxView$SlideListener(BooleanRef cancelled, BooleanRef cancelFlag, BottomBoxView view, float offset, Function0 onEnd)
  {
    this.cancelled = cancelled;
    this.cancelFlag = cancelFlag;
    this.onEnd = onEnd;
  }
  
  public void onAnimationCancel(Animator animator)
  {
    cancelFlag.element = true;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    if (!cancelled.element)
    {
      Function0 callback = onEnd;
      if (callback != null) {
        // onEnd is nullable, so the slide may finish without any follow-up action.
        callback.invoke();
      }
    }
  }
  
  public void onAnimationRepeat(Animator animator) {}
  
  public void onAnimationStart(Animator animator) {}
}

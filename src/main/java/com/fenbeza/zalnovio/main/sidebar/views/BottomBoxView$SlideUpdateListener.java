/*
 * Moves the box on each animation frame by interpolating translationY from the captured startY
 * toward offset, using the animated fraction. It shares the cancel flag with the lifecycle
 * listener, so frames that arrive after a cancel change nothing.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.animation.ValueAnimator;

public final class BottomBoxView$SlideUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final BooleanRef cancelled;
  public final float startY;
  public final BottomBoxView view;
  public final float offset;
  public final Function0 onEnd;
  
  public BottomBoxView$SlideUpdateListener(BooleanRef cancelled, float startY, BottomBoxView view, float offset, Function0 onEnd)
  {
    this.cancelled = cancelled;
    this.startY = startY;
    this.view = view;
    this.offset = offset;
    this.onEnd = onEnd;
  }
  
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    if (!cancelled.element)
    {
      BottomBoxView target = view;
      float start = startY;
      // With startY 0, offset 200 and fraction 0.25, translationY becomes (200 - 0) * 0.25 + 0 =
      // 50.
      target.setTranslationY((offset - startY) * animator.getAnimatedFraction() + start);
    }
  }
}

/*
 * A vertical linear layout with a custom bottom-box background that builds slide animations for
 * its own vertical position. createSlideAnimator runs 0 to 1 and attaches two listeners that share
 * a single cancel flag: one updates translationY each frame, the other runs onEnd only when the
 * animation was not cancelled.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.sidebar.bottombox.BottomBoxBackground;

import java.util.concurrent.atomic.AtomicInteger;


public final class BottomBoxView
  extends LinearLayout
{
  public Animator animator;
  public final SparseArray<View> views = new SparseArray();
  
  public BottomBoxView(Context context, AttributeSet attributes)
  {
    super(context, attributes);
    setOrientation(1);
    BottomBoxBackground background = new BottomBoxBackground(context);
    // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      setBackground(background);
    } else {
      setBackgroundDrawable(background);
    }
  }
  
  public final ValueAnimator createSlideAnimator(float offset, Function0<Unit> onEnd)
  {
    // The animator is returned without being started, so the caller decides when it runs.
    ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    BooleanRef cancelled = new BooleanRef();
    cancelled.element = false;
    // The start position is captured now, not when the animation starts, so a translation changed
    // in between is overwritten from this value.
    float startY = getTranslationY();
    slideAnimator.addUpdateListener(new BottomBoxView$SlideUpdateListener(cancelled, startY, this, offset, onEnd));
    // The same ref goes in twice, which lets a cancel seen by this listener also stop the updates
    // and the end callback.
    slideAnimator.addListener(new BottomBoxView$SlideListener(cancelled, cancelled, this, offset, onEnd));
    return slideAnimator;
  }
}

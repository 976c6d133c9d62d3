/*
 * Draws a round game-type background with an optional mode badge laid over it. setMode picks both
 * drawables from enum ordinals and registers this view as their callback. onSizeChanged computes
 * square bounds for each, and updateBounds applies them. onDraw paints the game drawable first, so
 * the badge always sits on top.
 */
package com.fenbeza.zalnovio.main.lobby.views;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.ZalnovioVariant;
import app.zalnovio.state.ModeType;
import app.graphics.ViewExtensionsKt;

public final class TileModeIconView
  extends View
{
  public Drawable gameDrawable;
  public Drawable modeDrawable;
  public Rect gameBounds = new Rect();
  public Rect modeBounds = new Rect();
  
  public TileModeIconView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Bounds stay empty until the first size change, so a drawable set before layout keeps its own
   * bounds until onSizeChanged calls this again.
   */
  public final void updateBounds()
  {
    Drawable drawable = gameDrawable;
    if (drawable != null)
    {
      if (gameBounds.isEmpty()) {
        drawable = null;
      }
      if (drawable != null) {
        drawable.setBounds(gameBounds);
      }
    }
    drawable = modeDrawable;
    if (drawable != null)
    {
      if (modeBounds.isEmpty()) {
        drawable = null;
      }
      if (drawable != null) {
        drawable.setBounds(modeBounds);
      }
    }
  }
  
  /**
   * The drawables only get their invalidations accepted, and so redraw this view, if this returns
   * true for them.
   */
  @Override
  public boolean verifyDrawable(Drawable who)
  {
    if ((who == gameDrawable) || (who == modeDrawable) || (super.verifyDrawable(who))) {
      return true;
    }
    return false;
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    Drawable drawable = gameDrawable;
    if (drawable != null) {
      drawable.draw(canvas);
    }
    drawable = modeDrawable;
    if (drawable != null) {
      drawable.draw(canvas);
    }
  }
  
  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
  {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Both radii come from the width alone. With width 100, the game radius is (int)(0.8 * 100 /
    // 2) = 40 and the mode radius is (int)(17.5) = 17.
    Rect bounds = new Rect(0, 0, width, height);
    float size = width;
    float divisor = 2;
    int gameRadius = (int)(0.8F * size / divisor);
    int modeRadius = (int)(size * 0.35F / divisor);
    int centerX = bounds.centerX();
    int centerY = bounds.centerY();
    // the mode badge sits near the bottom-left corner
    int modeCenterX = modeRadius / 2 + bounds.left;
    int modeCenterY = bounds.bottom - modeRadius / 3;
    gameBounds.set(centerX - gameRadius, centerY - gameRadius, centerX + gameRadius, centerY + gameRadius);
    modeBounds.set(modeCenterX - modeRadius, modeCenterY - modeRadius, modeCenterX + modeRadius, modeCenterY + modeRadius);
    updateBounds();
  }
  
  public final void setMode(ZalnovioVariant gameType, ModeType modeType)
  {
    Context context;
    Drawable drawable;
    // Ordinal 0 selects the short background and ordinal 1 the long one; any other ordinal throws
    // NoWhenBranchMatchedException.
    switch (gameType.ordinal())
    {
    default: 
      throw new NoWhenBranchMatchedException();
    case 1: 
      context = getContext();
      ContextUtilsKt.drawableContext(context);
      drawable = ViewExtensionsKt.getDrawable(context, R.drawable.bgmode_long);
      break;
    case 0: 
      context = getContext();
      ContextUtilsKt.drawableContext(context);
      drawable = ViewExtensionsKt.getDrawable(context, R.drawable.bgmode_short);
    }
    gameDrawable = drawable;
    // Ordinal 0 means no badge and ordinal 1 shows a star; any other ordinal throws.
    switch (modeType.ordinal())
    {
    default: 
      throw new NoWhenBranchMatchedException();
    case 1: 
      context = getContext();
      ContextUtilsKt.drawableContext(context);
      drawable = ViewExtensionsKt.getDrawable(context, R.drawable.ic_star_24dp);
      break;
    case 0: 
      drawable = null;
    }
    modeDrawable = drawable;
    // The callback lets an animated or changing drawable invalidate this view through
    // verifyDrawable.
    drawable = gameDrawable;
    if (drawable != null) {
      drawable.setCallback(this);
    }
    drawable = modeDrawable;
    if (drawable != null) {
      drawable.setCallback(this);
    }
    updateBounds();
    invalidate();
  }
}

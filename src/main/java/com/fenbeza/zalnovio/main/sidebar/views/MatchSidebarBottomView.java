package com.fenbeza.zalnovio.main.sidebar.views;

import a0.r.c.r_2;
import a0.r.c.w_2;
import a0.s.a;
import a0.v.h;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardeza.zalnovio.net.R;

import app.sidebar.bottombox.GameScoreView;
import app.graphics.ViewExtensionsKt;

/**
 * Same bindings as CashSidebarBottomView plus a score view. The layout must contain all five ids.
 */
public final class MatchSidebarBottomView
  extends LinearLayout
  implements GameScoreView
{
  /**
   * Entry order is 0 click area, 1 switcher, 2 separator, 3 score, 4 bet. Here bet is entry 4,
   * unlike the cash view.
   */
  public static final h[] delegatedProperties;
  public final a autoRollContainer = ViewExtensionsKt.bindView(this, R.id.auto_roll_container);
  public final a autoRollSwitcherView = ViewExtensionsKt.bindView(this, R.id.auto_roll_switcher);
  public final a autoRollSeparatorView = ViewExtensionsKt.bindView(this, R.id.auto_roll_separator);
  public final a scoreView = ViewExtensionsKt.bindView(this, R.id.sidebar_score);
  public final a betView = ViewExtensionsKt.bindView(this, R.id.sidebar_bet);
  
  public MatchSidebarBottomView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public View getAutoRollClickArea()
  {
    // The whole auto_roll_container acts as the click area.
    return (View)autoRollContainer.a(this, delegatedProperties[0]);
  }
  
  public View getAutoRollSeparator()
  {
    return (View)autoRollSeparatorView.a(this, delegatedProperties[2]);
  }
  
  public AutoRollSwitcher getAutoRollSwitcher()
  {
    return (AutoRollSwitcher)autoRollSwitcherView.a(this, delegatedProperties[1]);
  }
  
  public TextView getBet()
  {
    return (TextView)betView.a(this, delegatedProperties[4]);
  }
  
  public TextView getScore()
  {
    return (TextView)scoreView.a(this, delegatedProperties[3]);
  }
  
  static
  {
    // Entry order must match the indices used by the getters. The names and signatures mirror
    // those getters.
    h[] properties = new h[5];
    properties[0] = new r_2(MatchSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0);
    w_2.a.getClass();
    properties[1] = new r_2(MatchSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0);
    w_2.a.getClass();
    properties[2] = new r_2(MatchSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0);
    w_2.a.getClass();
    properties[3] = new r_2(MatchSidebarBottomView.class, "score", "getScore()Landroid/widget/TextView;", 0);
    w_2.a.getClass();
    properties[4] = new r_2(MatchSidebarBottomView.class, "bet", "getBet()Landroid/widget/TextView;", 0);
    w_2.a.getClass();
    delegatedProperties = properties;
  }
}

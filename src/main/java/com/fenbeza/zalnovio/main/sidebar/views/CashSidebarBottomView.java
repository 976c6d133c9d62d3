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

import app.sidebar.bottombox.AutoRollBetView;
import app.graphics.ViewExtensionsKt;

/**
 * Child views come from bindView delegates keyed by id. The layout must contain all four ids.
 */
public final class CashSidebarBottomView
  extends LinearLayout
  implements AutoRollBetView
{
  /**
   * Entry order is 0 click area, 1 switcher, 2 separator, 3 bet, and each getter must pass its own
   * entry.
   */
  public static final h[] delegatedProperties;
  public final a autoRollContainer = ViewExtensionsKt.bindView(this, R.id.auto_roll_container);
  public final a autoRollSwitcherView = ViewExtensionsKt.bindView(this, R.id.auto_roll_switcher);
  public final a autoRollSeparatorView = ViewExtensionsKt.bindView(this, R.id.auto_roll_separator);
  public final a betView = ViewExtensionsKt.bindView(this, R.id.sidebar_bet);
  
  public CashSidebarBottomView(Context context, AttributeSet attrs)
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
    return (TextView)betView.a(this, delegatedProperties[3]);
  }
  
  static
  {
    // Entry order must match the indices used by the getters. The names and signatures mirror
    // those getters.
    h[] properties = new h[4];
    properties[0] = new r_2(CashSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0);
    w_2.a.getClass();
    properties[1] = new r_2(CashSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0);
    w_2.a.getClass();
    properties[2] = new r_2(CashSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0);
    w_2.a.getClass();
    properties[3] = new r_2(CashSidebarBottomView.class, "bet", "getBet()Landroid/widget/TextView;", 0);
    w_2.a.getClass();
    delegatedProperties = properties;
  }
}

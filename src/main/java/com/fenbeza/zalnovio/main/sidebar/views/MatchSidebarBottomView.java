/*
 * A bottom bar for the match sidebar that exposes five child views (auto-roll click area,
 * auto-roll switcher, separator, score text and bet text) through the GameScoreView interface.
 * Each child is resolved by view id through a bindView delegate, and each getter hands that
 * delegate a KProperty from a static array built once at class load. The indices differ from the
 * cash variant: score takes slot 3 and bet moves to slot 4. Adding or reordering a property means
 * updating both the static block and the getters' indices together.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardeza.zalnovio.net.R;

import app.sidebar.bottombox.GameScoreView;
import app.graphics.ViewExtensionsKt;

public final class MatchSidebarBottomView
  extends LinearLayout
  implements GameScoreView
{
  public static final KProperty[] delegatedProperties;
  public final ReadOnlyProperty autoRollContainer = ViewExtensionsKt.bindView(this, R.id.auto_roll_container);
  public final ReadOnlyProperty autoRollSwitcherView = ViewExtensionsKt.bindView(this, R.id.auto_roll_switcher);
  public final ReadOnlyProperty autoRollSeparatorView = ViewExtensionsKt.bindView(this, R.id.auto_roll_separator);
  public final ReadOnlyProperty scoreView = ViewExtensionsKt.bindView(this, R.id.sidebar_score);
  public final ReadOnlyProperty betView = ViewExtensionsKt.bindView(this, R.id.sidebar_bet);
  
  public MatchSidebarBottomView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public View getAutoRollClickArea()
  {
    // The slots are fixed: 0 is the click area, 1 the switcher, 2 the separator, 3 the score and 4
    // the bet.
    return (View)autoRollContainer.getValue(this, delegatedProperties[0]);
  }
  
  public View getAutoRollSeparator()
  {
    return (View)autoRollSeparatorView.getValue(this, delegatedProperties[2]);
  }
  
  public AutoRollSwitcher getAutoRollSwitcher()
  {
    return (AutoRollSwitcher)autoRollSwitcherView.getValue(this, delegatedProperties[1]);
  }
  
  public TextView getBet()
  {
    // The bet sits at slot 4 here because the score occupies slot 3.
    return (TextView)betView.getValue(this, delegatedProperties[4]);
  }
  
  public TextView getScore()
  {
    return (TextView)scoreView.getValue(this, delegatedProperties[3]);
  }
  
  static
  {
    // The slots are filled in getter order 0 to 4, and each reference carries the property name
    // and getter signature its delegate is given.
    KProperty[] properties = new KProperty[5];
    properties[0] = new PropertyReference1Impl(MatchSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0);
    Reflection.property1((PropertyReference1Impl) properties[0]);
    properties[1] = new PropertyReference1Impl(MatchSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0);
    Reflection.property1((PropertyReference1Impl) properties[1]);
    properties[2] = new PropertyReference1Impl(MatchSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0);
    Reflection.property1((PropertyReference1Impl) properties[2]);
    properties[3] = new PropertyReference1Impl(MatchSidebarBottomView.class, "score", "getScore()Landroid/widget/TextView;", 0);
    Reflection.property1((PropertyReference1Impl) properties[3]);
    properties[4] = new PropertyReference1Impl(MatchSidebarBottomView.class, "bet", "getBet()Landroid/widget/TextView;", 0);
    Reflection.property1((PropertyReference1Impl) properties[4]);
    delegatedProperties = properties;
  }
}

/*
 * A bottom bar for the cash sidebar that exposes four child views (auto-roll click area, auto-roll
 * switcher, separator and bet text) through the AutoRollBetView interface. Each child is looked up
 * by view id through a bindView delegate. Each getter passes its own KProperty from a static array
 * to the delegate, and that array is filled once when the class loads. The slot order in that
 * array has to match the indices the getters use.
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

import app.sidebar.bottombox.AutoRollBetView;
import app.graphics.ViewExtensionsKt;

public final class CashSidebarBottomView
  extends LinearLayout
  implements AutoRollBetView
{
  public static final KProperty[] delegatedProperties;
  public final ReadOnlyProperty autoRollContainer = ViewExtensionsKt.bindView(this, R.id.auto_roll_container);
  public final ReadOnlyProperty autoRollSwitcherView = ViewExtensionsKt.bindView(this, R.id.auto_roll_switcher);
  public final ReadOnlyProperty autoRollSeparatorView = ViewExtensionsKt.bindView(this, R.id.auto_roll_separator);
  public final ReadOnlyProperty betView = ViewExtensionsKt.bindView(this, R.id.sidebar_bet);
  
  public CashSidebarBottomView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public View getAutoRollClickArea()
  {
    // Slot 0 belongs to the click area, slot 1 to the switcher, slot 2 to the separator and slot 3
    // to the bet; each getter reads the slot made for its own property name.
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
    return (TextView)betView.getValue(this, delegatedProperties[3]);
  }
  
  static
  {
    // Each reference records the property name and getter signature that its delegate receives,
    // and the array slots run 0 to 3 in the order the getters expect.
    KProperty[] properties = new KProperty[4];
    properties[0] = new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollClickArea", "getAutoRollClickArea()Landroid/view/View;", 0);
    Reflection.property1((PropertyReference1Impl) properties[0]);
    properties[1] = new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollSwitcher", "getAutoRollSwitcher()Lcom/fenbeza/zalnovio/main/sidebar/views/AutoRollSwitcher;", 0);
    Reflection.property1((PropertyReference1Impl) properties[1]);
    properties[2] = new PropertyReference1Impl(CashSidebarBottomView.class, "autoRollSeparator", "getAutoRollSeparator()Landroid/view/View;", 0);
    Reflection.property1((PropertyReference1Impl) properties[2]);
    properties[3] = new PropertyReference1Impl(CashSidebarBottomView.class, "bet", "getBet()Landroid/widget/TextView;", 0);
    Reflection.property1((PropertyReference1Impl) properties[3]);
    delegatedProperties = properties;
  }
}

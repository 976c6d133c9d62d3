package com.fenbeza.zalnovio.main.lobby.views;

import a0.r.b.a;

import android.view.View;

/**
 * Adapts a no-argument callback to a click listener. The clicked view is ignored.
 */
public final class TabSwitcher$Click
  implements View.OnClickListener
{
  public final a callback;
  
  public TabSwitcher$Click(a callback)
  {
    this.callback = callback;
  }
  
  public final void onClick(View view)
  {
    callback.b();
  }
}

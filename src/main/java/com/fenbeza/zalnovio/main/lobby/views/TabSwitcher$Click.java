/*
 * Forwards a view click to a stored Kotlin callback, ignoring which view was clicked, by calling
 * its invoke.
 */
package com.fenbeza.zalnovio.main.lobby.views;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class TabSwitcher$Click
  implements View.OnClickListener
{
  public final Function0 callback;
  
  public TabSwitcher$Click(Function0 callback)
  {
    this.callback = callback;
  }
  
  public final void onClick(View view)
  {
    callback.invoke();
  }
}

/*
 * The listener attached to unbound options. On each value change it gets the options manager from
 * the service locator for the stored context. It then passes the option's id and new value to
 * selectTab.
 */
package app.settings.options;

import android.content.Context;

import app.core2.ServicesKt;
import app.core2.TabbedOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OptionSaver extends Lambda<Unit> implements Function1<Option, Unit> {
  public final Context context;

  @Override
  public Unit invoke(Option it) {
    TabbedOptions tabbedOptions = ServicesKt.getServiceLocator(this.context).getOptionsManager();
    tabbedOptions.selectTab(it.id, it.value);
    return Unit.INSTANCE;
  }

  public OptionSaver(Context context) {
    super(1);
    this.context = context;
  }
}

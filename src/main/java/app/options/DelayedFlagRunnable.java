/*
 * Runnable that, when run, stores a captured boolean into an Option as 1 for true and 0 for false.
 */
package app.options;

import app.settings.options.Option;

public final class DelayedFlagRunnable implements Runnable {
  public final Option option;
  public final boolean value;

  public DelayedFlagRunnable(Option option, boolean z) {
    this.option = option;
    this.value = z;
  }

  @Override
  public final void run() {
    this.option.setValue(this.value ? 1 : 0);
  }
}

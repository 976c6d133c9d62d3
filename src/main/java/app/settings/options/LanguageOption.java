/*
 * The language picker option: id "LANGUAGE", order 90, no visibility rule, and unbound, so a
 * category attaches a saver to it.
 */
package app.settings.options;

import com.gardeza.zalnovio.net.R;

public final class LanguageOption extends Option {
  public LanguageOption(String name, int value) {
    super("LANGUAGE", name, 90, value, (String)null, (VisibilityRule)null, false, R.layout.options_item_language);
  }
}

/*
 * Combo-box settings option that keeps its list of choices and passes everything else to Option.
 */
package app.model;

import com.gardeza.zalnovio.net.R;

import app.settings.options.Option;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ComboOption extends Option {
    @NotNull public final List<String> items;

    public ComboOption(@NotNull String id, @NotNull String name, int displayOrder, @NotNull List<String> items,
                       int visibility, final String enabledStyle, Option.VisibilityRule visibilityRule, boolean enabled) {
        // The layout depends on enabledStyle, not on items: null gives the plain combo layout and
        // any other value gives the one with info.
        super(id, name, displayOrder, visibility, enabledStyle, visibilityRule, enabled,
                enabledStyle == null
                        ? R.layout.options_item_combo
                        : R.layout.options_item_combo_with_info);
        this.items = items;
    }
}

/*
 * Checkbox settings option that turns its boolean visibility into 1 or 0 for the base Option and
 * picks its row layout by whether info text is given.
 */
package app.model;

import com.gardeza.zalnovio.net.R;

import app.settings.options.Option;

import org.jetbrains.annotations.NotNull;

public class CheckOption extends Option {
    public final String info;

    public CheckOption(@NotNull String id, @NotNull String name, int displayOrder, boolean visibility,
                       String info, final String enabledStyle, Option.VisibilityRule visibilityRule, boolean enabled) {
        // A null info selects the plain check layout; any non-null info, even an empty one,
        // selects the layout with info.
        super(id, name, displayOrder, visibility ? 1 : 0, enabledStyle,
                visibilityRule, enabled, info == null ? R.layout.options_item_check : R.layout.options_item_check_with_info);
        this.info = info;
    }

    @Override public String toString() {
        return super.toString();
    }
}

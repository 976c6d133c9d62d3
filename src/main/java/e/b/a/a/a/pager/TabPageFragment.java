/*
 * Builds the options list for one tab from the category in tabInfo, which OptionsTabFragment must
 * have set before the adapter is requested.
 */
package e.b.a.a.a.pager;

import app.options.OptionsAdapter;
import app.options.OptionsTabFragment;
import app.settings.options.OptionCategory;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageFragment extends OptionsTabFragment {
    @Override
    public OptionsAdapter createTabAdapter() {
        OptionCategory optionCategory = this.tabInfo;
        if (optionCategory != null) {
            return new OptionsAdapter(optionCategory);
        }
        // A null tabInfo means the category was never assigned, so this throws rather than
        // building an empty adapter.
        Intrinsics.throwUninitializedPropertyAccessException("tabInfo");
        throw null;
    }
}

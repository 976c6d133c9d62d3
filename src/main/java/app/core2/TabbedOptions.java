/*
 * Holds the loaded option tabs and routes options to them: addOption attaches an option to the tab
 * whose categoryId matches, or parks it in optionsByTab under that id while no such tab is loaded.
 * findOption searches only the loaded tabs. Subclasses load tabs and handle selection; onAttach
 * just keeps the context.
 */
package app.core2;

import android.content.Context;
import app.settings.options.Option;
import app.settings.options.OptionCategory;
import app.settings.options.OptionIdMatcher;
import app.ui.StrictMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class TabbedOptions extends ServiceBase {
    public Context context;
    public final List<OptionCategory> tabs;
    /**
     * Options added for tab ids with no loaded tab, keyed by that id, each set in insertion order.
     */
    public final StrictMap<String, Set<Option>> optionsByTab;

    public TabbedOptions() {
        this.tabs = new ArrayList<>();
        this.optionsByTab = new StrictMap<>();
    }

    public final int getTabCount() {
        return this.tabs.size();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public abstract void loadTabs(Function0<Unit> onLoaded);

    public abstract void selectTab(String tabId, int position);

    public final void addOption(String tabId, Option option) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(option, "option");
        // Finds the first tab whose categoryId equals tabId, leaving tab null when none matches.
        Iterator<OptionCategory> iterator = this.tabs.iterator();

        OptionCategory tab;
        while (true) {
            if (iterator.hasNext()) {
                OptionCategory candidate = iterator.next();
                if (!Intrinsics.areEqual(candidate.categoryId, tabId)) {
                    continue;
                }

                tab = candidate;
                break;
            }

            tab = null;
            break;
        }

        if (tab != null) {
            Option[] extendedOptions = {option};
            tab.options.addAll(extendedOptions, true);
        } else {
            // Keep options for tabs that are not loaded yet
            this.optionsByTab.getOrPut(tabId, OptionSetFactory.instance).add(option);
        }

    }

    /**
     * Only tabs are searched, so parked options are not found; throws NoSuchElementException when
     * no tab contains the id, else returns the first matching option in the first tab that does.
     */
    public final Option findOption(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        for (OptionCategory tab : this.tabs) {
            if (tab.containsOption(optionId)) {
                return ServicesKt.firstMatching(tab.options, new OptionIdMatcher(optionId));
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Shared supplier for getOrPut: a new LinkedHashSet per absent key, so parked options keep
     * insertion order and an equal option is stored once.
     */
    public static final class OptionSetFactory extends Lambda<Set<Option>> implements Function0<Set<Option>> {
        public static final OptionSetFactory instance;

        @Override
        public Set<Option> invoke() {
            return new LinkedHashSet<>();
        }

        static {
            OptionSetFactory factory = new OptionSetFactory();
            instance = factory;
        }

        public OptionSetFactory() {
            super(0);
        }
    }
}

/*
 * Supplier that reads the strip's wrapTabs flag on every call, so callers see its current value
 * rather than a copy taken earlier.
 */
package app.views.tabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.coreapp.views.PagerTabStrip;

public final class ScrollFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public final PagerTabStrip this$0;

    public ScrollFlagProvider(PagerTabStrip strip) {
        super(0);
        this.this$0 = strip;
    }

    @Override
    public Boolean invoke() {
        return Boolean.valueOf(this.this$0.wrapTabs);
    }
}

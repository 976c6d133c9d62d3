/*
 * Builds a thin separator line whose height is fixed at one size unit regardless of any height
 * attribute, and colors it colPrimText at alpha 48 when bound.
 */
package app.portal.builder;

import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

public final class SeparatorBuilder extends ComponentView {
    public SeparatorBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_separator);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
        registerAttribute("height", HeightIgnoredSetter.INSTANCE);
        // The height attribute is swallowed by HeightIgnoredSetter, so this fixed height stands.
        this.spacing.setHeight(ViewSize.Companion.fixed(1));
    }

    @Override
    public void onBind() {
        requireView().setBackgroundColor(Colors.INSTANCE.parseColorWithAlpha("colPrimText", 48));
    }
}

/*
 * Inflates the portal_strut layout with no attributes of its own; binding leaves the view exactly
 * as inflated.
 */
package app.portal.builder;

import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

public final class StrutBuilder extends ComponentView {
    public StrutBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_strut);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
    }

    @Override
    public void onBind() {
    }
}

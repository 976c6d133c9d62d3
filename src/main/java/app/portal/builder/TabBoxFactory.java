/*
 * Stateless function registered under "tabbox"; each invoke builds a TabBoxBuilder for the given
 * ViewMaker and parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TabBoxFactory extends kotlin.jvm.internal.Lambda<TabBoxBuilder> implements Function2<ViewMaker, ContainerViewBuilder, TabBoxBuilder> {
    /**
     * Shared through ViewMaker's builders map; the class declares no fields.
     */
    public static final TabBoxFactory INSTANCE = new TabBoxFactory();

    public TabBoxFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public TabBoxBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new TabBoxBuilder(vm, pb);
    }
}

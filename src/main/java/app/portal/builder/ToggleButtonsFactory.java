/*
 * Maps "togglebuttons" to a fresh ToggleButtonsBuilder for each component, built from the
 * ViewMaker and its parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ToggleButtonsFactory extends kotlin.jvm.internal.Lambda<ToggleButtonsBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ToggleButtonsBuilder> {
    /**
     * Singleton referenced from ViewMaker's builders map; the class declares no fields, so one
     * instance serves every ViewMaker.
     */
    public static final ToggleButtonsFactory INSTANCE = new ToggleButtonsFactory();

    public ToggleButtonsFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ToggleButtonsBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ToggleButtonsBuilder(vm, pb);
    }
}

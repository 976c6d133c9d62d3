/*
 * Stateless function stored under "slider" in ViewMaker; every call returns a separate
 * SliderBuilder for one component.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SliderFactory extends kotlin.jvm.internal.Lambda<SliderBuilder> implements Function2<ViewMaker, ContainerViewBuilder, SliderBuilder> {
    public static final SliderFactory INSTANCE = new SliderFactory();

    public SliderFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public SliderBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // A null argument throws before the builder is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new SliderBuilder(vm, pb);
    }
}

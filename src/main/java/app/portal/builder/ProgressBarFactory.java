/*
 * Stateless function registered as "progressbar"; each call creates a ProgressBarBuilder for the
 * given ViewMaker and parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProgressBarFactory extends kotlin.jvm.internal.Lambda<ProgressBarBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ProgressBarBuilder> {
    /**
     * Single shared instance referenced from ViewMaker's builders map; the class declares no
     * fields.
     */
    public static final ProgressBarFactory INSTANCE = new ProgressBarFactory();

    public ProgressBarFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ProgressBarBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ProgressBarBuilder(vm, pb);
    }
}

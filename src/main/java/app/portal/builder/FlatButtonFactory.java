/*
 * Stateless function stored under "flatbutton"; each call returns a new FlatButtonBuilder, which,
 * unlike ButtonFactory's result, is given no layout id here.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FlatButtonFactory extends kotlin.jvm.internal.Lambda<FlatButtonBuilder> implements Function2<ViewMaker, ContainerViewBuilder, FlatButtonBuilder> {
    public static final FlatButtonFactory INSTANCE = new FlatButtonFactory();

    public FlatButtonFactory() {
        // Arity 2 passed to Lambda matches the two parameters of invoke.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public FlatButtonBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new FlatButtonBuilder(vm, pb);
    }
}

/*
 * Stateless function registered as "iconbutton" in ViewMaker; each call yields a new
 * IconButtonBuilder for the given ViewMaker and parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IconButtonFactory extends kotlin.jvm.internal.Lambda<IconButtonBuilder> implements Function2<ViewMaker, ContainerViewBuilder, IconButtonBuilder> {
    public static final IconButtonFactory INSTANCE = new IconButtonFactory();

    public IconButtonFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public IconButtonBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // A null argument throws before any builder exists.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new IconButtonBuilder(vm, pb);
    }
}

/*
 * Maps the "icon" component type to a new PortalIconBuilder; the factory holds no state and is
 * shared through INSTANCE.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IconFactory extends kotlin.jvm.internal.Lambda<PortalIconBuilder> implements Function2<ViewMaker, ContainerViewBuilder, PortalIconBuilder> {
    public static final IconFactory INSTANCE = new IconFactory();

    public IconFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public PortalIconBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Null checks on both arguments run before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new PortalIconBuilder(vm, pb);
    }
}

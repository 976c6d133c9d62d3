/*
 * Stateless function that ViewMaker maps to "avatarpicker"; each call wraps the given ViewMaker
 * and parent container builder in a new AvatarPickerBuilder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AvatarPickerFactory extends kotlin.jvm.internal.Lambda<AvatarPickerBuilder> implements Function2<ViewMaker, ContainerViewBuilder, AvatarPickerBuilder> {
    public static final AvatarPickerFactory INSTANCE = new AvatarPickerFactory();

    public AvatarPickerFactory() {
        // Arity 2 passed to Lambda matches the two parameters of invoke.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public AvatarPickerBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new AvatarPickerBuilder(vm, pb);
    }
}

package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a new TextInputBuilder for each call. It is registered under "textinput" in ViewMaker's
 * builder map.
 */
public final class TextInputFactory extends FunctionReferenceImpl implements Function2<ViewMaker, ContainerViewBuilder, TextInputBuilder> {
    public static final TextInputFactory INSTANCE = new TextInputFactory();

    public TextInputFactory() {
        // Arity 2 matches the two arguments of Function2.
        super(2, TextInputBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public TextInputBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new TextInputBuilder(vm, pb);
    }
}

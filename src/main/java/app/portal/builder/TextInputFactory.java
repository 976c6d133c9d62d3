/*
 * Stateless function registered as "textinput"; each call creates a TextInputBuilder for the given
 * ViewMaker and parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TextInputFactory extends kotlin.jvm.internal.Lambda<TextInputBuilder> implements Function2<ViewMaker, ContainerViewBuilder, TextInputBuilder> {
    /**
     * One shared instance is enough because the factory declares no fields.
     */
    public static final TextInputFactory INSTANCE = new TextInputFactory();

    public TextInputFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public TextInputBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new TextInputBuilder(vm, pb);
    }
}

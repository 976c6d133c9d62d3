/*
 * Function registered as "text", kept apart from "textinput"; each call returns a new
 * TextViewBuilder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TextFactory extends kotlin.jvm.internal.Lambda<TextViewBuilder> implements Function2<ViewMaker, ContainerViewBuilder, TextViewBuilder> {
    public static final TextFactory INSTANCE = new TextFactory();

    public TextFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public TextViewBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Null checks run first, so a null argument throws before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new TextViewBuilder(vm, pb);
    }
}

/*
 * Stateless function stored under "combobox" in ViewMaker's builders map, creating a fresh
 * ComboboxBuilder for each component of that type.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ComboBoxFactory extends kotlin.jvm.internal.Lambda<ComboboxBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ComboboxBuilder> {
    /**
     * One shared instance is enough because the factory declares no fields.
     */
    public static final ComboBoxFactory INSTANCE = new ComboBoxFactory();

    public ComboBoxFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ComboboxBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ComboboxBuilder(vm, pb);
    }
}

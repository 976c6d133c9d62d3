/*
 * Maps the "datepicker" component type to a new DatePickerBuilder built from the given ViewMaker
 * and parent container builder; the factory keeps no state between calls.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DatePickerFactory extends kotlin.jvm.internal.Lambda<DatePickerBuilder> implements Function2<ViewMaker, ContainerViewBuilder, DatePickerBuilder> {
    public static final DatePickerFactory INSTANCE = new DatePickerFactory();

    public DatePickerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public DatePickerBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Either argument being null throws before the builder is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new DatePickerBuilder(vm, pb);
    }
}

/*
 * Maps "hbox" to a new BoxBuilder on each call; vertical boxes use the separate VBoxFactory and
 * VBoxBuilder rather than another BoxBuilder setting.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Registered under "hbox". It builds a BoxBuilder with its default row layout.
 */
public final class HBoxFactory extends Lambda<BoxBuilder> implements Function2<ViewMaker, ContainerViewBuilder, BoxBuilder> {
    public static final HBoxFactory INSTANCE = new HBoxFactory();

    public HBoxFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public BoxBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "vm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "pb");
        // Only the ViewMaker and parent are passed, without the layout id that ButtonFactory and
        // OverlayFactory supply.
        return new BoxBuilder(vm, pb);
    }
}

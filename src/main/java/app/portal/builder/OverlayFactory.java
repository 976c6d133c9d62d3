/*
 * Maps "overlay" to a GravityViewBuilder given the portal_overlay layout resource, so overlays
 * share the gravity builder with their own layout.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OverlayFactory extends Lambda<GravityViewBuilder> implements Function2<ViewMaker, ContainerViewBuilder, GravityViewBuilder> {
    public static final OverlayFactory INSTANCE = new OverlayFactory();

    public OverlayFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public GravityViewBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "vm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "pb");
        // Each call creates a new builder; nothing is cached in the factory.
        return new GravityViewBuilder(vm, pb, com.gardeza.zalnovio.net.R.layout.portal_overlay);
    }
}

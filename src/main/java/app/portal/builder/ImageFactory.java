/*
 * Function stored under "image" in ViewMaker's map, returning a fresh ImageViewBuilder for each
 * image component it is asked to build.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ImageFactory extends kotlin.jvm.internal.Lambda<ImageViewBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ImageViewBuilder> {
    public static final ImageFactory INSTANCE = new ImageFactory();

    public ImageFactory() {
        // Arity 2 passed to Lambda matches invoke's two parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ImageViewBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ImageViewBuilder(vm, pb);
    }
}

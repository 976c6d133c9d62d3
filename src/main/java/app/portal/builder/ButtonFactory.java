/*
 * Function stored under "button" in ViewMaker's builders map; each call makes a new ButtonBuilder
 * bound to the portal_button layout resource.
 */
package app.portal.builder;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonFactory extends Lambda<ButtonBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ButtonBuilder> {
    public static final ButtonFactory INSTANCE = new ButtonFactory();

    public ButtonFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ButtonBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "vm");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "pb");
        // Unlike most factories here, it passes a layout id as a third constructor argument.
        return new ButtonBuilder(vm, pb, R.layout.portal_button);
    }
}

/*
 * Builds an icon button that fetches its icon by name and shows it once loaded. The icon name
 * comes from the "icon" attribute, which iconDelegate reads lazily through the Kotlin property
 * reference in $$delegatedProperties. The component reserves a fixed 18 by 18 slot, while the icon
 * is requested at 12dp square. Binding starts an asynchronous request on the shared image loader,
 * and the callback puts the returned drawable on the inflated IconButton.
 */
package app.portal.builder;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import app.graphics.ViewExtensionsKt;

import com.gardeza.zalnovio.net.R;
import com.fenbeza.portal.view.IconButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public class IconButtonBuilder extends ComponentView {
    /**
     * Reads the "icon" attribute with a null default, and IconNameIdentity keeps the raw string
     * unchanged.
     */
    public final ParsedAttr<String> iconDelegate;
    /**
     * Kotlin delegation metadata: index 0 describes iconName and is passed to iconDelegate on
     * every read.
     */
    public static final KProperty<?>[] $$delegatedProperties = {new PropertyReference1Impl(IconButtonBuilder.class, "iconName", "getIconName()Ljava/lang/String;", 0)};
    /**
     * Both sides are 12dp converted to whole pixels, and this one instance is shared by every icon
     * button.
     */
    public static final Point iconSize = new Point(ViewExtensionsKt.dpToPxInt(12), ViewExtensionsKt.dpToPxInt(12));

    public IconButtonBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_iconbutton);
        this.iconDelegate = new ParsedAttr<>("icon", null, IconNameIdentity.INSTANCE);
        this.spacing.setHeight((ViewSize.Companion.fixed(18)));
        this.spacing.setWidth((ViewSize.Companion.fixed(18)));
    }

    private String getIconName() {
        return iconDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onBind() {
        final class ImageLoaded implements Function3<Boolean, String, Drawable, Unit> {

            @Override
            public Unit invoke(Boolean from, String id, Drawable drawable) {
                ((IconButton) requireView()).setIcon(drawable);
                return Unit.INSTANCE;
            }
        }
        // The callback casts the inflated view to IconButton, so the layout's root must be one;
        // the first argument is passed to the loader as true.
        this.viewMaker.imageLoader.requestImage(true, getIconName(), iconSize, new ImageLoaded());
    }
}

/*
 * Builds a banner container whose children each fill the whole banner. Attributes give a
 * background color and opacity, an optional background image, main alignment and padding, while
 * cornerRadius and elevation are rejected. Binding paints the background and, when an image is
 * set, defers the image request until the banner has been laid out. Closing forwards padding and
 * main alignment to a ChangeSetBuilder.
 */
package app.portal.builder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.ColorUtils;
import app.image.loader.ImageLoadCallback;
import com.fenbeza.portal.view.Banner;
import com.fenbeza.portal.view.PortalImageView;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BannerBuilder extends ContainerViewBuilder {
    /**
     * Property references handed to ParsedAttr.getValue; reads use index 0 for the image, 1 for
     * main alignment, 2 for padding, 3 for color and 4 for opacity.
     */
    public static final KProperty[] styleProperties;
    public final ParsedAttr bgImageProperty;
    /**
     * The color goes through Colors.parseColor and the opacity through hexadecimal parsing, e.g.
     * "80" gives 128.
     */
    public final ParsedAttr bgColorProperty = new ParsedAttr("bgColor", 0, ColorOpacityParser.COLOR);
    public final ParsedAttr bgOpacityProperty = new ParsedAttr("bgOpacity", 255, ColorOpacityParser.OPACITY);
    public final ParsedAttr mainAlignProperty = new ParsedAttr("mainAlign", "start", IdentityStringConverter.IDENTITY_SECOND);
    public final ParsedAttr paddingProperty = new ParsedAttr("padding", "0", IdentityStringConverter.IDENTITY_THIRD);

    static {
        KProperty[] properties = new KProperty[5];
        properties[0] = Reflection.property1(new PropertyReference1Impl(BannerBuilder.class, "image", "getImage()Ljava/lang/String;", 0));
        properties[1] = Reflection.property1(new PropertyReference1Impl(BannerBuilder.class, "mainAlign", "getMainAlign()Ljava/lang/String;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(BannerBuilder.class, "padding", "getPadding()Ljava/lang/String;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(BannerBuilder.class, "bgGradientColor", "getBgGradientColor()I", 0));
        properties[4] = Reflection.property1(new PropertyReference1Impl(BannerBuilder.class, "bgGradientOpacity", "getBgGradientOpacity()I", 0));
        styleProperties = properties;
    }

    public BannerBuilder(ViewMaker viewMaker, ContainerViewBuilder containerViewBuilder) {
        super(viewMaker, containerViewBuilder, R.layout.portal_banner);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(containerViewBuilder, "containerViewBuilder");
        // With the empty default, no image is requested at bind.
        this.bgImageProperty = new ParsedAttr("bgImage", "", IdentityStringConverter.IDENTITY_FIRST);
        // Both setters throw UnsupportedOperationException, so markup that gives either attribute
        // fails.
        registerAttribute("cornerRadius", UnsupportedSetter.UNSUPPORTED_FIRST);
        registerAttribute("elevation", UnsupportedSetter.UNSUPPORTED_SECOND);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Runs after the banner's own close; the builder is constructed against this banner and
        // receives padding and mainAlign before it is closed itself.
        ComponentView changeSetBuilder = new ChangeSetBuilder(this.viewMaker, this);
        KProperty[] properties = styleProperties;
        changeSetBuilder.onChange("padding", (String) this.paddingProperty.getValue(this, properties[2]));
        changeSetBuilder.onChange("mainAlign", (String) this.mainAlignProperty.getValue(this, properties[1]));
        changeSetBuilder.onClose();
    }

    @Override
    public void onBind() {
        // A height spacing value of -2 is rejected with UnsupportedOperationException before any
        // view is touched.
        if (!(this.spacing.height.value != -2)) {
            throw new UnsupportedOperationException();
        }
        final Banner banner = (Banner) requireView();
        KProperty[] properties = styleProperties;
        // setAlphaComponent replaces the alpha byte, e.g. color 0 with opacity 255 gives
        // 0xFF000000, opaque black.
        int bgColor = ColorUtils.setAlphaComponent(((Number) this.bgColorProperty.getValue(this, properties[3])).intValue(), ((Number) this.bgOpacityProperty.getValue(this, properties[4])).intValue());
        banner.setBackgroundColor(bgColor);
        if (((String) this.bgImageProperty.getValue(this, properties[0])).length() > 0) {
            // The image is requested once the banner knows its size.
            banner.setOnLayoutAction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The image property is read again here, so the value current at layout time
                    // is requested, sized to the image view's laid-out width and height.
                    String image = (String) BannerBuilder.this.bgImageProperty.getValue(BannerBuilder.this, styleProperties[0]);
                    ImageLoadCallback imageLoader = BannerBuilder.this.viewMaker.imageLoader;
                    PortalImageView imageView = banner.getImage();
                    imageLoader.requestImage(false, image, new Point(imageView.getWidth(), imageView.getHeight()), new ImageDrawableSetter(imageView));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onViewInflated() {
        // The inflated Banner view itself is the group that children are added to.
        setChildContainer((ViewGroup) requireView());
    }

    @Override
    public void addChild(ComponentView childBuilder) {
        Intrinsics.checkNotNullParameter(childBuilder, "childBuilder");
        super.addChild(childBuilder);
        // Each added child is followed by a call to onOpen on the banner.
        onOpen();
    }

    @Override
    public void applyChildBounds(View childView, ChildBounds childBounds) {
        Intrinsics.checkNotNullParameter(childView, "childView");
        Intrinsics.checkNotNullParameter(childBounds, "childBounds");
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT; the child's own bounds are ignored, so every
        // child covers the banner.
        childView.getLayoutParams().height = -1;
        childView.getLayoutParams().width = -1;
    }
}

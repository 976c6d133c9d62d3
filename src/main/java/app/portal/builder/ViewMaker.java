/*
 * Holds the shared context for building a portal view tree inside an already laid-out root
 * container: the map that turns a component type string into its builder factory, a stack of
 * active Handlers, the layout inflater, fonts, image loader and the page. The constructor
 * validates the root, loads colors from its context and, as its last step, creates the
 * TitledContainerBuilder with this instance once all other final fields are assigned. Handlers
 * must be pushed and popped in strict last-in, first-out order.
 */
package app.portal.builder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.graphics.PageBuilder;
import app.graphics.TypefaceProvider;
import app.image.loader.ImageLoadCallback;
import app.ui.StrictMap;

import com.fenbeza.portal.view.AugmentedEditText;

import java.util.ArrayDeque;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ViewMaker {
    public final boolean rootFlag;
    public final ImageLoadCallback imageLoader;
    public final TypefaceProvider fontsSource;
    public final ViewGroup rootContainer;
    // First child of the root container if it can take focus in touch mode, else null
    public final View focusableChild;

    /**
     * Stack with its top at the head: pushHandler adds with offerFirst and popHandler removes with
     * pollFirst.
     */
    public final ArrayDeque<Handler> handlers = new ArrayDeque<>();
    /**
     * Twenty-three component type names, each mapped to a stateless factory singleton that takes
     * this ViewMaker and the parent container builder.
     */
    public final StrictMap<String, Function2<ViewMaker, ContainerViewBuilder, ComponentView>> builders; // name, generator
    public final LayoutInflater inflater;
    public final TitledContainerBuilder containerBuilder;
    /**
     * Not set by the constructor, so it starts null until assigned elsewhere.
     */
    public AugmentedEditText editText;
    public final PageBuilder page;

    public interface Handler {
        void onChange(String oldValue, String newValue);
        void onClose();
        void onOpen();
        void onSelect(String selection);
    }

    // Removes the top handler, which must be the given one
    public final void popHandler(Handler handler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "handler");
        // On an empty stack pollFirst returns null, which never equals the non-null handler, so
        // popping with nothing pushed also throws. Pushing A then B and popping A throws with both
        // in the message, and B has already been removed.
        Handler pollFirst = this.handlers.pollFirst();
        if (handler != pollFirst) {
            throw new IllegalArgumentException((handler + " != " + pollFirst).toString());
        }
    }

    public final void pushHandler(Handler handler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "handler");
        this.handlers.offerFirst(handler);
    }

    public ViewMaker(ViewGroup viewGroup, boolean rootFlag, ImageLoadCallback imageLoadCallback, TypefaceProvider typefaceProvider, PageBuilder pageBuilder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "rootContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageLoadCallback, "imageLoader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typefaceProvider, "fontsSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageBuilder, "page");
        this.rootContainer = viewGroup;
        this.rootFlag = rootFlag;
        this.imageLoader = imageLoadCallback;
        this.fontsSource = typefaceProvider;
        this.page = pageBuilder;
        this.builders = new StrictMap<>(
           new Pair("avatarpicker", AvatarPickerFactory.INSTANCE),
           new Pair("banner", BannerFactory.INSTANCE),
           new Pair("button", ButtonFactory.INSTANCE),
           new Pair("combobox", ComboBoxFactory.INSTANCE),
           new Pair("datepicker", DatePickerFactory.INSTANCE),
           new Pair("expander", ExpanderFactory.INSTANCE),
           new Pair("expandergroup", ExpanderGroupFactory.INSTANCE),
           new Pair("flatbutton", FlatButtonFactory.INSTANCE),
           new Pair("hbox", HBoxFactory.INSTANCE),
           new Pair("icon", IconFactory.INSTANCE),
           new Pair("iconbutton", IconButtonFactory.INSTANCE),
           new Pair("image", ImageFactory.INSTANCE),
           new Pair("overlay", OverlayFactory.INSTANCE),
           new Pair("progressbar", ProgressBarFactory.INSTANCE),
           new Pair("separator", SeparatorFactory.INSTANCE),
           new Pair("slider", SliderFactory.INSTANCE),
           new Pair("strut", StrutFactory.INSTANCE),
           new Pair("tabbox", TabBoxFactory.INSTANCE),
           new Pair("table", TableFactory.INSTANCE),
           new Pair("text", TextFactory.INSTANCE),
           new Pair("textinput", TextInputFactory.INSTANCE),
           new Pair("togglebuttons", ToggleButtonsFactory.INSTANCE),
           new Pair("vbox", VBoxFactory.INSTANCE)
        );

        // Requires a measured root: a container not yet laid out reports 0 width or height and
        // fails here with IllegalArgumentException.
        if (!(this.rootContainer.getWidth() > 0 && this.rootContainer.getHeight() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Colors are loaded here because callbacks such as ImageDrawableSetter read them through
        // Colors.INSTANCE.
        Colors.INSTANCE.loadColors(this.rootContainer.getContext());
        View chdview = this.rootContainer.getChildAt(0);
        View view = null;
        if (chdview != null && chdview.isFocusable() && chdview.isFocusableInTouchMode()) {
            view = chdview;
        }
        this.focusableChild = view;
        LayoutInflater from = LayoutInflater.from(this.rootContainer.getContext());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(rootContainer.context)");
        this.inflater = from;
        // Created last and handed this instance, after every other final field is assigned.
        this.containerBuilder = new TitledContainerBuilder(this, rootFlag);
    }

    /**
     * Returns the page's size x component; getOffsetY below does the same for y.
     */
    public final int getOffsetX() {
        return this.page.size.x;
    }

    public final int getOffsetY() {
        return this.page.size.y;
    }
}

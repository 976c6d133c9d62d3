/*
 * Root builder of a page, with the view maker's root container as its child container. Each child
 * added to it gets a title attribute that writes into this builder and a ttl attribute that is
 * ignored. The child's view is kept for createView instead of being attached, and fillParent
 * decides whether the child takes its own pixel bounds or fills the container.
 */
package app.portal.builder;

import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TitledContainerBuilder extends ContainerViewBuilder {
    public final boolean fillParent;
    public String title;

    public TitledContainerBuilder(ViewMaker viewMaker, boolean fillParent) {
        super(viewMaker, null, 0);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        this.fillParent = fillParent;
        this.title = "";
        setChildContainer(viewMaker.rootContainer);
    }

    @Override
    public void addChildView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // The view is kept rather than attached, and a later child view replaces an earlier one.
        this.inflatedView = view;
    }

    /** The page's root view; the blank page a router starts with has none and shows as an empty box. */
    public View createView() {
        return inflatedView != null ? getInflatedView() : new android.widget.FrameLayout(viewMaker.rootContainer.getContext());
    }

    @Override
    public void onChildAdded(ComponentView childBuilder) {
        Intrinsics.checkNotNullParameter(childBuilder, "childBuilder");
        childBuilder.registerAttribute("title", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Any child that sets a title overwrites this field, so the last value set wins.
                TitledContainerBuilder.this.title = it;
                return Unit.INSTANCE;
            }
        });
        childBuilder.registerAttribute("ttl", IgnoredTtlSetter.INSTANCE);
    }

    @Override
    public void onParsed() {
    }

    @Override
    public void onBind() {
    }

    @Override
    public void applyChildBounds(View childView, ChildBounds childBounds) {
        Intrinsics.checkNotNullParameter(childView, "childView");
        Intrinsics.checkNotNullParameter(childBounds, "childBounds");
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        if (this.fillParent) {
            // With fillParent, the child's bounds are converted to pixels against the view maker's
            // X and Y offsets.
            layoutParams.width = childBounds.width.toPixels(this.viewMaker.getOffsetX());
            layoutParams.height = childBounds.height.toPixels(this.viewMaker.getOffsetY());
            return;
        }
        // Otherwise both sides are MATCH_PARENT (-1) and the bounds are ignored.
        layoutParams.width = -1;
        layoutParams.height = -1;
    }
}

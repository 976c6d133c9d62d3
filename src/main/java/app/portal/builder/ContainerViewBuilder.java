/*
 * Base for builders that hold child component views. onSelect looks up a factory by tag name in
 * viewMaker.builders, creates the child with this builder as its parent, then calls the onParsed
 * and onChildAdded hooks in that order. addChild applies the child's spacing through
 * applyChildBounds and then adds its view to childContainer, which must have been set with
 * setChildContainer beforehand.
 */
package app.portal.builder;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContainerViewBuilder extends ComponentView {
    public ViewGroup childContainer;

    public ContainerViewBuilder(ViewMaker viewMaker, ContainerViewBuilder containerViewBuilder, int i) {
        super(viewMaker, containerViewBuilder, i);
        Intrinsics.checkParameterIsNotNull(viewMaker, "viewMaker");
    }

    public void onSelect(String tagName) {
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        // A tag with no registered factory gives null here; the resulting failure on invoke is
        // caught and rethrown below.
        Function2<ViewMaker, ContainerViewBuilder, ComponentView> factory = this.viewMaker.builders.get(tagName);
        ComponentView create;
        try {
            create = factory.invoke(this.viewMaker, this);
        } catch (Exception e) {
            // Any failure while creating the child is wrapped with the tag name and this builder's
            // string form.
            throw new IllegalStateException(tagName + " " + this, e);
        }
        onParsed();
        onChildAdded(create);
    }

    public void addChildView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ViewGroup viewGroup = this.childContainer;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childContainer");
        }
        viewGroup.addView(view);
    }

    public final ViewGroup getChildContainer() {
        ViewGroup viewGroup = this.childContainer;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childContainer");
        }
        return viewGroup;
    }

    public void addChild(ComponentView childBuilder) {
        Intrinsics.checkParameterIsNotNull(childBuilder, "childBuilder");
        // Bounds are applied before the view is attached, so the child enters the container
        // already laid out with its spacing.
        applyChildBounds(childBuilder.requireView(), childBuilder.spacing);
        addChildView(childBuilder.requireView());
    }

    public final void setChildContainer(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "<set-?>");
        this.childContainer = viewGroup;
    }

    public void onChildAdded(ComponentView childBuilder) {
        Intrinsics.checkParameterIsNotNull(childBuilder, "childBuilder");
    }

    public void onParsed() {
    }

    /**
     * Subclasses decide how a child's spacing maps onto its view.
     */
    public abstract void applyChildBounds(View view, ChildBounds childBounds);
}

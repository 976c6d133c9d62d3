package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import android.view.View;

import app.graphics.ViewExtensionsKt;

/**
 * Looks up a view by id with the given lookup function, for use in lazy view properties.
 */
public final class ViewLookup extends Lambda implements Function2 {
    public final Function2 lookup;
    public final int id;

    /**
     * Retrieves the view with [id]; if the lookup finds none, it is reported and an exception is thrown.
     *
     * @return The view
     */
    @Override
    public Object invoke(Object target, Object desc) {
        KProperty property = (KProperty) desc;
        Intrinsics.checkNotNullParameter(property, "desc");
        View view = (View) lookup.invoke(target, this.id);
        if(view == null) {
            ViewExtensionsKt.viewNotFound(this.id, property);
            throw null;
        }
        return view;
    }
    public ViewLookup(Function2 viewFetcher, int id) {
        super(2);
        this.lookup = viewFetcher;
        this.id = id;
    }
}

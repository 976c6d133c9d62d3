package app.ui;

import a0.r.b.Function2;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;
import a0.v.KProperty;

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
    public Object f(Object target, Object desc) {
        KProperty property = (KProperty) desc;
        Intrinsics.e(property, "desc");
        View view = (View) lookup.f(target, this.id);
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

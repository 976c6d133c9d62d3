/*
 * A property initializer that turns a fixed array of view ids into a list of views, in id order,
 * using the supplied lookup function.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import android.view.View;

import app.graphics.ViewExtensionsKt;

import java.util.ArrayList;

public final class ViewListLookup extends Lambda implements Function2 {
    public final int[] ids;
    public final Function2 lookup;

    @Override
    public Object invoke(Object target, Object desc) {
        KProperty property = (KProperty) desc;
        Intrinsics.checkNotNullParameter(property, "desc");
        int[] ids = this.ids;
        // The list is presized to the number of ids.
        ArrayList views = new ArrayList(ids.length);
        for(int i: ids) {
            // The lookup receives the property owner and each id in turn.
            View view = (View) this.lookup.invoke(target, i);
            if(view == null) {
                // The first id with no view stops the build. viewNotFound is called with that id
                // and the property, and if it returns, a NullPointerException is thrown.
                ViewExtensionsKt.viewNotFound(i, property);
                throw null;
            }
            views.add(view);
        }
        return views;
    }
    public ViewListLookup(int[] ids, Function2 lookupViewGroup) {
        super(2);
        this.ids = ids;
        this.lookup = lookupViewGroup;
    }
}

/*
 * A stateless Kotlin function object that finds a child view by id inside a given view. It returns
 * null when no view matches, and one shared instance serves every caller.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class FindViewById extends Lambda<View> implements Function2<View, Integer, View> {
    public static final FindViewById instance = new FindViewById();

    @Override
    public View invoke(View view, Integer id) {
        Intrinsics.checkNotNullParameter(view, "$receiver");
        return view.findViewById(id.intValue());
    }

    public FindViewById() {
        super(2);
    }
}

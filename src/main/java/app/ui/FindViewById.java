package app.ui;

import a0.r.b.Function2;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import android.view.View;

public final class FindViewById extends Lambda implements Function2<View, Integer, View> {
    public static final FindViewById instance = new FindViewById();

    @Override
    public View f(View view, Integer id) {
        Intrinsics.e(view, "$receiver");
        return view.findViewById(id.intValue());
    }

    public FindViewById() {
        super(2);
    }
}

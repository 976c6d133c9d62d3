/*
 * Horizontal scroll view that reports each scroll change to an optional onScrolled callback,
 * passing the new x offset after the superclass has handled the change.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarScrollView extends HorizontalScrollView {

    public final void setRestoredScrollX(int value) {
        this.restoredScrollX = value;
    }

    public final Function1<Integer, Unit> getOnScrolled() {
        return (Function1<Integer, Unit>)this.onScrolled;
    }

    public final void setOnScrolled(Function1<? super Integer, Unit> callback) {
        this.onScrolled = callback;
    }

    @Override
    public void onScrollChanged(int x, int y, int ox, int oy) {
        super.onScrollChanged(x, y, ox, oy);
        Function1<? super Integer, Unit> callback = onScrolled;
        if (callback != null) {
            // Only x is forwarded; the vertical values are ignored.
            callback.invoke(x);
        }

    }

    /**
     * Stays -1 until setRestoredScrollX stores a value.
     */
    public int restoredScrollX = -1;
    public Function1<? super Integer, Unit> onScrolled;

    public AvatarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}

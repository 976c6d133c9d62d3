package com.fenbeza.portal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Image view that runs an action once it is laid out, when its size is known; right away if it
 * already is.
 */
public class PortalImageView extends AppCompatImageView {
    public Function0<Unit> onLayoutAction;

    public PortalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnLayoutAction(Function0<Unit> action) {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
            onLayoutAction = null;
            action.invoke();
        } else {
            onLayoutAction = action;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Function0<Unit> action = onLayoutAction;
        if (action != null) {
            onLayoutAction = null;
            action.invoke();
        }
    }
}

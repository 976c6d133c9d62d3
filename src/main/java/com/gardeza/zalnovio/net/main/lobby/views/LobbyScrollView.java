package com.gardeza.zalnovio.net.main.lobby.views;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.ui.Observable;
import app.graphics.ViewExtensionsKt;

public final class LobbyScrollView extends HorizontalScrollView {
    public final Observable<l<Integer, m>> scrollListeners;

    public LobbyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        j.e(context, "context");
        this.scrollListeners = new Observable<>(null, 1);
    }

    public final Observable<l<Integer, m>> getScrollListeners() {
        return this.scrollListeners;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Context context = getContext();
        j.d(context, "context");
        // Each layout restores the position saved in session slot 0. Setting an unchanged 0
        // triggers no onScrollChanged, so listeners are told about the start explicitly.
        setScrollX(ViewExtensionsKt.getNetServiceLocator(context).getSession().scrollPositions[0]);
        if (getScrollX() == 0) {
            this.scrollListeners.dispatch(ScrollToStartNotifier.INSTANCE);
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        Context context = getContext();
        j.d(context, "context");
        // Every position goes to session slot 0, which onLayout reads back.
        ViewExtensionsKt.getNetServiceLocator(context).getSession().scrollPositions[0] = left;
        this.scrollListeners.dispatch(new ScrollPositionNotifier(left));
    }
}

/*
 * A horizontal scroller that keeps its offset in slot 0 of the lobby holder from the service
 * locator, so the position outlives this view. It reports each offset change to the registered
 * listeners.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.ui.Observable;
import app.graphics.ViewExtensionsKt;

public final class LobbyScrollView extends HorizontalScrollView {
    public final Observable<Function1<Integer, Unit>> scrollListeners;

    public LobbyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Listeners receive the new horizontal scroll offset in pixels.
        this.scrollListeners = new Observable<>(null, 1);
    }

    public final Observable<Function1<Integer, Unit>> getScrollListeners() {
        return this.scrollListeners;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Restores the saved offset on every layout pass, after super has laid out the child so
        // the scroll range is known. A real change fires onScrollChanged, which stores the value
        // and notifies listeners.
        setScrollX(ViewExtensionsKt.getNetServiceLocator(context).getLobbyHolder().slots[0]);
        // Restoring 0 onto a view already at 0 fires no scroll change callback, so listeners are
        // told about position 0 explicitly here.
        if (getScrollX() == 0) {
            this.scrollListeners.dispatch(ScrollToStartNotifier.INSTANCE);
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The offset is saved before listeners are notified, so a listener that reads the holder
        // sees the new value.
        ViewExtensionsKt.getNetServiceLocator(context).getLobbyHolder().slots[0] = left;
        this.scrollListeners.dispatch(new ScrollPositionNotifier(left));
    }
}

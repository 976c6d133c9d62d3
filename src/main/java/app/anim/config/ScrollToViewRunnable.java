/*
 * Scrolls a ScrollView, when run, so that a given view comes into sight.
 */
package app.anim.config;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public final class ScrollToViewRunnable implements Runnable {
    public final ScrollView scrollView;
    public final View view;

    @Override
    public final void run() {
        Rect rect = new Rect();
        // getHitRect gives the view's bounds in its parent's coordinates, which match the scroll
        // content's only when the view is a direct child of the ScrollView's single child; false
        // asks for a smooth scroll.
        view.getHitRect(rect);
        ScrollView scrollView = this.scrollView;
        scrollView.requestChildRectangleOnScreen(scrollView.getChildAt(0), rect, false);
    }

    public ScrollToViewRunnable(ScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
    }
}

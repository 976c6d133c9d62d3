/*
 * Abstracts a view container that can add and remove views and supply layout params.
 */
package app.graphics;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {

    ViewGroup getContainer();

    default ViewGroup getRoot() {
        return getContainer();
    }

    void addView2(View view, int position);

    void removeView(View view);

    ViewGroup.LayoutParams getLayoutParams();
}

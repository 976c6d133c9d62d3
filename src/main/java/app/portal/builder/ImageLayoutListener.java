/*
 * Defers an image request until a view has been laid out, so the request can carry the target's
 * real pixel size. On the first layout change it unregisters itself and asks the image loader for
 * url sized to the target's inflated view. The nested callback then sets the returned drawable as
 * that view's background.
 */
package app.portal.builder;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.loader.ImageLoadCallback;
import androidx.core.view.ViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ImageLayoutListener implements View.OnLayoutChangeListener {
    public final ImageLoadCallback imageLoader;
    public final String url;
    public final ComponentView targetView;

    public ImageLayoutListener(ImageLoadCallback imageLoader, String url, ComponentView targetView) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.targetView = targetView;
    }

    /**
     * Inner class so it can read targetView from the enclosing listener; the Boolean and String
     * arguments are not used beyond the checks.
     */
    final class ImageLoadedCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {

        public ImageLoadedCallback() {
            super(3);
        }

        @Override // kotlin.jvm.functions.Function3
        public Unit invoke(Boolean bool, String str, Drawable drawable) {
            bool.booleanValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "imageDrawable");
            ViewCompat.setBackground(targetView.getInflatedView(), drawable);
            return Unit.INSTANCE;
        }
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "view");
        // Removing itself first makes this one-shot: later layout passes on v trigger no further
        // requests.
        v.removeOnLayoutChangeListener(this);
        ImageLoadedCallback callback = new ImageLoadedCallback();
        // Width and height are read after layout, so a view laid out at 300×200 pixels requests a
        // 300×200 image instead of 0×0.
        imageLoader.requestImage(false, url, new Point(targetView.getInflatedView().getWidth(),
                                                       targetView.getInflatedView().getHeight()),
                                 callback);
    }
}

/*
 * Defers an icon request until the ImageView has been laid out. On the first layout change it
 * detaches itself and shows a loading drawable if the view is large enough. It then asks the image
 * loader for the icon at the measured size. The inner callback puts the loaded drawable on the
 * view with a tint and an opacity, the same steps IconLoadCallback takes when no layout pass is
 * pending.
 */
package app.portal.builder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.graphics.ViewExtensionsKt;
import app.image.loader.BrokenImageDrawable;
import app.image.loader.ImageLoadCallback;
import app.progress.LoadingDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IconLayoutListener implements View.OnLayoutChangeListener {

   public final ImageView imageView;

   public final ImageLoadCallback imageLoader;

   public final String imageId;

   public final int color;

   public final int opacity;

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removing the listener first makes it one-shot, so later relayouts do not send the same
      // image request again.
      view.removeOnLayoutChangeListener(this);
      int width = this.imageView.getWidth();
      int height = this.imageView.getHeight();
      Point size = new Point(width, height);
      // The loading spinner needs both sides to be at least 36dp; smaller views keep their current
      // drawable while the request runs.
      int minSize = ViewExtensionsKt.dpToPxInt(36);
      if (size.x >= minSize && size.y >= minSize) {
         ImageView icon = this.imageView;
         Context context = this.imageView.getContext();
         icon.setImageDrawable(new LoadingDrawable(context));
      }

      final class LoadedIconCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
         @Override
         public Unit invoke(Boolean flag, String loadedId, Drawable drawable) {
            // A broken-image placeholder is only shown when the view is large enough for it
            if (!(drawable instanceof BrokenImageDrawable) || imageView.getWidth() >= ViewExtensionsKt.dpToPxInt(30) && imageView.getHeight() >= ViewExtensionsKt.dpToPxInt(30)) {
               imageView.setImageDrawable(drawable);
               // Images whose id starts with "bg_" keep their own colors. Every other image is
               // tinted with the configured color.
               if (!loadedId.startsWith("bg_")) {
                  imageView.setColorFilter(color);
               }

               // setImageAlpha only exists from API 16. Older devices fall back to setAlpha, which
               // fades the whole view instead of just its image.
               if (Build.VERSION.SDK_INT >= 16) {
                  imageView.setImageAlpha(opacity);
               } else {
                  imageView.setAlpha(opacity);
               }
            }
            return Unit.INSTANCE;
         }

         LoadedIconCallback() {
            super(3);
         }
      }

      // The size is read after layout, so the loader gets real pixel dimensions rather than zeros.
      this.imageLoader.requestImage(true, this.imageId, size, new LoadedIconCallback());
   }

   public IconLayoutListener(ImageView imageView, ImageLoadCallback imageLoader, String imageId, int color, int opacity) {
      this.imageView = imageView;
      this.imageLoader = imageLoader;
      this.imageId = imageId;
      this.color = color;
      this.opacity = opacity;
   }
}

/*
 * Applies a loaded icon to an ImageView once the image loader calls back with a drawable. A
 * broken-image drawable is skipped when the view is under 30dp on either side. Otherwise the
 * drawable is set, tinted unless its id has the "bg_" prefix, and given the stored opacity from 0
 * to 255.
 */
package app.portal.builder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import app.graphics.ViewExtensionsKt;
import app.image.loader.BrokenImageDrawable;
import app.image.loader.ImageLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IconLoadCallback extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
   @Override
   public Unit invoke(Boolean flag, String imageId, Drawable drawable) {
      // A broken-image placeholder is only shown when the view is large enough for it
      if (!(drawable instanceof BrokenImageDrawable) || this.imageView.getWidth() >= ViewExtensionsKt.dpToPxInt(30) && this.imageView.getHeight() >= ViewExtensionsKt.dpToPxInt(30)) {
         this.imageView.setImageDrawable(drawable);
         // The prefix is tested on the id passed to the callback, not on a stored one.
         if (!imageId.startsWith("bg_")) {
            this.imageView.setColorFilter(this.color);
         }

         // API 16 and above change only the image alpha; older versions change the alpha of the
         // whole view.
         if (Build.VERSION.SDK_INT >= 16) {
            this.imageView.setImageAlpha(this.opacity);
         } else {
            this.imageView.setAlpha(this.opacity);
         }
      }

      return Unit.INSTANCE;
   }

   public IconLoadCallback(ImageView imageView, ImageLoadCallback imageLoader, String imageId, int color, int opacity) {
      super(3);
      this.imageView = imageView;
      this.imageLoader = imageLoader;
      this.color = color;
      this.opacity = opacity;
   }

   public final ImageView imageView;

   public final ImageLoadCallback imageLoader;

   public final int color;

   public final int opacity;
}

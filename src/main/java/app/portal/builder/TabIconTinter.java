/*
 * Image-loader callback for a tab icon. It shows whatever drawable arrives. A broken-image
 * placeholder is first recolored to the secondary background color at half alpha, so it appears
 * muted.
 */
package app.portal.builder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import app.image.loader.BrokenImageDrawable;

import com.fenbeza.portal.view.PortalImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TabIconTinter extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
   @Override
   public Unit invoke(Boolean flag, String imageId, Drawable drawable) {
      BrokenImageDrawable brokenImage;
      if (drawable instanceof BrokenImageDrawable) {
         brokenImage = (BrokenImageDrawable) drawable;
      } else {
         brokenImage = null;
      }

      if (brokenImage != null) {
         // 128 out of 255 is about 50% alpha. With SRC_IN the placeholder keeps its shape but
         // takes this color.
         PorterDuffColorFilter filter = new PorterDuffColorFilter(ColorUtils.setAlphaComponent(Colors.INSTANCE.parseColor("colSecBG"), 128), PorterDuff.Mode.SRC_IN);
         brokenImage.iconDrawable.setColorFilter(filter);
      }

      // Runs for both normal and broken drawables; only the tint step above depends on the type.
      this.imageView.setImageDrawable(drawable);
      return Unit.INSTANCE;
   }

   public TabIconTinter(PortalImageView imageView) {
      super(3);
      this.imageView = imageView;
   }

   public final PortalImageView imageView;
}

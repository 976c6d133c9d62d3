/*
 * Builds an icon component from the portal_icon layout. On bind it reads the icon name, foreground
 * color and opacity attributes. It then requests the image at the view's current size, either
 * right away or, if layout is still pending, through an IconLayoutListener. A loading drawable is
 * shown while the request runs.
 */
package app.portal.builder;

import android.content.Context;
import android.graphics.Point;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.graphics.ViewExtensionsKt;
import app.image.loader.ImageLoadCallback;
import app.progress.LoadingDrawable;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PortalIconBuilder extends ComponentView {
   /**
    * Property references passed to ParsedAttr.getValue. Indices 0, 1 and 2 must stay in step with
    * iconProperty, fgColorProperty and fgOpacityProperty as read in onBind.
    */
   public static final KProperty<?>[] delegatedProperties;

   public final ParsedAttr iconProperty = new ParsedAttr("icon", null, IdentityMapper.identity);

   public final ParsedAttr fgColorProperty = new ParsedAttr("fgColor", null, ColorMapper.colorMapper);

   /**
    * The default of 255 means fully opaque. A given value goes through hexMapper, so "80" means
    * 128, about half opacity.
    */
   public final ParsedAttr fgOpacityProperty = new ParsedAttr("fgOpacity", 255, ColorMapper.hexMapper);

   @Override
   public void onBind() {
      ImageView icon = (ImageView) this.requireView();
      ImageLoadCallback imageLoader = this.viewMaker.imageLoader;
      String imageId = (String) this.iconProperty.getValue(this, delegatedProperties[0]);
      int color = ((Number) this.fgColorProperty.getValue(this, delegatedProperties[1])).intValue();
      int opacity = ((Number) this.fgOpacityProperty.getValue(this, delegatedProperties[2])).intValue();
      // The image request needs the view size, so wait for a layout pass if there was none yet
      if (!ViewCompat.isLaidOut(icon) || icon.isLayoutRequested()) {
         // Without a finished layout the view size would be 0×0, so the listener waits for the
         // first layout change and issues the request then.
         icon.addOnLayoutChangeListener(new IconLayoutListener(icon, imageLoader, imageId, color, opacity));
      } else {
         int width = icon.getWidth();
         int height = icon.getHeight();
         Point size = new Point(width, height);
         // Same 36dp rule as IconLayoutListener: the spinner is shown only if both sides reach it.
         int minSize = ViewExtensionsKt.dpToPxInt(36);
         if (size.x >= minSize && size.y >= minSize) {
            Context context = icon.getContext();
            icon.setImageDrawable(new LoadingDrawable(context));
         }
         // The callback sets the final drawable, replacing the spinner, or leaves the spinner if a
         // broken image arrives for a view under 30dp.
         imageLoader.requestImage(true, imageId, size, new IconLoadCallback(icon, imageLoader, imageId, color, opacity));
      }
   }

   public PortalIconBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
      super(viewMaker, parentViewBuilder, R.layout.portal_icon);
   }

   static {
      delegatedProperties = new KProperty<?>[]{
         Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortalIconBuilder.class, "iconImageName", "getIconImageName()Ljava/lang/String;", 0)),
         Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortalIconBuilder.class, "color", "getColor()I", 0)),
         Reflection.mutableProperty1(new MutablePropertyReference1Impl(PortalIconBuilder.class, "opacity", "getOpacity()I", 0))
      };
   }
}

/*
 * Image-load callback that shows a delivered drawable in a PortalImageView, first restyling a
 * BrokenImageDrawable with portal theme colors. The Boolean and String arguments are unboxed or
 * null-checked but otherwise unused.
 */
package app.portal.builder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.image.loader.BrokenImageDrawable;

import com.fenbeza.portal.view.PortalImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ImageDrawableSetter extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
    public final PortalImageView imageView;

    public ImageDrawableSetter(PortalImageView imageView) {
        super(3);
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(Boolean bool, String str, Drawable drawable) {
        // Unboxing makes a null Boolean throw NullPointerException; the value itself is discarded.
        bool.booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "d");
        Drawable drawable2 = drawable;
        if (drawable2 instanceof BrokenImageDrawable) {
            BrokenImageDrawable brokenImageDrawable = (BrokenImageDrawable) drawable2;
            Colors colors = Colors.INSTANCE;
            brokenImageDrawable.backgroundColor = colors.parseColor("colSecText");
            // backgroundColor is a plain field write, so invalidateSelf asks for a redraw with the
            // new color.
            brokenImageDrawable.invalidateSelf();
            // SRC_IN keeps the icon's shape but paints it in colSecBG at alpha 128 of 255, about
            // half opacity.
            brokenImageDrawable.iconDrawable.setColorFilter(new PorterDuffColorFilter(colors.parseColorWithAlpha("colSecBG", 128), PorterDuff.Mode.SRC_IN));
        }
        this.imageView.setImageDrawable(drawable);
        return Unit.INSTANCE;
    }
}

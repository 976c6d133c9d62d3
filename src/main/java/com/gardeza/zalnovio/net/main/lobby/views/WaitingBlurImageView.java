/*
 * Image view that, when given a resource id, shows a blurred copy of the bitmap scaled with center
 * crop. It falls back to the plain resource when the drawable is not a bitmap or any step throws.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;

public final class WaitingBlurImageView extends AppCompatImageView {
    public WaitingBlurImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // Center crop fills the view and cuts off the overflow while keeping the aspect ratio.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageResource(int resId) {
        // Any exception from loading, the bitmap check or the blur is caught, and the unblurred
        // resource is then set through super.
        try {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ContextUtilsKt.drawableContext(context);
            Drawable drawable = ViewExtensionsKt.getDrawable(context, resId);
            // Non-bitmap drawables, such as vectors, throw here and land in the catch, so they are
            // shown unblurred.
            if (!(drawable instanceof BitmapDrawable)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            Context bitmapContext = getContext();
            Intrinsics.checkNotNullExpressionValue(bitmapContext, "context");
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            // Passes a blur radius of 24 and false to blurBitmap. The result is set as a bitmap,
            // so this override does not call itself again.
            setImageBitmap(ViewExtensionsKt.blurBitmap(bitmapContext, bitmap, 24, false));
        } catch (Exception e) {
            // Fall back to the unblurred image
            super.setImageResource(resId);
        }
    }
}

/*
 * Frame layout that holds a background PortalImageView, found by id once inflation ends, and is
 * sized to a 4:1 width-to-height ratio. The image accessors forward to that view. They throw an
 * uninitialized-property exception if the view is absent, either before onFinishInflate or when
 * the layout has no view with that id.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Banner extends FrameLayout {

    public final PortalImageView getImage() {
        PortalImageView image = this.image;
        if (image != null) {
            return image;
        }
        Intrinsics.throwUninitializedPropertyAccessException("image");
        throw null;
    }

    public final void setImageDrawable(Drawable imageDrawable) {
        PortalImageView image = this.image;
        if (image != null) {
            image.setImageDrawable(imageDrawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
    }

    public final void setOnLayoutAction(Function0<Unit> action) {
        PortalImageView image = this.image;
        if (image != null) {
            image.setOnLayoutAction(action);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View imageView = findViewById(R.id.banner_background_image);
        // The cast fails if the id refers to a view of another type.
        image = (PortalImageView)imageView;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 1073741824 is MeasureSpec.EXACTLY, so a width of 1080 pixels makes children measure
        // against exactly 270 pixels of height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) / 4, 1073741824));
    }

    public PortalImageView image;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Draws an avatar as a checkable toggle whose background uses a state list to switch between the
 * scaled avatar alone and the avatar with a ring drawn over it. The constructor sizes the ring's
 * box from the avatar's size reduced by two named dimensions and pads it by the ring's thickness
 * on every side, and onMeasure reports that padded size. Checking the toggle runs a 200 ms
 * animator on the ring's progress.
 */
package app.portal.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

import app.anim.config.ContextUtilsKt;
import app.anim.config.ValueUpdateListener;
import app.graphics.ViewExtensionsKt;

@SuppressLint({"ViewConstructor"})
public final class AvatarToggle extends androidx.appcompat.widget.AppCompatToggleButton {
    public final int iconWidth;
    public RingDrawable ring;
    public final int preferredHeight;
    public final int preferredWidth;

    public AvatarToggle(Context context, Drawable drawable, float scale) {
        super(context);
        setTextOn("");
        setTextOff("");
        setText("");
        Resources resources = context.getResources();
        ContextUtilsKt.getScreenStateKey(resources);
        String packageName = context.getPackageName();
        int dimensionPixelSizeByName = ViewExtensionsKt.getDimensionPixelSizeByName(resources, "avatar_width_dif", packageName);
        Resources resources2 = context.getResources();
        ContextUtilsKt.getScreenStateKey(resources2);
        String packageName2 = context.getPackageName();
        int dimensionPixelSizeByName2 = ViewExtensionsKt.getDimensionPixelSizeByName(resources2, "avatar_height_dif", packageName2);
        this.iconWidth = (int) (((float) (drawable.getIntrinsicWidth() - dimensionPixelSizeByName)) * scale);
        ScaledDrawable scaledDrawable = new ScaledDrawable(drawable, scale);
        this.ring = new RingDrawable(context, (float) (drawable.getIntrinsicWidth() - dimensionPixelSizeByName), (float) (drawable.getIntrinsicHeight() - dimensionPixelSizeByName2), scale);
        // Left and top padding equal the ring's two stroke widths, which RingDrawable has already
        // scaled, so the ring fits around the icon.
        int inset = (int) (this.ring.ringThickness + this.ring.ringoutThickness);
        // Right and bottom insets are that padding minus the scaled difference dimension, and they
        // may be negative. Example with intrinsic width 100, width difference 10, scale 1, ring
        // thickness 4 and outer thickness 2: inset 6, rightInset -4, preferredWidth 100 + 6 - 4 =
        // 102. That equals the ring's box of 90 + 2 × 6, so the ring's centre at 51 lies in the
        // middle, and the icon layer spans 102 - 6 + 4 = 100 pixels.
        int rightInset = (int) (((float) inset) - (((float) dimensionPixelSizeByName) * scale));
        int bottomInset = (int) (((float) inset) - (((float) dimensionPixelSizeByName2) * scale));
        this.preferredHeight = (int) (((float) drawable.getIntrinsicHeight()) * scale + ((float) inset) + bottomInset);
        this.preferredWidth = (int) (((float) drawable.getIntrinsicWidth()) * scale + ((float) inset) + rightInset);
        // Only layer 0, the icon, is inset; the ring layer fills the whole bounds, which matches
        // the centre the ring computes from the same sizes.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{scaledDrawable, this.ring});
        layerDrawable.setLayerInset(0, inset, inset, rightInset, bottomInset);
        LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{scaledDrawable});
        layerDrawable2.setLayerInset(0, inset, inset, rightInset, bottomInset);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The checked entry must be added before the empty state set, because a state list uses
        // the first entry that matches and an empty set matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, layerDrawable);
        stateListDrawable.addState(new int[0], layerDrawable2);
        // setBackground exists only from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(stateListDrawable);
        } else {
            setBackgroundDrawable(stateListDrawable);
        }
    }

    public final int getIconWidth() {
        return this.iconWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.preferredWidth;
        int height = this.preferredHeight;
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, which caps the preferred size. 1073741824 is
        // MeasureSpec.EXACTLY, which takes the parent's size. UNSPECIFIED keeps the preferred
        // size. Height follows the same rules.
        if (mode != Integer.MIN_VALUE) {
            if (mode == 1073741824) {
                width = size;
            }
        } else {
            width = Math.min(width, size);
        }
        if (mode2 != Integer.MIN_VALUE) {
            if (mode2 == 1073741824) {
                height = size2;
            }
        } else {
            height = Math.min(height, size2);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        // Unchecking only calls super, so the state list switches to the icon-only layer with no
        // reverse animation.
        if (checked) {
            float start;
            RingDrawable ringDrawable = this.ring;
            // the very first check shows the ring at once, later checks animate it
            if (ringDrawable.animated) {
                start = 0.0f;
            } else {
                ringDrawable.animated = true;
                start = 1.0f;
            }
            RingProgressProperty ringProgressProperty = new RingProgressProperty(ringDrawable);
            FloatSetFunction ringAnimationUpdater = new FloatSetFunction(ringProgressProperty);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(start, 1.0f);
            ofFloat.addUpdateListener(new ValueUpdateListener(1, ringAnimationUpdater));
            ofFloat.setDuration(200L);
            ofFloat.start();
        }
        super.setChecked(checked);
    }
}

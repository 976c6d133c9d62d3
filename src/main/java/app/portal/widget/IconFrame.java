/*
 * A frame that holds one centred icon and shows selection by tinting and fading it. setSelected
 * switches the icon's colour filter between the two stored colours and its alpha between full and
 * partial, then updates the view's own selected state.
 */
package app.portal.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.graphics.ViewExtensionsKt;

@SuppressLint({"ViewConstructor"})
public final class IconFrame extends FrameLayout {
    public final ImageView iconView;
    public int selectedColor;
    public int unselectedColor;

    public IconFrame(Context context, int padding, int unselectedColor, int selectedColor) {
        super(context);
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.iconView = new ImageView(context);
        // Padding is horizontal only; the icon's gravity centres it vertically.
        setPadding(padding, 0, padding, 0);
        int size = ViewExtensionsKt.dpToPxInt(24);
        // A fixed 24 dp square; gravity 17 is Gravity.CENTER.
        this.iconView.setLayoutParams(new FrameLayout.LayoutParams(size, size, 17));
        addView(this.iconView);
        setClickable(true);
    }

    public final void setIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        // SRC_ATOP paints the colour only where the icon has pixels, so its shape is kept.
        this.iconView.setColorFilter(selected ? this.selectedColor : this.unselectedColor, PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= 16) {
            // 178 of 255 is about 70 percent opacity for the unselected icon. setImageAlpha needs
            // API 16, so older versions use setAlpha.
            this.iconView.setImageAlpha(selected ? 255 : 178);
        } else {
            this.iconView.setAlpha(selected ? 255 : 178);
        }
        super.setSelected(selected);
    }
}

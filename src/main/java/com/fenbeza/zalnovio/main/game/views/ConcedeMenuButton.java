/*
 * Board button whose background switches between an enabled and a disabled drawable as its click
 * availability changes. Both drawables are read once from the layout attributes in the
 * constructor. setEnabled and setClickAvailable keep clickAvailable and the background in step,
 * and isButtonEnabled hands that flag to BoardButton.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import app.locator.ResourceIds;

public final class ConcedeMenuButton extends BoardButton {
    public Drawable disabledBackground;
    public Drawable enabledBackground;
    public boolean clickAvailable = true;

    public ConcedeMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The disabled background comes from the first attribute of ResourceIds.titleIds; each
        // TypedArray is recycled right after its single read.
        TypedArray styles = context.obtainStyledAttributes(attrs, ResourceIds.titleIds);
        this.disabledBackground = styles.getDrawable(0);
        styles.recycle();
        Integer[] attrIds = {android.R.attr.background};
        int[] iArr = new int[1];
        for (int i = 0; i < 1; i++) {
            iArr[i] = attrIds[i].intValue();
        }
        TypedArray styles2 = context.obtainStyledAttributes(attrs, iArr);
        this.enabledBackground = styles2.getDrawable(0);
        styles2.recycle();
    }

    @Override // com.fenbeza.zalnovio.main.game.views.BoardButton
    public boolean isButtonEnabled() {
        return this.clickAvailable;
    }

    /**
     * Sets the flag, then swaps the background; a null drawable for the requested state leaves the
     * current background in place. setBackground needs API 16, so older versions fall back to
     * setBackgroundDrawable.
     */
    public final void setClickAvailable(boolean value) {
        int sdk = Build.VERSION.SDK_INT;
        this.clickAvailable = value;
        if (value) {
            Drawable drawable = this.enabledBackground;
            if (drawable != null) {
                if (sdk >= 16) {
                    setBackground(drawable);
                } else {
                    setBackgroundDrawable(drawable);
                }
            }
        } else {
            Drawable drawable2 = this.disabledBackground;
            if (drawable2 != null) {
                if (sdk >= 16) {
                    setBackground(drawable2);
                } else {
                    setBackgroundDrawable(drawable2);
                }
            }
        }
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling or disabling through View also swaps the background, so both paths give the
        // same look.
        setClickAvailable(enabled);
    }
}

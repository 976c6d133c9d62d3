/*
 * setIcon only forwards the drawable to setImageDrawable, so the icon replaces whatever image the
 * button showed before.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Button that shows an icon.
 */
public class IconButton extends AppCompatImageButton {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}

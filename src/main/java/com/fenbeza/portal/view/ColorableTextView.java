/*
 * Text view whose text color follows a ColorStateList read from its ColorableTextView attributes.
 * Without that attribute it falls back to a single normal-state list using the primary text color
 * at alpha 138. applyColor looks up one state at a time, and the constructor applies state_normal.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gardeza.zalnovio.net.R;

import app.graphics.Styleables;
import app.portal.builder.Colors;
import app.portal.widget.StateColorTarget;

public class ColorableTextView extends AppCompatTextView implements StateColorTarget {

    public final int defaultColor;
    public final ColorStateList colorStateList;

    @Override
    public final void applyColor(int state) {
        int color = defaultColor;
        color = colorStateList.getColorForState(new int[]{state}, color);
        int textColor = getCurrentTextColor();
        // Skips setTextColor when the color is unchanged.
        if (textColor != color) {
            setTextColor(color);
        }

    }

    public ColorableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultColor = Colors.INSTANCE.parseColorWithAlpha("colPrimText", 138);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorableTextView);
        // Reads index 0 of the styleable; without that attribute the fallback list is built.
        ColorStateList stateList = array.getColorStateList(0);
        if (stateList == null) {
            stateList = new ColorStateList(new int[][]{{R.attr.state_normal}}, new int[]{this.defaultColor});
        }

        this.colorStateList = stateList;
        this.applyColor(R.attr.state_normal);
        array.recycle();
    }
}

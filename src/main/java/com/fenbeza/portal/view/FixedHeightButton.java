package com.fenbeza.portal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button measured at the height last given to setDesiredHeight, whatever its text needs; before
 * that it measures as usual.
 */
public class FixedHeightButton extends AppCompatButton {
    public int desiredHeight = -1;

    public FixedHeightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setDesiredHeight(int height) {
        desiredHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (desiredHeight >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

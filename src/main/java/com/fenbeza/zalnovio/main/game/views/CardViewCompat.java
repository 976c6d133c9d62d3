/*
 * Wraps CardView so that, below API 21, an exact width or height is enlarged by twice the left or
 * top padding before CardView measures; on other versions it measures as CardView does.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardViewCompat extends CardView {
    public CardViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.cardview.widget.CardView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT < 21) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY, and only exact specs are enlarged: an exact 100
            // px width with 8 px left padding becomes 116 px, while AT_MOST and UNSPECIFIED specs
            // pass through unchanged.
            super.onMeasure(widthMode == 1073741824 ? View.MeasureSpec.makeMeasureSpec((getPaddingLeft() * 2) + widthSize, 1073741824) : widthMeasureSpec, heightMode == 1073741824 ? View.MeasureSpec.makeMeasureSpec((getPaddingTop() * 2) + heightSize, 1073741824) : heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

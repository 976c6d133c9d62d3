package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Takes its height from the parent and sets its width so a bitmap background keeps its aspect
 * ratio. Without a bitmap background it measures like a plain View.
 */
public final class GameCardBack extends View {
    public GameCardBack(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = getBackground();
        if (!(background instanceof BitmapDrawable)) {
            background = null;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) background;
        if (bitmapDrawable != null) {
            // Uses the height spec's size whatever its mode and ignores the width spec. Example: a
            // 120×200 bitmap at height 100 gives scale 2.0 and width 60. A height of 0 makes scale
            // infinite, so the width is 0.
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            float scale = ((float) bitmapDrawable.getIntrinsicHeight()) / ((float) size);
            setMeasuredDimension((int) (((float) bitmapDrawable.getIntrinsicWidth()) / scale), size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

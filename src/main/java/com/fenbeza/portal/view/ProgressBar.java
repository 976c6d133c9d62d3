package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import app.graphics.ViewExtensionsKt;
import app.progress.BaseDrawable;

/**
 * Portal progress bar: a rounded track with a fill for the progress (0..100), and a line of text
 * centred over it.
 */
public final class ProgressBar extends AppCompatTextView {

    /** Draws the track over the whole bounds and the fill over the progress share of them. */
    public static final class BarDrawable extends BaseDrawable {
        public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int progress;
        private final RectF rect = new RectF();

        @Override
        public void draw(Canvas canvas) {
            float radius = getBounds().height() / 2f;
            rect.set(getBounds());
            canvas.drawRoundRect(rect, radius, radius, trackPaint);
            rect.right = rect.left + rect.width() * progress / 100f;
            if (progress > 0) canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }

    public final BarDrawable drawable = new BarDrawable();

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(ViewExtensionsKt.dpToPxInt(20));
        ViewCompat.setBackground(this, drawable);
    }

    /** Text size in dp. */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setProgress(int progress) {
        drawable.progress = progress;
        drawable.invalidateSelf();
    }
}

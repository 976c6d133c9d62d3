/*
 * An ImageSpan that draws its drawable with its top-left at the span's x and the line's top,
 * shifted by fixed pixel offsets.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class IconSpan extends ImageSpan {
    public final float offsetX;
    public final float offsetY;

    // Set bits in defaultsMask replace the matching offsets with 0.
    public IconSpan(Drawable drawable, float offsetX, float offsetY, int defaultsMask) {
        super(drawable);
        float x = (defaultsMask & 2) != 0 ? 0.0F : offsetX;
        float y = (defaultsMask & 4) != 0 ? 0.0F : offsetY;
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float translateX = x + offsetX;
        float translateY = top + offsetY;
        // Save and restoreToCount in finally undo the translation even if drawing throws, so later
        // spans draw in untouched coordinates; the baseline y and bottom are not used.
        int save = canvas.save();
        canvas.translate(translateX, translateY);
        try {
            getDrawable().draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public IconSpan(Drawable drawable, float offsetX, float offsetY) {
        super(drawable);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}

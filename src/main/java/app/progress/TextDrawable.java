/*
 * Draws one line of text in its bounds, aligned left, centred or right, with capital letters
 * centred vertically. updateMetrics recomputes the cached text width and baseline offset on size
 * and bounds changes; a copy constructor backs mutate, and a ColorStateList, when set, picks the
 * paint colour from the drawable's state.
 */
package app.progress;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class TextDrawable extends BaseDrawable {
    public final TextPaint textPaint;
    /** The text paint under the name the avatar views use. */
    public final TextPaint paint;
    public Paint.Align align;
    public final Paint strokePaint;
    /**
     * Assigning it triggers nothing; call updateLayout afterwards so the width used for centre and
     * right alignment is recomputed.
     */
    public String text;
    public ColorStateList textColor;
    /**
     * Distance from the bottom of the bounds up to the baseline.
     */
    public int textY;
    public int textWidth;

    // The typeface argument is not used; the text is always drawn in sans serif.
    public TextDrawable(Typeface typeface, int defaultsMask) {
        int typefaceDefault = defaultsMask & 1;
        textPaint = new TextPaint();
        paint = textPaint;
        align = Paint.Align.LEFT;
        strokePaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        Typeface sansSerif = Typeface.SANS_SERIF;
        textPaint.setTypeface(sansSerif);
        strokePaint.setColor(Color.CYAN);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Dashes 5 px on and 5 px off, starting at phase 0.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F}, 0.0F));
        text = "";
    }

    /**
     * Returns this for chaining; setTextSize makes the same call without the result.
     */
    public TextDrawable withTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        updateMetrics();
        return this;
    }

    public void setTextSize(float textSize) {
        withTextSize(textSize);
    }

    public final void updateLayout() {
        updateMetrics();
    }

    // Recomputes the baseline offset (from the height of "A") and the width of the text.
    public final void updateMetrics() {
        // With empty text the previous textY and textWidth are kept.
        if (text.length() == 0) {
            return;
        }
        Rect textBounds = new Rect();
        Rect letterBounds = new Rect();
        textPaint.getTextBounds("A", 0, 1, letterBounds);
        // Centres the height of a capital A in the bounds. Example: 40 px bounds and an A spanning
        // -14 to 0 give (40 - 14) / 2 - 0 = 13, so the baseline sits 13 px above the bottom and
        // the letter's top 13 px below the top.
        textY = (getBounds().height() - letterBounds.height()) / 2 - letterBounds.bottom;
        String text = this.text;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int textX = 0;
        // Nothing is drawn for empty text or while the drawable is hidden; an Align value outside
        // the three cases leaves x at 0.
        if (text.length() != 0 && isVisible()) {
            switch (align) {
                case LEFT:
                    textX = getBounds().left;
                    break;
                case CENTER:
                    textX = getBounds().centerX() - textWidth / 2;
                    break;
                case RIGHT:
                    textX = getBounds().right - textWidth;
                    break;
                default:
                    break;
            }
            canvas.drawText(text, textX, getBounds().bottom - textY, textPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // The text size, truncated, stands in for the height.
        return (int) textPaint.getTextSize();
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth;
    }

    @Override
    public Drawable mutate() {
        return new TextDrawable(this);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateMetrics();
    }

    @Override
    public boolean onStateChange(int[] state) {
        ColorStateList textColor = this.textColor;
        if (textColor != null) {
            // The colour comes from getState(); when the list has no entry for it, the current
            // paint colour is kept. Returning true tells the framework the drawable changed.
            int colorForState = textColor.getColorForState(getState(), textPaint.getColor());
            textPaint.setColor(colorForState);
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int value) {
        textPaint.setAlpha(value);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public TextDrawable(TextDrawable drawable) {
        textPaint = new TextPaint();
        paint = textPaint;
        align = Paint.Align.LEFT;
        strokePaint = new Paint();
        textPaint.set(drawable.textPaint);
        textColor = drawable.textColor;
        textY = drawable.textY;
        textWidth = drawable.textWidth;
        text = drawable.text;
        align = drawable.align;
        strokePaint.set(drawable.strokePaint);
        // The new drawable starts with empty bounds, so non-empty source bounds run
        // onBoundsChange, and updateMetrics recomputes the copied cached values.
        setBounds(drawable.getBounds());
        setState(drawable.getState());
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}

/*
 * Draws a horizontal bar filled with a black to half-transparent white to black gradient. With no
 * end time it fills the bounds; with one it shrinks toward the centre in proportion to the time
 * left, redrawing itself every 10 ms until that time passes.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;

public final class CountdownBarDrawable extends BaseDrawable {
    public long totalDurationMillis;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no countdown; otherwise a wall-clock time in milliseconds, compared against
     * System.currentTimeMillis in draw.
     */
    public long endTimeMillis = -1L;

    @Override
    public void draw(Canvas canvas) {
        if (endTimeMillis != -1L) {
            long currentTimeMillis = System.currentTimeMillis();
            if (endTimeMillis > currentTimeMillis) {
                long totalWidth = getBounds().width();
                // Example: 400 px wide, 5000 ms total and 2500 ms left give 200 px, drawn from
                // centre - 100 to centre + 100. totalDurationMillis must be nonzero here.
                int remainingWidth = (int) ((endTimeMillis - currentTimeMillis) * totalWidth / totalDurationMillis);
                if (remainingWidth > 0) {
                    Rect bounds = getBounds();
                    int centerX = bounds.centerX();
                    int halfWidth = remainingWidth / 2;
                    int right = bounds.centerX() + halfWidth;
                    canvas.drawRect(centerX - halfWidth, bounds.top, right, bounds.bottom, barPaint);
                    scheduleSelf(new Runnable() {
                        @Override
                        public final void run() {
                            CountdownBarDrawable.this.invalidateSelf();
                        }
                    }, SystemClock.uptimeMillis() + 10L);
                }
            }
            // After the end time nothing is drawn and no further redraw is scheduled.
            return;
        }
        canvas.drawRect(getBounds(), barPaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        LinearGradient gradient = new LinearGradient(bounds.left, 0.0F, bounds.right, 0.0F,
                new int[]{Color.BLACK, Color.argb(127, 255, 255, 255), Color.BLACK}, null, Shader.TileMode.REPEAT);
        barPaint.setShader(gradient);
    }
}

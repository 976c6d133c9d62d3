/*
 * Draws a loading indicator as a still logo with a circle image spun around the center of the
 * bounds on top of it, optionally over a solid background. The init block loads both images and
 * derives a scale factor that maps the circle's intrinsic width to DEFAULT_SIZE. It also builds an
 * endless animator whose updates write rotation and invalidate the drawable. onBoundsChange sizes
 * and centers both images with that shared factor, draw reads rotation on every frame, and
 * visibility changes or the Animatable methods start and cancel the animator.
 */
package app.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import app.anim.config.drawableContext
import app.graphics.dpToPxInt
import app.graphics.getDrawable
import com.gardeza.zalnovio.net.R
import kotlin.math.min

/**
 * Loading indicator: a logo with a rotating circle drawn over it.
 */
class LoadingDrawable2(context: Context) : Drawable(), Animatable {

    /**
     * Repeats forever, so it stops only through cancel in stop or setVisible.
     */
    private val spinAnimator: ValueAnimator

    private val scale: Float
    private val logoDrawable: Drawable
    private val circleDrawable: Drawable

    var backgroundColor: Int = Color.TRANSPARENT

    var animateOnVisible = true
    /**
     * Degrees passed to canvas.rotate. Only spinAnimator writes it, so it keeps its last value
     * after a cancel.
     */
    var rotation: Float = 0f

    override fun draw(canvas: Canvas) {

        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }

        logoDrawable.draw(canvas)

        val rotationDegress = rotation
        val px = bounds.centerX().toFloat()
        val py = bounds.centerY().toFloat()
        // Saving, then restoring in finally, keeps the rotation from carrying into whatever the
        // caller draws after this drawable, even if the circle's draw throws.
        val rotationSavedCount = canvas.save()
        canvas.rotate(rotationDegress, px, py)
        try {
            circleDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(rotationSavedCount)
        }
    }

    override fun setAlpha(alpha: Int) {
        logoDrawable.alpha = alpha
        circleDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        logoDrawable.colorFilter = colorFilter
        circleDrawable.colorFilter = colorFilter
    }

    /**
     * Reported as translucent whatever the backgroundColor or alpha.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return DEFAULT_SIZE
    }

    override fun getIntrinsicHeight(): Int {
        return DEFAULT_SIZE
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val boundsLeft = bounds.left
        val boundsTop = bounds.top
        val boundsRight = bounds.right
        val boundsBottom = bounds.bottom
        val w = boundsRight - boundsLeft
        val h = boundsBottom - boundsTop

        // Dividing by scale brings the circle back to about DEFAULT_SIZE and shrinks the logo by
        // the same factor. For example, with a 108 px circle, a DEFAULT_SIZE of 36 and a 72 px
        // logo, scale is 3, which gives 36 and 24.
        val croppedCircleWidth = (circleDrawable.intrinsicWidth / scale).toInt()
        val croppedCircleHeight = (circleDrawable.intrinsicHeight / scale).toInt()
        val croppedLogoWidth = (logoDrawable.intrinsicWidth / scale).toInt()
        val croppedLogoHeight = (logoDrawable.intrinsicHeight / scale).toInt()

        // When the bounds fit the scaled circle, both images are centered at that size; otherwise
        // they shrink together.
        if (w >= croppedCircleWidth && h >= croppedCircleHeight) {
            logoDrawable.setBounds(
                    /* left=   */ boundsLeft + (w - croppedLogoWidth) / 2,
                    /* top=    */ boundsTop + (h - croppedLogoHeight) / 2,
                    /* right=  */ boundsLeft + (w + croppedLogoWidth) / 2,
                    /* bottom= */ boundsTop + (h + croppedLogoHeight) / 2
            )

            circleDrawable.setBounds(
                    /* left=   */ boundsLeft + (w - croppedCircleWidth) / 2,
                    /* top=    */ boundsTop + (h - croppedCircleHeight) / 2,
                    /* right=  */ boundsLeft + (w + croppedCircleWidth) / 2,
                    /* bottom= */ boundsTop + (h + croppedCircleHeight) / 2
            )
        } else {
            // The ratio compares the smaller side with the circle width. With the sizes above and
            // 30x40 bounds it is 30/36, which gives a 30 px circle and a 20 px logo centered in
            // the bounds.
            val croppingRatio = min(w, h) / croppedCircleWidth.toFloat()
            val centerX = (boundsLeft + boundsRight) / 2
            val centerY = (boundsTop + boundsBottom) / 2
            val roundedLogoWidth = (croppedLogoWidth * croppingRatio).toInt()
            val roundedLogoHeight = (croppedLogoHeight * croppingRatio).toInt()
            logoDrawable.setBounds(
                    /* left=   */ centerX - roundedLogoWidth / 2,
                    /* top=    */ centerY - roundedLogoHeight / 2,
                    /* right=  */ centerX + roundedLogoWidth / 2,
                    /* bottom= */ centerY + roundedLogoHeight / 2
            )

            val roundedCircleWidth = (croppedCircleWidth * croppingRatio).toInt()
            val roundedCircleHeight = (croppedCircleHeight * croppingRatio).toInt()
            circleDrawable.setBounds(
                    /* left=   */ centerX - roundedCircleWidth / 2,
                    /* top=    */ centerY - roundedCircleHeight / 2,
                    /* right=  */ centerX + roundedCircleWidth / 2,
                    /* bottom= */ centerY + roundedCircleHeight / 2
            )
        }

    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        // With animateOnVisible off, visibility changes leave the animator alone, and only start
        // and stop control it.
        if (animateOnVisible) {
            if (visible) {
                if (!spinAnimator.isRunning) {
                    spinAnimator.start()
                }
            } else {
                if (spinAnimator.isRunning) {
                    spinAnimator.cancel()
                }
            }
        }
        // Returns the superclass's changed flag, not whether the animator was started or
        // cancelled.
        return changed
    }

    override fun start() {
        spinAnimator.start()
    }

    override fun stop() {
        spinAnimator.cancel()
    }

    override fun isRunning(): Boolean {
        return spinAnimator.isRunning
    }

    companion object {
        val DEFAULT_SIZE = 36.dpToPxInt
    }

    init {

        logoDrawable = context.drawableContext { getDrawable(this, R.drawable.im_progress_logo) }
        circleDrawable = context.drawableContext { getDrawable(this, R.drawable.im_progress_circle) }

        // Ratio of the circle's intrinsic width to DEFAULT_SIZE; onBoundsChange applies it to both
        // images.
        scale = circleDrawable.intrinsicWidth * 1f / DEFAULT_SIZE

        // Sweeps rotation linearly from 0 to 1400 degrees over 10000 ms, then jumps back to 0 and
        // repeats.
        spinAnimator = ValueAnimator.ofFloat(0f, 1400f).apply {
            addUpdateListener { animation ->
                rotation = animation.animatedValue as Float
                // invalidateSelf asks the host to redraw, so draw picks up the new rotation.
                invalidateSelf()
            }
            duration = 10000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }
}

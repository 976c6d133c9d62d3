/*
 * Lays out and animates a pair of dice, each with its own shadow, inside a square board area whose
 * direction is flipped by a styled attribute. generateDiceLocations picks random, spaced die
 * positions and angles aimed at a throw center. animateThrow then puts the dice there with a roll
 * animation run by per-die listeners, while placeDice and updateDice put them there at once. hide
 * slides a shown die off the area before hiding the pair, and show makes dice with a face visible,
 * optionally fading them in. Both dice are inflated once and kept for the view's life, and the
 * methods from generateStacks through applyResources only forward to others.
 */
package com.fenbeza.zalnovio.main.game.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation
import app.anim.config.colorContext
import app.anim.config.dimensionResources
import app.anim.config.drawableContext
import app.chat.DicePair
import app.game.animation.DiceRollAnimListener
import app.game.animation.DieRollUpdateListener
import app.game.animation.DieViewState
import app.game.animation.FrameInterpolator
import app.client.game.ui.board.draw.background.BoardResources
import game.session.StackHolder
import game.session.StackPosition
import app.graphics.alternatingOffset
import app.graphics.distanceToF
import app.graphics.getDrawable
import app.locator.ResourceIds
import com.gardeza.zalnovio.net.R
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

@SuppressLint("RtlHardcoded")
class DiceArea (context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Distance in pixels from the area center to the point the dice are aimed at;
     * generateDiceLocations uses it to place the throw center.
     */
    val throwRange = resources.dimensionResources {
        getDimensionPixelSize(R.dimen.board_dice_throw_range)
    }

    private val areaSize = resources.dimensionResources {
        getDimensionPixelSize(R.dimen.board_dice_area_size)
    }
    /**
     * Height equals the size, so every vertical calculation treats the area as square.
     */
    private val areaHeight = areaSize
    /**
     * Both dice are inflated here, before init runs, and are attached as children only in init;
     * the loops that index location arrays by die need at least two entries.
     */
    private val dice = listOf(inflateDie(context), inflateDie(context))
    /**
     * Full die width including the ring stroke; generated die points are kept at least this far
     * from the previous one.
     */
    private val dieDiameter = (dice[0].outerRadius * 2 + dice[0].strokeWidth)
    /**
     * Assigned in init from the styled attributes; it flips the throw direction, the slide-off
     * side and the sign of the die angle.
     */
    private val mirrored: Boolean

    init {
        // Children are not clipped to their own bounds.
        clipChildren = false
        // Attribute index 0 supplies mirrored, defaulting to false; the typed array is recycled
        // once it has been read.
        context.obtainStyledAttributes(attrs, ResourceIds.ColorStyleable).apply {
            mirrored = getBoolean(0, false)
            recycle()
        }

        // Shadows are added before the dice, so in the FrameLayout's drawing order each die is
        // drawn above the shadows.
        val shadows = listOf(ShadowView(context), ShadowView(context))
        shadows.forEach(::addView)
        dice.forEachIndexed { i, view ->
            view.mirror = !mirrored
            // Die i is paired with shadow i.
            view.ownedShadow = shadows[i]
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                view.setLayerType(LAYER_TYPE_SOFTWARE, Paint().apply { isFilterBitmap = true })
            }
            addView(view)
        }
    }

    /**
     * Starts the throw animation for every die whose face is nonzero; a die with face 0 is left
     * untouched. diceLocations needs one entry per die index.
     */
    fun animateThrow(diceState: DicePair, diceLocations: Array<StackPosition>, callback: () -> Unit) {
        val dieViews = dice.mapIndexed { i, view ->
            DieViewState(view, diceState.dieAt(i), diceLocations[i])
        }.filter { it.die.face != 0 }

        dieViews.forEach {
            it.view.apply {
                // Each thrown die starts fully transparent and without its ring, and gets its new
                // face before its animator starts.
                drawCircles = false
                alpha = 0f
                visibility = View.VISIBLE
                die = it.die
            }
        }

        // A single frame interpolator is shared by the animators of both dice.
        val animWrapper = FrameInterpolator()
        // shared with the roll listeners of both dice
        val finishedCount = Ref.IntRef().apply { element = 0 }

        // Builds, but does not start, the animator for one die. Its frames are the roll range of
        // face 0 followed by the range of the final face. The travel direction is the die angle,
        // turned by 180 degrees unless mirrored: angle 30 unmirrored gives 210 degrees, cos about
        // -0.87 and sin -0.5.
        val prepareAnim: (DieViewState) -> ValueAnimator = { dieViewState ->
            val dieView = dieViewState.view
            val dieValue = dieViewState.die.face
            val location = dieViewState.location
            val position = location.position

            val frames = DieView.faceRanges[0].toMutableList() // roll frame
            frames.addAll(DieView.faceRanges[dieValue].toList()) // stop frame

            val endX = position.x
            val endY = position.y
            dieView.rotation = location.value

            val angle = location.value + (if (mirrored) 0 else 180)
            val moveAngle = (angle / 180.0 * PI).toFloat()
            val angleCos = cos(moveAngle)
            val angleSin = sin(moveAngle)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = (700 * 2).toLong()
                // The start/end listener and the per-frame listener each get their own
                // DiceMoveAnimator, both built from the same shared counter, list, callback and
                // interpolator.
                addListener(DiceRollAnimListener(DiceMoveAnimator(this@DiceArea, finishedCount, dieViews, callback, animWrapper), dieViewState, frames, endX, angleCos, endY, angleSin))
                addUpdateListener(DieRollUpdateListener(DiceMoveAnimator(this@DiceArea, finishedCount, dieViews, callback, animWrapper), dieViewState, frames, endX, angleCos, endY, angleSin))
            }
        }

        // When mirrored, the die with the smallest x is thrown first; otherwise the die with the
        // largest x is thrown first.
        val leftDie = if (mirrored) {
            dieViews.minBy { it.location.position.x }
        } else {
            dieViews.maxBy { it.location.position.x }
        }
        if (leftDie != null) {
            prepareAnim(leftDie).start()
        }

        // The other die, if there is one, starts 200 ms after the first.
        val rightDie = dieViews.firstOrNull { it != leftDie  }
        if (rightDie != null) {
            prepareAnim(rightDie).apply {
                startDelay = 200
                start()
            }
        }
    }

    /**
     * Moves each die straight to its location with no animation; the position is the die's
     * translation and the value is its rotation.
     */
    fun placeDice(diceLocations: Array<StackPosition>) = dice.forEachIndexed { i, dieView ->
        val location = diceLocations[i]
        dieView.apply {
            rotation = location.value
            translationX = location.position.x
            translationY = location.position.y
        }
    }

    /**
     * Sets each die's ring paint to the board's ring color.
     */
    fun applyBoardRes(boardRes: BoardResources) = dice.forEach { dieView ->
        dieView.circlePaint.apply {
            color = dieView.context.colorContext { ContextCompat.getColor(dieView.context, boardRes.ringColorId()) }
        }
    }

    /**
     * Hides both dice and then runs the callback once, after the loop. updateDice with
     * DicePair.none sets every die to GONE, so the dice end up GONE rather than INVISIBLE.
     */
    fun hideDice(callback: () -> Unit) = dice.forEach {
        it.visibility = View.INVISIBLE
        updateDice(DicePair.none, StackHolder.EMPTY)
    } .also { callback() }

    /**
     * Inflated without being attached; init adds the view to this layout.
     */
    private fun inflateDie(context: Context) =
        LayoutInflater.from(context).inflate(
            R.layout.die,
            this,
            false
        ) as DieView

    fun slideDiceOff(animate: Boolean, callback: () -> Unit) {
        // Only the first die with a face moves; first throws if no die has a face, which hide
        // checks before calling this.
        val dieView = dice.first { !it.die.isEmpty() }

        val startX = dieView.translationX
        val startY = dieView.translationY
        val viewToCenterDistance =
            resources.dimensionResources { getDimensionPixelSize(R.dimen.board_dice_area_to_center_distance) }
        // endX and endY are offsets added to the start position. Mirrored, with areaSize 200,
        // distance 100, viewSize 40 and start x 50, endX is 230, the final x is 280 and the die
        // center lands at 300.
        val endX = if (mirrored) {
            (areaSize + viewToCenterDistance) - dieView.translationX - dieView.viewSize / 2
        } else {
            (dieView.translationX + viewToCenterDistance + dieView.viewSize / 2) * -1
        }
        // The final y centers the die vertically in the area.
        val endY = areaHeight / 2 - dieView.translationY - dieView.viewSize / 2

        ValueAnimator.ofFloat(0f, 1f).apply {
            // With animate false the duration is 0, and the end listener still runs the callback.
            duration = if (animate) 300L else 0L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedFraction
                dieView.translationX = fraction * endX + startX
                dieView.translationY = fraction * endY + startY
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) = callback()
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    /**
     * Picks random top-left positions and angles for diceCount dice after hiding every die.
     * Entries past diceCount are StackPosition.ORIGIN, so the array always has one entry per die.
     */
    fun generateDiceLocations(diceCount: Int): Array<StackPosition> {
        require(diceCount <= dice.size)
        dice.forEach { it.visibility = View.INVISIBLE }
        // Tilt of the throw direction: a whole number of degrees from -15 to 14, converted to
        // radians.
        val centerAngle = (Random.nextInt(-15, 15).toFloat() / 180.0 * PI).toFloat()
        // The first die is compared against a point next to the origin, so it must lie at least
        // dieDiameter from there.
        var lastPoint = minPoint
        val r = dice[0].viewSize / 2f
        val dieOvalPoints = ArrayList<PointF>().apply {
            repeat(diceCount) {
                var point: PointF
                // walk 45 degree steps around the area until the point is far enough from the previous die
                do {
                    // The angle, from 1 to 360, is split into whole 45-degree steps and a
                    // remainder. For example, 100 gives two full steps and then a partial step
                    // scaled to 10/45 of the radii.
                    val angle = Random.nextInt(360) + 1
                    val playAngleSize = 45

                    val playAnglesCount = angle / playAngleSize
                    val extraAngle = angle.rem(playAngleSize).toFloat()
                    val rx = areaSize / 4f
                    val ry = areaHeight / 4f
                    // The walk starts at the horizontal center, a quarter of the height down.
                    point = PointF(rx * 2, ry)
                    repeat(playAnglesCount) {
                        val step = alternatingOffset(rx, ry, it)
                        point.offset(step.x, step.y)
                    }

                    if (extraAngle != 0f) {
                        val step = alternatingOffset(rx * extraAngle / playAngleSize, ry * extraAngle / playAngleSize, playAnglesCount)
                        point.offset(step.x, step.y)
                    }
                } while (point.distanceToF(lastPoint) < dieDiameter)

                // A copy is stored, and lastPoint keeps the point for the next die's distance
                // check.
                add(PointF(point.x, point.y))
                lastPoint = point
            }
        }

        // The throw center lies throwRange away from the area center, in the tilt direction.
        val throwCenter = PointF(
            (areaSize / 2) + (throwRange * cos(centerAngle)),
            (areaHeight / 2) + (throwRange * sin(centerAngle))
        )

        return dieOvalPoints.map {
            // The die angle is the slope from the point to the throw center, in degrees, negated
            // unless mirrored. When the x values are equal, the float division gives infinity and
            // atan yields plus or minus 90 degrees.
            val dif = (throwCenter.y - it.y) / (throwCenter.x - it.x)
            val angle = (atan(dif) * 180.0 / PI).toFloat() * (if (mirrored) 1 else -1)
            // The stored point is shifted in place by half the die size, turning its center into
            // the view's top-left corner.
            val position = it.apply { offset(-r, -r) }
            StackPosition(position, angle)
        }.let { locations ->
            val emptyLocations = (diceCount until dice.size).map {
                StackPosition.ORIGIN
            }
            locations.plus(emptyLocations)
        }.toTypedArray()
    }

    fun updateDice(diceState: DicePair, stacks: Array<out StackPosition?>?) = dice.forEachIndexed { i, dieView ->
        dieView.visibility = if (diceState == DicePair.none || diceState.dieAt(i).isEmpty()) View.GONE else View.VISIBLE
        // When stacks is null nothing moves, and a null entry leaves its die where it is; a
        // non-null array needs two entries.
        stacks?.let {
            val location = it[i]
            if (location != null) {
                dieView.rotation = location.value
                dieView.translationX = location.position.x
                dieView.translationY = location.position.y
            }
        }
        dieView.drawCircles = stacks != StackHolder.EMPTY
        dieView.die = diceState.dieAt(i)
    }

    /**
     * Forwards the holder's array, or null when the holder itself is null.
     */
    fun updateDice(diceState: DicePair, stacks: StackHolder?) = updateDice(diceState, stacks?.stacks)

    fun generateStacks(diceCount: Int) = generateDiceLocations(diceCount)

    fun rollValues(diceCount: Int) = generateDiceLocations(diceCount)

    fun setDice(diceState: DicePair, stacks: Array<out StackPosition?>?) = updateDice(diceState, stacks)

    fun showValues(diceState: DicePair, stacks: Array<out StackPosition?>?) = updateDice(diceState, stacks)

    fun roll(diceState: DicePair, diceLocations: Array<StackPosition>, callback: () -> Unit) = animateThrow(diceState, diceLocations, callback)

    fun animateValues(diceState: DicePair, diceLocations: Array<StackPosition>, callback: () -> Unit) = animateThrow(diceState, diceLocations, callback)

    fun moveTo(diceLocations: Array<StackPosition>) = placeDice(diceLocations)

    fun applyResources(boardRes: BoardResources) = applyBoardRes(boardRes)

    /**
     * Slides shown dice off the area, then hides them; with no die shown they are hidden at once.
     */
    fun hide(callback: () -> Unit) {
        // Sliding needs a visible die with a face, because slideDiceOff picks the first die with a
        // face.
        if (dice.any { it.visibility == View.VISIBLE && !it.die.isEmpty() }) {
            slideDiceOff(true) { hideDice(callback) }
        } else {
            hideDice(callback)
        }
    }

    /**
     * Shows the dice that have a face; with update they fade in first. The callback runs once
     * they are shown.
     */
    fun show(update: Boolean, callback: () -> Unit) {
        // Dice without a face keep their current visibility and alpha.
        val shown = dice.filter { !it.die.isEmpty() }
        shown.forEach { it.visibility = View.VISIBLE }
        if (!update || shown.isEmpty()) {
            // Without a fade, alpha goes straight to 1 and the callback runs before show returns.
            shown.forEach { it.alpha = 1f }
            callback()
            return
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            // All shown dice fade in together from 0 to 1 over 200 ms.
            addUpdateListener { animator -> shown.forEach { it.alpha = animator.animatedFraction } }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) = callback()
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    /**
     * Draws the dice shadow bitmap shifted down by shadowOffset, at one fifth of any alpha it is
     * given; stretching it wider also fades it.
     */
    class ShadowView(context: Context) : View(context) {

        /**
         * The drawable must be a BitmapDrawable with a bitmap, otherwise construction throws.
         */
        private val shadowBitmap = (context.drawableContext { getDrawable(context, R.drawable.dice_shadow) } as BitmapDrawable).bitmap!!

        private val shadowOffset = resources.dimensionResources { getDimensionPixelSize(R.dimen.board_checker_shadow_offset) }

        init {
            visibility = View.INVISIBLE
            alpha = 1f
            // Measured once at creation; onMeasure ignores the 1000 px limits and always reports
            // the bitmap size.
            measure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
            )
        }

        override fun onDraw(canvas: Canvas) {
            val offX = 0
            val offY = shadowOffset
            canvas.withTranslation(offX.toFloat(), offY.toFloat()) {
                val offX = 0f
                val offY = 0f
                drawBitmap(shadowBitmap, offX, offY, null)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The height includes the offset, so the shifted bitmap stays inside the view.
            val newHeight = shadowBitmap.height + shadowOffset
            setMeasuredDimension(shadowBitmap.width, newHeight)
        }

        override fun setScaleX(scaleX: Float) {
            super.setScaleX(scaleX)
            // Alpha drops by half the scale gain: scaleX 1.4 gives 0.8, which setAlpha stores as
            // 0.16.
            alpha = 1 - (scaleX - 1) * 0.5f
        }

        override fun setAlpha(alpha: Float) {
            // Every alpha, including the 1 set in init, is stored at one fifth, so the shadow is
            // never more than 20% opaque.
            super.setAlpha(alpha * 0.2f)
        }
    }

    companion object {
        /**
         * Float.MIN_VALUE is the smallest positive float, so this point sits right next to the
         * origin.
         */
        private val minPoint = PointF(Float.MIN_VALUE, Float.MIN_VALUE)
    }
}

/**
 * Runs the block with the Resources returned by the no-argument dimensionResources() as its
 * receiver, and returns the block's result.
 */
private inline fun <T> android.content.res.Resources.dimensionResources(block: android.content.res.Resources.() -> T): T =
    dimensionResources().block()

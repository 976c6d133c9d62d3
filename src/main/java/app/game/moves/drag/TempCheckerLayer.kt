/*
 * Manages temporary checker views layered over the board inside root. Each lifted checker is a
 * trio of halo, shadow and checker views, registered under an integer id. Positions are stored as
 * view translations in board units and converted to and from absolute pixels through boardRect and
 * scale. addChecker creates and places a trio, TempCheckerTransform moves, scales and animates it,
 * and removeChecker detaches its views. Each halo reads checkerColor once when it is created, so
 * setCheckerColor affects only trios created afterwards.
 */
package app.game.moves.drag

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.anim.config.colorContext
import app.anim.config.dimensionResources
import app.game.animation.CheckerStackView
import app.client.game.ui.board.draw.background.BoardResources
import app.graphics.OrderedPairList
import com.fenbeza.zalnovio.main.game.views.CheckerView
import com.gardeza.zalnovio.net.R
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * класс для управления временными шашками, которые добавляются поверх основной вью доски
 */
class TempCheckerLayer(
        /**
         * вью для добавления временных шашек
         */
        @JvmField val root: FrameLayout
) {
    /**
     * Builds one trio. The checker is inflated without being attached, so it shows only after
     * addChecker adds it to root, and it starts in the TOP_IN_AIR pose.
     */
    inner class TempChecker(isWhite: Boolean) {

        /**
         * шашка, основная для показа анимации
         */
        val checker: CheckerView = (LayoutInflater.from(root.context)
                .inflate(R.layout.checker, root, false) as CheckerView).apply {
            setChecker(isWhite, CheckerView.CheckerPosition.TOP_IN_AIR)
        }

        /**
         * тень шашки
         */
        val shadow: ShadowView = ShadowView(root.context)

        /**
         * подсветка шашки
         */
        val halo: HaloView = HaloView(root.context, checkerColor)
    }

    /**
     * Pre-incremented in addChecker, so the first id is 1 and later ids keep counting up.
     */
    private var nextCheckerId = 0

    /**
     * Stays 0 until setCheckerColor runs; each new HaloView copies it.
     */
    @ColorInt
    private var checkerColor: Int = 0

    fun applyResources(res: BoardResources) = setCheckerColor(res)

    /**
     * Resolves the ring color from the board resources against root's context; halos that already
     * exist keep their old color.
     */
    fun setCheckerColor(res: BoardResources) {
        val context = root.context
        colorContext(context)
        checkerColor = ContextCompat.getColor(context, res.ringColorId())
    }

    /**
     * список используемых шашек
     */
    private val checkers = OrderedPairList<Int, TempChecker>()

    /**
     * масштаб доски
     */
    @JvmField var scale = 1f

    /**
     * прямоугольник доски, на который накладываются временные шашки
     */
    @JvmField val boardRect = Rect()
    /**
     * Read here only by diagonalLength, at its first access.
     */
    @JvmField val stackRect = Rect()

    /**
     * длина диагонали
     */
    val diagonalLength: Float by lazy {
        // Evaluated once, on first access, so later changes to stackRect or scale are not
        // reflected. Example: a 30 by 40 rect at scale 2 gives 50 times 2, which is 100.
        val stackRectF = RectF(stackRect)
        sqrt(stackRectF.width().pow(2) + stackRectF.height().pow(2)) * scale
    }

    /**
     * получает прямоугольник стека шашек в точке с текущим масштабом и номером
     */
    fun getStackRect(stack: CheckerStackView): Rect {
        // Passes count + 1, while addChecker passes count itself, so the two rects sit one checker
        // position apart.
        return stack.getStackRect(scale, scale, stack.state.count + 1)
    }

    fun getCheckerRect(checkerId: Int): Rect = Rect().apply {
        // An unknown id yields an empty Rect. Example: boardRect.left 100, translationX 50 and
        // scale 2 give x = 200.
        val tempChecker = checkers[checkerId] ?: return@apply
        val checkerView = tempChecker.checker
        val x = boardRect.left + checkerView.translationX * scale
        val y = boardRect.top + checkerView.translationY * scale
        val checkerRectF = RectF(x,
                y,
                x + checkerView.width * scale,
                y + checkerView.height * scale)
        val checkerRect = Rect()
        // roundOut widens to the enclosing integer bounds, so a fractional edge is never cut off.
        checkerRectF.roundOut(checkerRect)
        set(checkerRect)
    }

    /**
     * возвращает true, если текущий кадр временной шашки входит в нулевой набор кадров CheckerView
     */
    fun containsChecker(checkerId: Int): Boolean {
        // Unlike getCheckerRect, an unknown id throws IllegalStateException here.
        val tempChecker = checkers[checkerId] ?: error("temp checker #$checkerId does not exists")

        val topInAirFrames = CheckerView.frameIndices[0]

        // Flattens the nested index groups of the first frameIndices entry into one list for the
        // membership test.
        val topInAircheckerFrameIndices = ArrayList<Int>()
        for (i in topInAirFrames)
            topInAircheckerFrameIndices.addAll(i.toList())

        val frameIndex = tempChecker.checker.frameIndex

        return frameIndex in topInAircheckerFrameIndices
    }

    /**
     * добавляет временную шашку поверх стека
     * @param stack стек, шашка из которого двигается
     * @return id шашки и прямоугольник верхней шашки стека
     */
    fun addChecker(stack: CheckerStackView): Pair<Int, Rect> {

        // Taken from the stack's current count before any view is added.
        val rect = stack.getStackRect(scale, scale, stack.state.count)

        val id = ++nextCheckerId

        val tempChecker = TempChecker(stack.state.type.isWhite)
        // Add order sets the drawing order: the halo is at the bottom, the shadow above it and the
        // checker on top.
        root.addView(tempChecker.halo)
        root.addView(tempChecker.shadow)
        root.addView(tempChecker.checker)

        // Measuring first makes measuredWidth and measuredHeight available for centering the halo.
        // HaloView ignores the specs and uses its fixed size.
        tempChecker.checker.measure(
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))

        tempChecker.halo.measure(
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        // The halo starts invisible; TwoClickMoveHandler's fade listener later makes it visible.
        tempChecker.halo.alpha = 0f
        // Offsets the halo by half the size difference so it surrounds the checker. Example: a 78
        // px halo over a 60 px checker shifts it by -9.
        tempChecker.halo.translationX = tempChecker.checker.translationX - (tempChecker.halo.measuredWidth - tempChecker.checker.measuredWidth) / 2
        tempChecker.halo.translationY = tempChecker.checker.translationY - (tempChecker.halo.measuredHeight - tempChecker.checker.measuredWidth) / 2

        // Must be registered before TempCheckerTransform is built, because its initializer looks
        // the id up and throws if it is missing.
        checkers.put(id, tempChecker)

        val checkerTransform = TempCheckerTransform(id)

        // moveTo also carries the halo and shadow along, keeping their current offsets.
        checkerTransform
                .moveTo(rect.left, rect.top)

        return id to rect
    }

    /**
     * удаляет шашку из обработчика
     * @param checkerId id шашки
     */
    fun removeChecker(checkerId: Int) {
        // Unknown ids are ignored. The three views are detached before the entry is dropped from
        // checkers.
        val checker = checkers[checkerId]
        if (checker != null) {
            root.removeView(checker.checker)
            root.removeView(checker.shadow)
            root.removeView(checker.halo)
            val index = checkers.indexOfKey(checkerId)
            if (index >= 0)
                checkers.removeAt(index)
        }
    }

    /**
     * Operates on the trio of one id; its methods return the transform, so calls can be chained.
     */
    inner class TempCheckerTransform(id: Int) {

        /**
         * шашка которую меняем
         */
        val checker: TempChecker = checkers[id] ?: error("temp checker #$id does not exists")

        private var point: Point = Point()

        /**
         * This scale is a lift amount that hides the layer's board scale. At 0, sizes stay 1 and
         * the shadow stays opaque. At 1, the checker grows 1.5 times, the shadow grows 1.3 times
         * with alpha 0.6, and the shadow moves down by 0.4 of its height.
         */
        fun setScale(scale: Float): TempCheckerTransform {
            val totalSizeChange = 1f + 0.5f * scale

            val totalShadowSizeChange = 1f + 0.3f * scale

            val shadowTranslation = checker.shadow.height * scale * 0.4f

            with(checker) {

                checker.scaleX = totalSizeChange
                checker.scaleY = totalSizeChange

                // The shadow's Y is set relative to the checker, and moveTo later keeps that gap.
                shadow.translationY = checker.translationY + shadowTranslation
                shadow.scaleX = totalShadowSizeChange
                shadow.scaleY = totalShadowSizeChange

                shadow.alpha = 1f - 0.4f * scale
            }

            return this
        }

        /**
         * Forwards the progress to CheckerView's frame animation for the given action.
         */
        fun playAnimation(progress: Float, animationType: CheckerView.CheckerAction) = apply {
            checker.checker.setProgressFrame(progress, animationType)
        }

        /**
         * перемещает вью шашки на абсолютную координату
         */
        fun moveTo(xPx: Int, yPx: Int): TempCheckerTransform {

            with(checker) {
                // Inverse of getCheckerRect: xPx 200, boardRect.left 100 and scale 2 give
                // translationX 50.
                val xx = xPx - boardRect.left
                val yy = yPx - boardRect.top

                // Offsets are captured before the checker moves so the halo and shadow keep their
                // relative placement. The shadow's X is snapped to the checker's X.
                val shadowYDiff = shadow.translationY - checker.translationY
                val haloXDiff = halo.translationX - checker.translationX
                val haloYDiff = halo.translationY - checker.translationY

                checker.translationX = xx / scale
                checker.translationY = yy / scale
                shadow.translationX = checker.translationX
                shadow.translationY = checker.translationY + shadowYDiff
                halo.translationX = checker.translationX + haloXDiff
                halo.translationY = checker.translationY + haloYDiff
            }

            return this
        }
    }

    class HaloView(
            context: Context,
            @ColorInt color: Int
    ) : View(context) {

        /**
         * Side is 1.3 times the checker bitmap width; onMeasure ignores the parent's specs.
         */
        private val size = (CheckerView.assets.checkerBitmap(context).width * 1.3f).toInt()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = color
            // Alpha is set after color because assigning a color also replaces the paint's alpha.
            alpha = 185
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(size, size)
        }

        override fun onDraw(canvas: Canvas) {
            // The circle fills the square view edge to edge.
            canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2).toFloat(), paint)
        }
    }

    class ShadowView(context: Context) : View(context) {

        private val bitmap = CheckerView.assets.checkerBitmap(context)
        private val offset = resources.let {
            it.dimensionResources()
            it.getDimensionPixelSize(R.dimen.board_checker_shadow_offset)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Height includes the offset so the bitmap still fits after being shifted down.
            setMeasuredDimension(bitmap.width, offset + bitmap.height)
        }

        override fun onDraw(canvas: Canvas) = with(canvas) {

            val sx = 0f
            val sy = 0f

            val dy = offset.toFloat()

            // restoreToCount in finally undoes the translation even if drawBitmap throws.
            val saveCount = save()
            translate(0f, dy)
            try {
                drawBitmap(bitmap, sx, sy, null)
            } finally {
                restoreToCount(saveCount)
            }
        }
        
    }
}

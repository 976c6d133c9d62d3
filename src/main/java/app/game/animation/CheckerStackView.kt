/*
 * Draws one pile of checkers inside a FrameLayout and rebuilds its child CheckerViews whenever a
 * new StackState is assigned. Checkers pile from the top or the bottom, depending on the styled
 * gravity attribute. Once the pile holds more than maxCheckersInStack, the checkers are squeezed
 * and tilted so the pile keeps a fixed height. getStackRect gives the on-screen rectangle of the
 * last checker using the same offset rule, and subclasses can override highlighting, layout and
 * the size limit.
 */
package app.game.animation

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import app.anim.config.dimensionResources
import com.gardeza.zalnovio.net.R.styleable as Styleable
import app.zalnovio.state.Color2
import app.zalnovio.state.StackState
import app.graphics.marginLayoutParams
import com.fenbeza.zalnovio.main.game.views.CheckerView
import com.gardeza.zalnovio.net.R

open class CheckerStackView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    open val maxCheckersInStack = 4

    private val checkerSize = resources.dimensionResources.getDimensionPixelSize(R.dimen.board_checker_size) //width == height
    private val checkerStackShift = resources.dimensionResources.getDimensionPixelSize(R.dimen.board_checker_in_stack_shift)
    private val shadowOffset = resources.dimensionResources.getDimensionPixelSize(R.dimen.board_checker_shadow_offset)
    /**
     * Reads the first attribute of the CheckerStack styleable, which defaults to TOP.
     */
    val contentGravity = context.obtainStyledAttributes(attrs, Styleable.CheckerStack).run {
        val value = getInt(0, Gravity.TOP)
        recycle()

        value
    }
    private val bottomShift = when (contentGravity) {
        Gravity.BOTTOM -> resources.dimensionResources.getDimensionPixelSize(R.dimen.board_checker_bottom_shift)
        else -> 0
    }

    init {
        // Custom drawing order is used only for bottom-anchored stacks.
        setChildrenDrawingOrderEnabled(contentGravity == Gravity.BOTTOM)
    }

    protected open val contentHorizontalGravity: Int
        get() = Gravity.CENTER_HORIZONTAL

    /**
     * Gives the margin of checker stackIndex from the anchored edge. With checkerSize 40, shift 4
     * and max 4, index 2 of 3 checkers is 2·4+2·40=88. With 6 checkers each step becomes
     * (4−6)·40/5=−16, so index 2 is 48 and the last index is 120. Past the limit, the last checker
     * always lands at (max−1)·checkerSize. Index 0 never overlaps.
     */
    open fun getStackOffset(checkersInStack: Int, stackIndex: Int) = bottomShift +
            (if (checkersInStack > maxCheckersInStack && stackIndex != 0) {
                (maxCheckersInStack - checkersInStack) * checkerSize / (checkersInStack - 1)
            } else checkerStackShift
                    ) * stackIndex + checkerSize * stackIndex

    /**
     * The rectangle starts as the view's global visible bounds. The offset of the last checker is
     * then scaled by the screen factors and applied from that rectangle's top or bottom edge, and
     * roundOut writes the result back into it.
     */
    fun getStackRect(screenCheckerWidth: Float, screenCheckerHeight: Float, checkersInStack: Int): Rect = Rect().apply {
        getGlobalVisibleRect(this)

        val tillLastCheckerEnd = getStackOffset(checkersInStack, checkersInStack - 1) * screenCheckerHeight
        val width /*x*/ = checkerSize * screenCheckerWidth
        val height /*y*/ = (checkerSize + shadowOffset) * screenCheckerHeight

        val stackTop: Float = if (contentGravity == Gravity.TOP) {
            top + tillLastCheckerEnd + paddingTop * screenCheckerHeight
        } else {
            bottom - tillLastCheckerEnd - height - paddingBottom * screenCheckerHeight
        }

        RectF(
                centerX() - width / 2,
                stackTop,
                centerX() + width / 2,
                stackTop + height
        ).roundOut(this)
    }

    private var state__: StackState = StackState(Color2.WHITE, 0)
    /**
     * A colour change clears every checker. The setter then trims or inflates checkers to match
     * count and lays out all of them again, because every offset depends on the total count.
     */
    var state: StackState
        get() = state__
        set(value) = state__.let { oldStack ->
            if (oldStack.type != value.type)
                removeAllViews()

            repeat(childCount - value.count) { removeView(lastChecker) }
            repeat(value.count - childCount) {
                val isWhite = value.type.isWhite
                val checker = LayoutInflater.from(context).inflate(R.layout.checker, this, false) as CheckerView
                checker.setChecker(isWhite, CheckerView.CheckerPosition.TOP)
                (checker.layoutParams as FrameLayout.LayoutParams).gravity = contentGravity or contentHorizontalGravity
                addView(checker)
            }

            children
                    .map { it as CheckerView }
                    .forEachIndexed { i, checker -> layoutChecker(checker, i, isWhite = value.type.isWhite) }

            state__ = value
        }

    enum class Highlight {
        NONE,
        CAN_MOVE,
        CAN_DROP,
        DROPZONE
    }

    open val isHighlightable = false
    protected open fun onHighlightChanged(value: Highlight) = Unit

    private var highlight__: Highlight = Highlight.NONE
    /**
     * Writes are ignored unless isHighlightable is true, which is false by default.
     */
    var highlight: Highlight
        get() = highlight__
        set(value) {
            if (isHighlightable) {
                highlight__ = value
                onHighlightChanged(value)
            }
        }

    /**
     * Only TOP and BOTTOM gravity set a margin. Other gravities leave any margin already set.
     */
    protected open fun layoutChecker(checker: CheckerView, index: Int, isWhite: Boolean) {
        checker.setChecker(isWhite, if (childCount > maxCheckersInStack && index != 0) {
            if (contentGravity == Gravity.BOTTOM) CheckerView.CheckerPosition.TOP_TILT else CheckerView.CheckerPosition.TOP_TILT_FLIP
        } else {
            CheckerView.CheckerPosition.TOP
        })

        when (contentGravity) {
            Gravity.TOP -> checker.marginLayoutParams.topMargin = getStackOffset(childCount, index)
            Gravity.BOTTOM -> checker.marginLayoutParams.bottomMargin = getStackOffset(childCount, index)
        }
        checker.requestLayout()
    }

    /**
     * For bottom-anchored stacks at or below the limit, drawing is reversed so checker 0, nearest
     * the bottom, is drawn last and appears on top.
     */
    override fun getChildDrawingOrder(childCount: Int, i: Int): Int = if (contentGravity == Gravity.BOTTOM && childCount <= maxCheckersInStack) {
        childCount - 1 - i
    } else {
        i
    }

    /**
     * Needs at least one child, because getChildAt returns null on an empty stack and the cast
     * then fails.
     */
    val lastChecker: CheckerView
        get() = getChildAt(childCount - 1) as CheckerView

    override fun toString(): String = super.toString()
}

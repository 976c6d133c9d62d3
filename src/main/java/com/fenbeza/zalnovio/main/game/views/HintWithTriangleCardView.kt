/*
 * Draws a card with a small filled triangle sticking out of one side. The constructor reads the
 * side and shift from XML, inflates the card and adds it as the frame's first child, after which
 * addView sends each new child into the card. onSizeChanged builds the triangle path from the size
 * and the card's elevation and radius, and draw paints it in the card's colour. Changes to
 * triangleGravity or triangleCenterShift show only after the next size change.
 */
package com.fenbeza.zalnovio.main.game.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.gardeza.zalnovio.net.R

import app.anim.config.dimensionResources

import kotlin.math.ceil
import kotlin.math.cos

class HintWithTriangleCardView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    /**
     * The four sides the setter accepts; combined values such as Gravity.START or CENTER are
     * rejected.
     */
    companion object {
        @JvmField
        val allowedGravities: Array<Int> = arrayOf(Gravity.LEFT, Gravity.TOP, Gravity.RIGHT, Gravity.BOTTOM)
    }
    
    private val triangleWidth: Int = resources.let {
        dimensionResources(it)
        it.getDimensionPixelSize(R.dimen.board_hint_on_tap_triangle_width)
    }
    private val triangleHeight: Int = resources.let {
        dimensionResources(it)
        it.getDimensionPixelSize(R.dimen.board_hint_on_tap_triangle_height)
    }
    
    private val trianglePath: Path = Path()
    private val trianglePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    
    /**
     * Any value outside allowedGravities throws IllegalArgumentException, including the value read
     * from XML in init.
     */
    var triangleGravity: Int = Gravity.LEFT
        set(value) {
            if (value !in allowedGravities) {
                throw IllegalArgumentException("wrong triangle gravity: $value")
            }
            field = value
        }
    
    /**
     * Fraction of half the view's length along the triangle's side: 0.5 on a LEFT triangle in a
     * 200 px tall view moves it 50 px down, and -1 moves it to the top edge.
     */
    var triangleCenterShift: Float = 0f
    
    private val cardView: CardView
    
    init {
        // Without this the frame may skip the overridden draw and the triangle would not be
        // painted.
        setWillNotDraw(false)
        
        val attrsArr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HintWithTriangleCardView)
        // Within the styleable array, index 1 holds the gravity and index 0 the shift; the gravity
        // passes through the checking setter.
        triangleGravity = attrsArr.getInt(1, Gravity.LEFT)
        triangleCenterShift = attrsArr.getFloat(0, 0f)
        attrsArr.recycle()
        
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // The card must be assigned before addView, because the override reads the card's parent
        // to route each child.
        cardView = inflater.inflate(R.layout.card_view_for_hint_with_triangle, this, false) as CardView
        addView(cardView)
        
        // The colour is copied once, so later changes to the card's colour do not reach the
        // triangle.
        trianglePaint.color = cardView.cardBackgroundColor.defaultColor
    }
    
    // Once the card is attached, further children go inside the card.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // In init the card itself arrives here with no parent and lands in this frame; children
        // from XML arrive later and go into the card.
        if (cardView.parent == null) {
            super.addView(child, index, params)
        } else {
            cardView.addView(child, index, params)
        }
    }
    
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas?.drawPath(trianglePath, trianglePaint)
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        // Offsets of the card's edge inside its shadow padding.
        val cvElevation: Double = cardView.maxCardElevation.toDouble()
        val cvRadius: Double = cardView.radius.toDouble()
        val shadowMultiplier: Double = 1.5
        // With elevation 4 and radius 8 the corner part is (1 - cos 45°) × 8 ≈ 2.34, so
        // verticalOffset = ceil(6 + 2.34) + 1 = 10 and horizontalOffset = ceil(4 + 2.34) + 1 = 8.
        val cornerShadow: Double = (1 - cos(Math.toRadians(45.0))) * cvRadius
        val edgeShadowTop: Double = cvElevation * shadowMultiplier
        val edgeShadowHorizontal: Double = cvElevation
        
        val verticalOffset: Int = ceil(edgeShadowTop + cornerShadow).toInt() + 1
        val horizontalOffset: Int = ceil(edgeShadowHorizontal + cornerShadow).toInt() + 1
        
        val wF: Float = w.toFloat()
        val hF: Float = h.toFloat()
        val centerXF: Float = wF / 2f
        val centerYF: Float = hF / 2f
        // Integer halving, so an odd width of 15 gives a 14 px base.
        val triangleWidthHalf: Int = triangleWidth / 2
        
        trianglePath.apply {
            reset()
            // The base lies at the offset inside the edge and the apex triangleHeight further out
            // toward the view's border.
            when (triangleGravity) {
                Gravity.LEFT -> {
                    moveTo(0f + horizontalOffset - triangleHeight, centerYF)
                    lineTo(0f + horizontalOffset, centerYF + triangleWidthHalf)
                    lineTo(0f + horizontalOffset, centerYF - triangleWidthHalf)
                }
                Gravity.TOP -> {
                    moveTo(centerXF, 0f + verticalOffset - triangleHeight)
                    lineTo(centerXF + triangleWidthHalf, 0f + verticalOffset)
                    lineTo(centerXF - triangleWidthHalf, 0f + verticalOffset)
                }
                Gravity.RIGHT -> {
                    moveTo(wF - horizontalOffset + triangleHeight, centerYF)
                    lineTo(wF - horizontalOffset, centerYF + triangleWidthHalf)
                    lineTo(wF - horizontalOffset, centerYF - triangleWidthHalf)
                }
                Gravity.BOTTOM -> {
                    moveTo(centerXF, hF - verticalOffset + triangleHeight)
                    lineTo(centerXF + triangleWidthHalf, hF - verticalOffset)
                    lineTo(centerXF - triangleWidthHalf, hF - verticalOffset)
                }
            }
            close()
            
            // The shift is a translation along the side applied after closing, so the triangle
            // keeps its shape.
            if (triangleCenterShift != 0f) {
                transform(Matrix().apply {
                    when (triangleGravity) {
                        Gravity.LEFT, Gravity.RIGHT -> {
                            postTranslate(0f, centerYF * triangleCenterShift)
                        }
                        Gravity.TOP, Gravity.BOTTOM -> {
                            postTranslate(centerXF * triangleCenterShift, 0f)
                        }
                    }
                })
            }
        }
    }
}

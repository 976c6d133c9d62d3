/*
 * Lays out child views in a frame-based overlay container, placing each child by a gravity and
 * sizing it either to fill the parent or to a fixed pixel size. Children get vAlign and hAlign
 * attributes when they are added; the values are mapped to Android gravity constants and stored in
 * one pair of fields shared by the whole builder, which applyChildBounds combines for every child.
 */
package app.portal.builder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gardeza.zalnovio.net.R

open class GravityViewBuilder (viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder, layoutId: Int = R.layout.portal_overlay) : ContainerViewBuilder (viewMaker, containerViewBuilder, layoutId) {
    /**
     * One gravity pair serves all children, so the last vAlign or hAlign value set applies to each
     * child laid out afterwards.
     */
    private var verticalGravity = 0
    private var horizontalGravity = 0

    override fun onViewInflated() {
        childContainer = requireView() as ViewGroup
    }

    override fun onChildAdded(childBuilder: ComponentView) {
        childBuilder.registerAttribute("vAlign", ::vAlign)
        childBuilder.registerAttribute("hAlign", ::hAlign)
    }

    override fun onParsed() {
        verticalGravity = Gravity.CENTER_VERTICAL
        horizontalGravity = Gravity.CENTER_HORIZONTAL
    }

    override fun onBind() {}

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val params = childView.layoutParams as FrameLayout.LayoutParams

        // Example: hAlign "end" and vAlign "start" give RIGHT or TOP, which pins the child to the
        // top-right corner.
        params.gravity = horizontalGravity or verticalGravity

        // Any positive weight makes the child fill the parent's width; otherwise its size is
        // converted to pixels using the maker's horizontal offset, and the height below uses the
        // vertical offset.
        if (childBounds.width.weight > 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = childBounds.width
                .toPixels(viewMaker.offsetX)
        }

        if (childBounds.height.weight.toFloat() > 0f) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.height = childBounds.height
                .toPixels(viewMaker.offsetY)
        }
    }

    private fun vAlign(value: String) {
        // Values other than start, end and center throw IllegalArgumentException carrying the
        // rejected value; hAlign follows the same rule.
        verticalGravity = when (value) {
            "start" -> Gravity.TOP
            "end" -> Gravity.BOTTOM
            "center" -> Gravity.CENTER_VERTICAL
            else -> throw IllegalArgumentException(value)
        }
    }

    private fun hAlign(value: String) {
        horizontalGravity = when (value) {
            "start" -> Gravity.LEFT
            "end" -> Gravity.RIGHT
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> throw IllegalArgumentException(value)
        }
    }
}

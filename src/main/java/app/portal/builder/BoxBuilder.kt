package app.portal.builder

import android.view.View
import android.view.ViewGroup
import com.fenbeza.views.FlexboxLayoutCompat
import com.gardeza.zalnovio.net.R

/**
 * Row or column of children ("hbox", "vbox"), laid out by the flexbox of its layout. A weight on
 * the main axis becomes the child's flexGrow; on the cross axis it fills the box.
 */
open class BoxBuilder @JvmOverloads constructor(
    viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder, layoutId: Int = R.layout.portal_hbox
) : ContainerViewBuilder(viewMaker, containerViewBuilder, layoutId) {

    override fun onViewInflated() {
        childContainer = requireView() as ViewGroup
    }

    override fun onBind() {}

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val params = childView.layoutParams as FlexboxLayoutCompat.LayoutParams
        val row = (childContainer as FlexboxLayoutCompat).flexDirection == 0
        val main = if (row) childBounds.width else childBounds.height
        val cross = if (row) childBounds.height else childBounds.width
        val mainSize = main.toPixels(if (row) viewMaker.offsetX else viewMaker.offsetY)
        val crossSize = if (cross.weight > 0) ViewGroup.LayoutParams.MATCH_PARENT
            else cross.toPixels(if (row) viewMaker.offsetY else viewMaker.offsetX)
        params.flexGrow = main.weight.toFloat()
        params.width = if (row) mainSize else crossSize
        params.height = if (row) crossSize else mainSize
    }
}

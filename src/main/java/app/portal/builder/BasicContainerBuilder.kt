package app.portal.builder

import android.view.View
import android.view.ViewGroup

/**
 * Container whose children are sized by their own width and height; a weight fills the container.
 */
abstract class BasicContainerBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder, layoutId: Int)
    : ContainerViewBuilder(viewMaker, containerViewBuilder, layoutId) {

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val params = childView.layoutParams
        params.width = if (childBounds.width.weight > 0) ViewGroup.LayoutParams.MATCH_PARENT
            else childBounds.width.toPixels(viewMaker.offsetX)
        params.height = if (childBounds.height.weight > 0) ViewGroup.LayoutParams.MATCH_PARENT
            else childBounds.height.toPixels(viewMaker.offsetY)
    }
}

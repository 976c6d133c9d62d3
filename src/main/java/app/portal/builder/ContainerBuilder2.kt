package app.portal.builder

import android.view.View
import android.view.ViewGroup

/**
 * Container that lays each child out itself: layoutChild places the child's view and adds the
 * result with addView3.
 */
abstract class ContainerBuilder2(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder, layoutId: Int)
    : ContainerViewBuilder(viewMaker, containerViewBuilder, layoutId) {

    abstract fun layoutChild(childBuilder: ComponentView)

    override fun addChild(childBuilder: ComponentView) {
        layoutChild(childBuilder)
    }

    fun addView3(view: View) {
        addChildView(view)
    }

    override fun onViewInflated() {
        childContainer = requireView() as ViewGroup
    }

    override fun onBind() {}

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {}
}

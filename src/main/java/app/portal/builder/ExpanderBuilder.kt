/*
 * Collects the expander's child views in parts instead of adding them to a container, binds the
 * parsed expanded flag to the Expander view, and in onOpen hands the parts to it as headers and
 * content before the base open runs.
 */
package app.portal.builder

import android.view.View
import android.view.ViewGroup
import com.fenbeza.portal.view.Expander
import com.gardeza.zalnovio.net.R

/**
 * One section of an expandergroup. Its children are, in order, the header and the content; with
 * three children the first header shows collapsed and the second expanded.
 */
class ExpanderBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder)
    : ContainerViewBuilder(viewMaker, containerViewBuilder, R.layout.portal_expander) {

    private val expanded by ParsedAttr("expanded", false) { it.toBoolean() }
    private val parts = ArrayList<View>()

    override fun onViewInflated() {
        childContainer = requireView() as ViewGroup
    }

    override fun onBind() {
        (requireView() as Expander).expanded = expanded
    }

    override fun addChildView(view: View) {
        parts.add(view)
    }

    override fun onOpen() {
        require(parts.size == 2 || parts.size == 3)
        val expander = requireView() as Expander
        expander.collapsedHeader = parts[0]
        // With two parts, one view serves as both headers: size 2 gives index 0 here and size 3
        // gives index 1, while the content is always the last part.
        expander.expandedHeader = parts[parts.size - 2]
        expander.content = parts[parts.size - 1]
        super.onOpen()
    }

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val params = childView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = if (childBounds.height.weight > 0) ViewGroup.LayoutParams.WRAP_CONTENT
            else childBounds.height.toPixels(viewMaker.offsetY)
    }
}

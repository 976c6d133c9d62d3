/*
 * Builds an expander-group container and configures it from the "scroll", "singleExpansion" and
 * "margins" attributes. With scroll set to "auto", layoutRes picks a scrolling layout, and
 * onViewInflated inflates the expander group inside it and makes that group the child container.
 * Otherwise the inflated root itself is the container. onViewInflated must run before onBind and
 * addChildView, because both cast childContainer to ExpanderGroup. Children are appended to the
 * group's expanders list rather than added directly as views.
 */
package app.portal.builder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenbeza.portal.view.Expander
import com.fenbeza.portal.view.ExpanderGroup
import com.gardeza.zalnovio.net.R

class ExpanderGroupBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder)
    : ContainerViewBuilder(viewMaker, containerViewBuilder, R.layout.portal_expandergroup) {

    private var autoScroll = false
    private var singleExpansion = false
    private var margins = false

    init {
        // Only "auto" and "no" are accepted; any other value throws IllegalArgumentException
        // carrying that value.
        registerAttribute("scroll") {
            when (it) {
                "auto" -> autoScroll = true
                "no" -> autoScroll = false
                else -> throw IllegalArgumentException(it)
            }
        }

        registerAttribute("singleExpansion") {
            // toBoolean gives true only for "true" in any case, so any other text means false.
            singleExpansion = it.toBoolean()
        }

        registerAttribute("margins") {
            margins = it.toBoolean()
        }

        onChange("width", "*")
    }

    /**
     * This reflects the scroll attribute only after that attribute has been applied; until then it
     * returns the base layout.
     */
    override val layoutRes: Int get() {
        return if (autoScroll) R.layout.portal_vbox_scroll else super.layoutRes
    }

    override fun onOpen() {
        val expanders = childContainer as ExpanderGroup
        super.onOpen()
    }

    override fun onBind() {
        val expanders = childContainer as ExpanderGroup
        expanders.singleExpansion = singleExpansion
        expanders.makeExpanderMargins = margins
    }

    override fun onViewInflated() {
        if (autoScroll) {
            // the expander group goes inside the scrolling layout
            val group = viewMaker.inflater.inflate(R.layout.portal_expandergroup, requireView() as ViewGroup, false) as ViewGroup
            (requireView() as ViewGroup).addView(group)
            // The inner group becomes the container, so the ExpanderGroup casts elsewhere hold in
            // scrolling mode too.
            childContainer = group

            @Suppress("DEPRECATION")
            requireView().setVerticalFadingEdgeEnabled(true)
        }
        else {
            childContainer = requireView() as ViewGroup
        }
    }

    override fun addChildView(view: View) {
        val expanders = childContainer as ExpanderGroup
        // Each child must be an Expander, and the group's expanders list must already exist.
        expanders.expanders!!.add(view as Expander)
    }

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val layoutParams = childView.layoutParams as LinearLayoutCompat.LayoutParams

        // Any positive width weight stretches the child to MATCH_PARENT. Otherwise the width is
        // resolved against offsetX, so 50% of 400 gives 200.
        layoutParams.width = if (childBounds.width.weight > 0)
            LinearLayoutCompat.LayoutParams.MATCH_PARENT
        else
            childBounds.width.toPixels(viewMaker.offsetX)

        layoutParams.height = childBounds.height.toPixels(viewMaker.offsetY)
        // Only the height weight becomes the layout weight.
        layoutParams.weight = childBounds.height.weight.toFloat()
    }

}

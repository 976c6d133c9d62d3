/*
 * The scroll flag picks the layout through layoutRes, and onViewInflated then chooses the child
 * container: the scroll view's inner column when scrolling, otherwise the base container.
 */
package app.portal.builder

import android.view.ViewGroup
import com.gardeza.zalnovio.net.R

/**
 * Column of children ("vbox"). With scroll="auto" the column sits inside a vertical scroll view,
 * which is then the component's view.
 */
class VBoxBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder)
    : BoxBuilder(viewMaker, containerViewBuilder, R.layout.portal_vbox) {

    private var autoScroll = false

    init {
        registerAttribute("scroll") {
            // Any value other than auto or no throws, naming the bad value.
            autoScroll = when (it) {
                "auto" -> true
                "no" -> false
                else -> throw IllegalArgumentException(it)
            }
        }
    }

    override val layoutRes: Int get() = if (autoScroll) R.layout.portal_vbox_scroll else super.layoutRes

    override fun onViewInflated() {
        if (autoScroll) {
            // It is inflated with attachToRoot false, so the next line adds it to the scroll view
            // by hand.
            val column = viewMaker.inflater.inflate(R.layout.portal_vbox, requireView() as ViewGroup, false) as ViewGroup
            (requireView() as ViewGroup).addView(column)
            childContainer = column
        } else {
            super.onViewInflated()
        }
    }
}

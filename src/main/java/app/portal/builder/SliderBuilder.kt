/*
 * Builds a slider container. After inflation the slider view serves as both the slider field and
 * the child container. onBind sets the auto-switch time when it is positive, and onOpen shows the
 * child chosen by "selected" after the base opening.
 */
package app.portal.builder

import com.fenbeza.portal.view.Slider
import com.gardeza.zalnovio.net.R

class SliderBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder)
    : BasicContainerBuilder(viewMaker, containerViewBuilder, R.layout.portal_slider) {

    private val autoswitch by ParsedAttr("autoswitch", 0) { it.toInt() }
    lateinit var slider: Slider
    private var displayedChild: Int = 0

    init {
        registerAttribute("selected") {
            displayedChild = it.toInt()
        }
    }

    override fun onOpen() {
        super.onOpen()

        // Zero is the default index, so the slider is only touched for a non-zero selection.
        if (displayedChild != 0)
            slider.displayedChild = displayedChild
    }

    override fun onBind() {
        if (autoswitch > 0)
            (childContainer as Slider).setAutoSwitchTime(autoswitch)
    }

    override fun onViewInflated() {
        slider = requireView().findViewById(R.id.portal_slider_container)
        childContainer = slider
    }

}

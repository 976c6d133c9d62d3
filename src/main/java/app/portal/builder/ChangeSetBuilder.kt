package app.portal.builder

import com.fenbeza.views.FlexboxLayoutCompat
import com.gardeza.zalnovio.net.R

/**
 * The content box of a banner: a column that fills the banner and takes its children. BannerBuilder
 * hands it the banner's padding and its mainAlign (start, center or end along the column).
 */
class ChangeSetBuilder(viewMaker: ViewMaker, banner: ContainerViewBuilder)
    : BoxBuilder(viewMaker, banner, R.layout.portal_vbox) {

    private var mainAlign = 0

    init {
        registerAttribute("mainAlign") {
            mainAlign = when (it) {
                "start" -> 0
                "end" -> 1
                "center" -> 2
                else -> throw IllegalArgumentException(it)
            }
        }
    }

    override fun onBind() {
        (childContainer as FlexboxLayoutCompat).justifyContent = mainAlign
    }
}

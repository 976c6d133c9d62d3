/*
 * Builds a toggle-buttons component from a semicolon-separated list of key=value items. The values
 * become the button labels, or with icons enabled they become image sources that are loaded
 * asynchronously into each button. The page can read the key of the current selection under this
 * component's id. A selection change navigates the page with the onValueChanged code.
 */
package app.portal.builder

import android.graphics.Point
import android.widget.ImageView
import app.graphics.OrderedPairList
import app.graphics.dpToPxInt
import com.fenbeza.portal.view.ToggleButtons
import com.gardeza.zalnovio.net.R

class ToggleButtonsBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerViewBuilder)
    : ComponentView(viewMaker, parentViewBuilder, R.layout.portal_togglebuttons) {

    // "key=value;key=value;..." pairs
    val items by ParsedAttr("items", null) {
        // Entries are trimmed of spaces and control characters, and trailing empty entries are
        // dropped, so "a=1; b=2;" gives ["a=1", "b=2"].
        it.split(";".toRegex()).map { it.trim { c -> c <= ' ' } }.dropLastWhile { it.isEmpty() }.toTypedArray()
    }
    val selected by ParsedAttr("selected", null) { it }
    val isIconsEnabled by ParsedAttr("icons", false) { it.toBoolean() }
    val onValueChanged by StringAttr("onValueChanged", parser = { it })

    override fun onBind() {
        val view = requireView() as ToggleButtons

        // A positive spacing height, in dp, sets the desired height in pixels.
        if (spacing.height.value > 0)
            view.setDesiredHeight(spacing.height.value.dpToPxInt())

        val buttons = OrderedPairList<String, String>()

        for (item in items) {
            // Splitting happens at the first '=', so "k=a=b" gives key "k" and value "a=b".
            val index = item.indexOf("=")
            val key = item.substring(0, index)
            val value = item.substring(index + 1)
            buttons.put(key, value)
        }

        if (isIconsEnabled) {
            view.setIconsItems(buttons.values())

            val height = 18.dpToPxInt()
            val size = Point(height, height)

            for (i in 0 until buttons.size()) {
                // Each callback uses its index i to find the matching button child, so buttons
                // must be laid out in the same order as the values; icons are requested at 18 dp
                // square.
                viewMaker.imageLoader.requestImage(true, buttons.valueAt(i), size) { _, _, icon ->
                    val imageView = view.buttonsLayout.getChildAt(i)
                    require(imageView is ImageView)

                    imageView.setImageDrawable(icon)
                }
            }
        }
        else
            view.setTextItems(buttons.values())

        view.setSelection(buttons.indexOfKey(selected))

        val page = viewMaker.page
        // The supplier reads selectedIndex each time it is called, so the page always gets the
        // current key.
        id?.let { page.setValueSupplier(it) { buttons.keyAt(view.selectedIndex) } }

        onValueChanged?.let { code ->
            view.onSelectedIndexChanged = {
                page.navigate(code)
            }
        }
    }

}

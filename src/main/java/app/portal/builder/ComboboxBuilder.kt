/*
 * Binds a combobox view from string attributes. The items attribute is split on ';' into
 * name=value pairs, and an empty-key placeholder is added when nothing is selected. onBind
 * validates the attributes and enforces a minimum height before filling the view. When no
 * onValueChanged route is set, a value the page already holds under this view's id can replace the
 * selection. After that, the view is registered as the page's value supplier, and its selection
 * event can be routed.
 */
package app.portal.builder

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.anim.config.colorContext
import app.graphics.OrderedPairList
import com.fenbeza.portal.view.Combobox
import com.gardeza.zalnovio.net.R

class ComboboxBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerViewBuilder) :
    ComponentView(viewMaker, parentViewBuilder, R.layout.portal_combobox) {

    companion object {
        /**
         * onBind raises the spacing height to this minimum whenever the current height, measured
         * in pixels, is smaller.
         */
        private val minHeight = ViewSize.fixed(56)
    }

    private val onValueChangedDelegate = StringAttr("onValueChanged") { it }
    private var onValueChanged by onValueChangedDelegate

    /**
     * Trailing empty parts are dropped, so "a=A;b=B;" yields two entries.
     */
    private val itemsDelegate = ParsedAttr(
        "items",
        null,
        { it.split(";".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray() })
    private var items by itemsDelegate

    private val placeholderDelegate =
        ParsedAttr("placeholder", "") { it }
    private var placeholder by placeholderDelegate

    private val augmPreDelegate = ParsedAttr("augmPre", "") { it }
    private var augmPre by augmPreDelegate

    private val augmPostDelegate = ParsedAttr("augmPost", "") { it }
    private var augmPost by augmPostDelegate

    private val selectedDelegate =
        ParsedAttr("selected", "") { it }
    var selected by selectedDelegate
        private set

    override fun onBind() {
        // A prefix and a suffix cannot both be set; check throws IllegalStateException if both are
        // non-empty.
        check(!(augmPre.isNotEmpty() && augmPost.isNotEmpty()))

        val itemsValues = OrderedPairList<String, String>()
        if (selected == "") {
            // The placeholder text sits under the empty key, so an empty selection still satisfies
            // the containsKey check below.
            itemsValues.put("", placeholder)
        }
        for (item in items) {
            // The split is on the first '=', so "a=b=c" gives name "a" and value "b=c". An item
            // with no '=' makes substring(0, -1) throw.
            val name = item.substring(0, item.indexOf("="))
            val value = item.substring(item.indexOf("=") + 1)
            itemsValues.put(name, value)
        }

        check(itemsValues.containsKey(selected))

        if (spacing.height.toPixels(viewMaker.offsetY) < minHeight.toPixels(viewMaker.offsetY)) {
            spacing.setHeight(minHeight)
        }

        val combobox = requireView() as Combobox

        val ctx = combobox.context
        colorContext(ctx)
        val colPrimText = ContextCompat.getColor(ctx, R.color.colPrimText)

        combobox.setTextColor(ColorUtils.setAlphaComponent(colPrimText, 221))

        val page = viewMaker.page

        // The page value only wins if it is one of the item keys; otherwise the attribute
        // selection stays.
        if (onValueChanged == null) {
            var selected = this.selected
            val key = id
            if (key != null) {
                selected =
                    page.getValue(key) ?: selected
            }

            if (itemsValues.containsKey(selected)) {
                this.selected = selected
            }
        }

        combobox.setItems(itemsValues)
        // This reads the property, which may have been updated above, not the local copy from the
        // inner block.
        combobox.selected = selected
        combobox.prefix = augmPre
        combobox.suffix = augmPost

        combobox.show()

        // lets the page read the current selection
        val supplierKey = id
        if (supplierKey != null) {
            page.setValueSupplier(supplierKey) { combobox.selected }
        }

        // disables the box and follows the callback route on selection
        val callback = onValueChanged
        if (callback != null) {
            combobox.setOnItemSelected {
                combobox.isEnabled = false
                page.navigate(callback)
            }
        }
    }
}

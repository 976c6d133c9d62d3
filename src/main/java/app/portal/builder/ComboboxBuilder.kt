package app.portal.builder

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.anim.config.colorContext
import app.graphics.OrderedPairList
import com.fenbeza.portal.view.Combobox
import com.gardeza.zalnovio.net.R

class ComboboxBuilder(viewMaker: ViewBuilder, parentViewBuilder: ContainerBuilder) :
    ComponentView(viewMaker, parentViewBuilder, R.layout.portal_combobox) {

    companion object {
        private val minHeight = ViewSize.Factory.fixed(56)
    }

    private val onValueChangedDelegate = BuildContext.OptionalAttr("onValueChanged", parse = { it })
    private var onValueChanged by onValueChangedDelegate

    private val itemsDelegate = BuildContext.Attr(
        name = "items",
        defaultValue = null,
        parse = { it.split(";".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray() })
    private var items by itemsDelegate

    private val placeholderDelegate =
        BuildContext.Attr(name = "placeholder", defaultValue = "") { it }
    private var placeholder by placeholderDelegate

    private val augmPreDelegate = BuildContext.Attr(name = "augmPre", defaultValue = "") { it }
    private var augmPre by augmPreDelegate

    private val augmPostDelegate = BuildContext.Attr(name = "augmPost", defaultValue = "") { it }
    private var augmPost by augmPostDelegate

    private val selectedDelegate =
        BuildContext.Attr(name = "selected", defaultValue = "") { it }
    var selected by selectedDelegate
        private set

    override fun onBind() {
        // A prefix and a suffix cannot both be set; binding fails if both are non-empty.
        check(!(augmPre.isNotEmpty() && augmPost.isNotEmpty()))

        val itemsValues = OrderedPairList<String, String>()
        // With no selection, an empty key showing the placeholder is added first, so the empty
        // selection passes the check below.
        if (selected == "") {
            itemsValues[""] = placeholder
        }
        for (item in items) {
            // Each item is "name=value", split at the first '=', so a value may itself contain
            // '='. An item without '=' throws here.
            val name = item.substring(0, item.indexOf("="))
            val value = item.substring(item.indexOf("=") + 1)
            itemsValues[name] = value
        }

        // The selection must match an item name (or the placeholder's empty key), or binding
        // fails.
        check(selected in itemsValues)

        // Raises the height to at least 56 when the resolved height is smaller.
        if (spacing.height.resolve(viewMaker.metrics()) < minHeight.value) {
            spacing.setHeight(minHeight)
        }

        val combobox = requireView() as Combobox

        val ctx = combobox.context
        colorContext(ctx)
        val colPrimText = ContextCompat.getColor(ctx, R.color.colPrimText)

        combobox.setTextColor(ColorUtils.setAlphaComponent(colPrimText, 221))

        val page = viewMaker.page

        // A stored page value replaces the selection only when there is no callback. A stored
        // value that is not an item name is ignored.
        if (onValueChanged == null) {
            var selected = this.selected
            val key = valueKey
            if (key != null) {
                selected =
                    page.getValue(key) ?: selected
            }

            if (selected in itemsValues) {
                this.selected = selected
            }
        }

        combobox.setItems(itemsValues)
        combobox.setSelected(selected)
        combobox.prefix = augmPre
        combobox.suffix = augmPost

        combobox.show()

        // lets the page read the current selection
        val supplierKey = valueKey
        if (supplierKey != null) {
            page.setValueSupplier(id = supplierKey, supplier = { combobox.selected })
        }

        // disables the box and follows the callback route on selection
        val callback = onValueChanged
        if (callback != null) {
            // Disabling the box stops a second pick from starting another navigation.
            combobox.onItemSelected = {
                combobox.isEnabled = false
                page.navigate(route = callback)
            }
        }
    }
}

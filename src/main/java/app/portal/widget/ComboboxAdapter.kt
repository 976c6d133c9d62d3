/*
 * Binds combobox items to text rows, applying an optional fixed row height and text size,
 * colouring the selected row with the accent colour and reporting clicks through onItemSelected
 * with the row position.
 */
package app.portal.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.graphics.setTextSizePx
import app.portal.builder.Colors
import com.gardeza.zalnovio.net.R

internal class ComboboxAdapter(context: Context, itemsList: List<String>) : ArrayAdapter<String>(context, R.layout.portal_combobox_item, itemsList) {
    /**
     * Same list object as itemsList, exposed as mutable.
     */
    val items: MutableList<String> = itemsList as MutableList<String>

    var minHeight = 0
    var textSize = 0f
    var onItemSelected: ((Int) -> Unit)? = null
    var selectedIndex = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getView(position, convertView, parent) as TextView

        val layoutParams = textView.layoutParams

        // Zero leaves the layout's own row height; likewise a zero textSize keeps the layout's
        // text size.
        if (minHeight != 0) {
            layoutParams.height = minHeight
        }
        if (textSize != 0f) {
            textView.setTextSizePx(textSize)
        }

        // Rows that are not selected use the primary text colour at alpha 0xde out of 0xff.
        textView.setTextColor(if (position == selectedIndex)
            Colors.parseColor("colAccent") else Colors.parseColorWithAlpha("colPrimText", 0xde))

        // Set again on every bind because row views are recycled, so the listener reports the
        // row's current position.
        textView.setOnClickListener { onItemSelected?.invoke(position) }

        return textView
    }
}

package app.portal.builder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.LinearLayout
import app.portal.builder.ColumnsHandler.Column
import com.gardeza.zalnovio.net.R

/**
 * The "rows" of a table. Each "row" child is built by a TableRowBuilder over the table's columns;
 * the first row is the header. The finished row views are collected in rows for the table to add.
 */
class TableRowsBuilder(
    viewMaker: ViewMaker, private val table: TableBuilder,
    private val rowSize: ViewSize, private val headerSize: ViewSize, private val marginSize: ViewSize,
    private val columns: ArrayList<Column>, private val tableWidth: Int
) : ContainerViewBuilder(viewMaker, table, R.layout.portal_strut) {

    @JvmField val rows = ArrayList<View>()

    override fun onViewInflated() {
        childContainer = table.childContainer
    }

    override fun onSelect(tagName: String) {
        require(tagName == "row")
        TableRowBuilder(viewMaker, this, columns)
    }

    override fun onBind() {}

    override fun addChildView(view: View) {
        rows.add(view)
    }

    override fun applyChildBounds(childView: View, childBounds: ChildBounds) {
        val params = childView.layoutParams as LinearLayout.LayoutParams
        val margin = marginSize.toPixels(viewMaker.offsetX)
        // The row spans the table, so a "*" column takes what the others leave; a margin leads and follows each cell.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = (if (rows.isEmpty()) headerSize else rowSize).toPixels(viewMaker.offsetY)
        childView.setPadding(margin, 0, 0, 0)
        for (cell in (childView as ViewGroup).children) (cell.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
    }
}

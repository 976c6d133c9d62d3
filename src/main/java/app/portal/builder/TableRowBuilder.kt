/*
 * Places each child of a table row into the next column. The child is wrapped in a FrameLayout
 * that becomes a flexbox item sized by the column's width and weight. The child is then positioned
 * inside it with the column's alignment and its own margins. columnIndex advances once per child,
 * so children must arrive in column order and number at most columns.size, or indexing throws.
 */
package app.portal.builder

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.fenbeza.views.FlexboxLayoutCompat
import com.gardeza.zalnovio.net.R
import app.portal.builder.ColumnsHandler.Column

class TableRowBuilder(viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder,
                      private val columns: ArrayList<Column>) : ContainerBuilder2(viewMaker, containerViewBuilder, R.layout.portal_table_row) {
    var columnIndex = 0

    override fun layoutChild(childBuilder: ComponentView) {
        val viewChild = childBuilder.requireView()
        val width = columns[columnIndex].width
        val align = columns[columnIndex].align
        val margin = childBuilder.spacing.margin.resolve(viewMaker.offsetX, viewMaker.offsetY)
        val context = requireView().context
        val viewContainer = FrameLayout(context)
        // The row's own layout params are copied. Grow follows the column weight and shrink is 0,
        // so a cell never drops below its pixel width.
        viewContainer.layoutParams = FlexboxLayoutCompat.LayoutParams(requireView().layoutParams).also {
            it.flexGrow = width.weight.toFloat()
            it.flexShrink = 0f
            it.width = width.toPixels(viewMaker.offsetX)
        }
        // Text children are forced to one line with an end ellipsis so they fit their cell.
        if (viewChild is TextView) {
            viewChild.setSingleLine()
            viewChild.ellipsize = TextUtils.TruncateAt.END
        }
        viewContainer.addView(viewChild)
        (viewChild.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = align
            leftMargin = margin.left
            topMargin = margin.top
            rightMargin = margin.right
            bottomMargin = margin.bottom
            // A child whose width has positive weight fills its cell; otherwise it gets its fixed
            // pixel width.
            this.width = if (childBuilder.spacing.width.weight > 0) FrameLayout.LayoutParams.MATCH_PARENT else
                childBuilder.spacing.width.toPixels(viewMaker.offsetX)
        }
        addView3(viewContainer)
        columnIndex++
    }
}

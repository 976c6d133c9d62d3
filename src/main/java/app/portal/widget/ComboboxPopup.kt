/*
 * Shows a combobox's items as a list inside a card in a PopupWindow that has no window background
 * and no animation. Picking a row in the adapter runs the caller's callback and then dismisses the
 * popup. On API 21 and later the card gets a margin of one and a half PADDING on every side, and
 * contentHeight subtracts the top and bottom margins from the popup height.
 */
package app.portal.widget

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.graphics.dpToPxInt
import com.gardeza.zalnovio.net.R
import kotlin.concurrent.thread

@SuppressLint("ClickableViewAccessibility", "InflateParams")
internal class ComboboxPopup (private val combobox: TextView, val adapter: ComboboxAdapter, private val onItemSelected: (Int) -> Unit) : PopupWindow(combobox.context) {
    @JvmField val container: FrameLayout
    @JvmField val cardView: CardView
    @JvmField val listView: ListView

    val horizontalOffset: Int
    val verticalOffset: Int

    val bounds: Rect
    @JvmField var containerPaddingTop = 0
    private var anchorView: View? = null
    var popupHeight = 0

    lateinit var backgroundRoot: ViewGroup
    lateinit var backgroundView: View

    init {
        container = LayoutInflater.from(combobox.context)
            .inflate(R.layout.portal_combobox_popup, null) as FrameLayout

        cardView = container.findViewById(R.id.popup_card)

        listView = container
            .findViewById(R.id.popup_list)
        listView.adapter = adapter

        bounds = Rect()

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Example: at 2 px per dp, PADDING is 16, so each offset is 16 + 8 = 24 px, and a
            // popup height of 300 gives contentHeight 300 - 48 = 252.
            horizontalOffset = PADDING + PADDING / 2
            verticalOffset = horizontalOffset
        }
        else {
            // Below API 21 these values are set but no margins are applied, and contentHeight uses
            // the full height.
            horizontalOffset = 3
            verticalOffset = 4
        }

        setBackgroundDrawable(null)
        animationStyle = 0

        // Replaces any earlier callback on the adapter, so a row click goes through this popup and
        // closes it.
        adapter.onItemSelected = {
            onItemSelected(it)
            dismiss()
        }

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val params = cardView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset)
        }

        contentView = container
    }

    val contentHeight: Float
        get() {
            return if (android.os.Build.VERSION.SDK_INT >= 21)
                height - (verticalOffset * 2).toFloat()
            else
                height.toFloat()
        }

    companion object {
        @JvmField val PADDING = 8.dpToPxInt()
    }

    override fun dismiss() {
        // backgroundRoot must be assigned before dismiss; the BackgroundRemover is posted to it
        // from a new thread, so the removal runs later on that view's queue while the window
        // itself closes at once.
        thread { this.backgroundRoot.post(BackgroundRemover(this)) }
        super.dismiss()
    }
}

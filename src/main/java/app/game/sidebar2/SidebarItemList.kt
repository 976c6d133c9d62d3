/*
 * Presents the sidebar as an indexed, read-only sequence of views. Position 0 is the portal
 * button, and position n returns container child n-1. The position equal to the container's size
 * returns the last visible child, which is captured at construction. The iterator visits positions
 * 0 to childCount-1 through getViewAt. scrollToView posts a 50 ms delayed scroll inside the
 * enclosing ScrollView.
 */
package app.game.sidebar2

import android.view.View
import android.widget.ScrollView
import app.anim.config.ScrollToViewRunnable
import com.fenbeza.zalnovio.main.sidebar.views.ItemsContainer

class SidebarItemList(
    private val portalButton: View,
    @JvmField val itemsContainer: ItemsContainer
) : Iterable<View> {

    private val scrollView: ScrollView
    @JvmField val lastView: View

    init {
        // The items container must sit directly inside a ScrollView, or this cast throws.
        val scrollView = itemsContainer.parent as ScrollView
        this.scrollView = scrollView
        // lastView is fixed here, so children added later do not change it.
        lastView = itemsContainer
            .getVisibleChild(itemsContainer.childCount - 1)
    }

    fun getViewAt(position: Int): View {
        return if (position == 0) portalButton
        else if (position == itemsContainer.size) lastView
        else itemsContainer.getChildAt(position - 1)
    }

    fun scrollToView(view: View) {
        // The portal button is never scrolled to.
        if (view === portalButton) return
        scrollView.postDelayed(ScrollToViewRunnable(scrollView, view), 50)
    }

    override fun iterator() = SidebarItemIterator()

    inner class SidebarItemIterator : MutableIterator<View> {

        // The count is captured once, so the iterator ignores children added or removed after it
        // is created.
        private val count = itemsContainer.childCount
        private var index = 0

        override fun hasNext() = index < count

        override fun next(): View {
            val view = getViewAt(index)
            ++index
            return view
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}

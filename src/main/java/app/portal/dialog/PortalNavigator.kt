/*
 * Turns board events into ordered page transitions queued on a TransitionScheduler, and keeps
 * track of overlay views it adds to the host root. Each event method enqueues a fixed sequence,
 * typically fading out the loading indicator, closing any dialog, resizing to the new page and
 * then switching, adding or showing a dialog, so the order of the enqueue calls is the order of
 * the visual steps. onAttach sets the finished flag, cancels all queued transitions and removes
 * every tracked overlay; after that, the methods that call check(!finished) throw
 * IllegalStateException.
 */
package app.portal.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphics.BoardListener
import app.graphics.PageBuilder
import app.graphics.ViewHost
import app.progress.FadeInDrawable
import transition.TransitionScheduler
import com.gardeza.zalnovio.net.R

class PortalNavigator (@JvmField val viewSource: ViewHost) : BoardListener {
    @JvmField val pageStack: TransitionScheduler<BinderTransition>
    @JvmField val transitionAnimations: PageAnimator
    @JvmField val inflater: LayoutInflater
    private val overlayViews: MutableList<View>

    private var finished: Boolean = false

    /**
     * Must be assigned before createCurrentView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentPage: PageBuilder

    init {
        val context = viewSource.root.context
        transitionAnimations = PageAnimator (context,
            R.anim.portal_slide_from_right,
            R.anim.portal_forward_leaving_page,
            R.anim.portal_backward_entering_page,
            R.anim.portal_slide_right
        )

        pageStack = TransitionScheduler<BinderTransition>()
        overlayViews = ArrayList()
        inflater = LayoutInflater.from(viewSource.root.context)
        // The first queued transition is always a LayoutWaitTransition, ahead of anything an event
        // adds.
        pageStack.enqueue(LayoutWaitTransition(this))
    }

    fun createCurrentView(): View {
        val view = currentPage.createView(
            viewSource.root)
        // Gives the new page view the host's layout params, so it is placed in the root with the
        // host's sizing.
        view.layoutParams = viewSource.layoutParams
        return view
    }

    override fun onAttach() {
        finished = true
        pageStack.cancelAll()
        // Overlays are removed from the root before the list is cleared, so none stays attached
        // once tracking stops.
        for (view in overlayViews) {
            viewSource.root.removeView(view)
        }
        overlayViews.clear()
    }

    override fun onDetach() {
        check(!finished)
        cancelPending()
        pageStack.enqueue(LoadingShowTransition(this))
    }

    override fun setHighlighted(page: PageBuilder, reverse: Boolean) {
        check(!finished)
        pageStack.enqueue(LoadingFadeOutTransition(this))
        cancelPending()
        pageStack.enqueue(PageSizeTransition(this, page))
        pageStack.enqueue(PageSwitchTransition(this, reverse))
        // A loading indicator is queued after the switch only while the new page's session is
        // still loading.
        if (page.session.loading) {
            pageStack.enqueue(LoadingShowTransition(this))
        }
    }

    override fun onPick(page: PageBuilder) {
        check(!finished)
        pageStack.enqueue(LoadingFadeOutTransition(this))
        pageStack.enqueue(PageSizeTransition(this, page))
        // The lambda builds the dialog view; it needs the root already laid out, because it
        // measures and lays out the dialog at exactly the root's width and height before the
        // dialog is shown.
        pageStack.enqueue(DialogShowTransition(this) {
            require(viewSource.root.width > 0)
            val dialogRoot = inflater
                .inflate(R.layout.portal_dialog, viewSource.root, false)
            dialogRoot.measure(
                View.MeasureSpec.makeMeasureSpec(
                    viewSource.root.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewSource.root.height, View.MeasureSpec.EXACTLY))
            dialogRoot.layout(0, 0,
                viewSource.root.width, viewSource.root.height)
            val contentRoot = dialogRoot.findViewById<ViewGroup>(R.id.portal_dialog_content_root)
            // The page's preview, not its full view, is placed inside the dialog's content root.
            contentRoot.addView(page.createPreview(viewSource.root))
            val backgroundDrawable = FadeInDrawable()
            // The background property setter is used from API 16; older versions use
            // setBackgroundDrawable instead.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                @Suppress("DEPRECATION")
                dialogRoot.background = backgroundDrawable
            }
            else {
                @Suppress("DEPRECATION")
                dialogRoot.setBackgroundDrawable(backgroundDrawable)
            }
            dialogRoot
        })
    }

    override fun onDrop(page: PageBuilder) {
        check(!finished)
        pageStack.enqueue(LoadingFadeOutTransition(this))
        cancelPending()
        pageStack.enqueue(PageSizeTransition(this, page))
        pageStack.enqueue(PageAddTransition(this))
        if (page.session.loading) {
            pageStack.enqueue(LoadingShowTransition(this))
        }
    }

    override fun canUndo(): Boolean {
        // Reports true only when no transitions are queued.
        return pageStack.isEmpty
    }

    override fun undo() {
        check(!finished)
        pageStack.enqueue(LoadingFadeOutTransition(this))
    }

    fun addOverlay(view: View, index: Int) {
        viewSource.addView2(view, index)
        // Tracked so that onAttach can remove it from the root along with the other overlays.
        overlayViews.add(view)
    }

    /**
     * Returns the first overlay with this id, or null if none matches.
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findOverlayView(id: Int): T? {
        return overlayViews
            .filter { it.id == id }.map { it as T }.firstOrNull()
    }

    fun removeOverlay(view: View) {
        viewSource.removeView(view)
        overlayViews.remove(view)
    }

    /**
     * Pending work is cancelled by queueing a DialogCloseTransition; transitions already in the
     * queue are not removed here.
     */
    private fun cancelPending() {
        pageStack.enqueue(DialogCloseTransition(this))
    }
}

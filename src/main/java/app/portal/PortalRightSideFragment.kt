/*
 * Renders portal menu content in a side panel. The content is loaded through a cached data source
 * and refreshed when broadcasts arrive. onAttach takes the data store and the parent portal's page
 * router. onViewCreated builds the data source, whose loader picks a menu path from the home path,
 * and renders a cached value at once if it matches the current home. Loaded results go through
 * onContentLoaded, which waits until the panel has a width; showContent then builds the page view
 * and records the rendered content in the root's tag so that identical content is not rebuilt.
 */
package app.portal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.anim.AnimatedProperty
import app.core2.DataStore
import app.graphics.PageBuilder
import app.graphics.PageRouter
import app.locator.getServiceLocator
import app.screen.BaseScreenFragment
import app.screen.BaseScreenFragment.ViewProperty
import app.ui.ExpiringTimer
import app.ui.FragmentDataSource
import com.fenbeza.coreservices.Broadcasts
import com.gardeza.zalnovio.net.R

class PortalRightSideFragment : BaseScreenFragment(R.layout.frag_portal_right_side) {

    private val rootHolder = ViewProperty<ViewGroup>(R.id.portal_right_side_root)
    private val root by rootHolder

    private lateinit var appSession: DataStore
    private lateinit var portalSession: PageRouter

    private lateinit var menuContent: FragmentDataSource<Data>

    /**
     * Either action invalidates the data source, so the menu reloads.
     */
    private val broadcastReceiver = object : Broadcasts.Receiver {
        private val actionNames = arrayOf(
            "pf.pec",
            "s.p_hc"
        )

        override fun getActions() = actionNames

        override fun onReceive(action: String, params: Bundle) {
            menuContent.invalidate()
        }
    }

    /**
     * Empty content and calls made after detach are ignored, so the last rendered page stays on
     * screen.
     */
    private fun onContentLoaded(dataList: Data) {
        if (!isAdded) return

        if (dataList.content.isEmpty()) {
            return
        }

        // With a width, the page renders now; it animates only when it replaces existing children,
        // for example on a refresh after the first page, and never on the first render.
        if (root.width > 0) {
            showContent(dataList, root.childCount != 0)
        } else {
            // If the root is laid out with zero width and no layout is pending, render on the next
            // frame; otherwise wait for the next layout pass.
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                root.post { showContent(dataList,false) }
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so the listener fires only once.
                        v.removeOnLayoutChangeListener(this)
                        v.post { showContent(dataList, false) }
                    }
                })
            }
        }
    }

    private fun showContent(dataList: Data, animate: Boolean) {
        // If the content matches what was last rendered, nothing is rebuilt.
        if (dataList.content == root.tag) {
            return
        }

        // The page is built at the panel's current size.
        val pageBuilder = PageBuilder(portalSession,
            Point(root.width, root.height), "", dataList.content)
        root.removeAllViews()
        val pageView = pageBuilder.createView(root)
        root.addView(pageView)
        // Records what is shown, for the check at the top of this method.
        root.tag = dataList.content

        if (animate) {
            // Keyframes 1, 1.05 and 1 over 500 ms give a pulse up to 105% at 250 ms and back,
            // marking the change.
            val animX = ObjectAnimator.ofFloat(
                pageView,
                AnimatedProperty.SCALE_X.propertyName,
                1f, 1.05f, 1f)
            val animY = ObjectAnimator.ofFloat(
                pageView,
                AnimatedProperty.SCALE_Y.propertyName,
                1f, 1.05f, 1f)
            val animSet = AnimatorSet()
            animSet.duration = 500
            animSet.playTogether(animX, animY)
            animSet.start()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appSession = context.getServiceLocator().dataStore()
        portalSession = (parentFragment as PortalFragment).portalSession
    }

    override fun onDestroyView() {
        // Cleared so that a recreated view is not taken as already showing this content.
        root.tag = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registers the receiver on each resume, with this fragment as owner.
        requireContext().getServiceLocator().getBroadcasts()
            .onAttach(this, broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset so that the first render after the view is created is never skipped.
        root.tag = null

        // Values are read from and written to the data store, with a 60 second expiry. The last
        // argument is the default value, holding empty content and a zero size. The trailing
        // lambda is the loader, which receives a handler for its result.
        menuContent = FragmentDataSource<Data>(
            this,
            appSession::getCookie,
            appSession::setCookie,
            ExpiringTimer.secondsToMillis(60),
            ::onContentLoaded, NoOpCallback, Data(portalSession.homePath, Point(), content = "")
        ) { resultHandler: (Data) -> Unit ->
            val size = menuContent.value!!.size
            // The loader reuses the size stored in the current value.
            val homePath = portalSession.homePath
            // Example: "home" or "home/x" maps to "menu", and "pm/home" maps to "pm/menu"; any
            // other home path throws IllegalStateException.
            val pagePath = when {
                homePath.startsWith("home") -> "menu"
                homePath.startsWith("pm/home") -> "pm/menu"
                else -> throw IllegalStateException()
            }
            // The result is tagged with the home path as read when the load completes.
            portalSession.loadPage(pagePath, size) { content ->
                resultHandler(Data(portalSession.homePath, size, content))
            }
        }
        // Read value from cache to render immediately.
        menuContent.value?.let {
            // A cached value from another home path counts as stale too.
            if (it.home != portalSession.homePath || it.content.isEmpty()) {
                // Invalidate current value, to load fresh value.
                menuContent.invalidate()
            } else {
                onContentLoaded(it)
            }
        }
    }

    /**
     * Content loaded for one home path and size; home is compared with the router's current home
     * path so that a cached value from another home is rejected.
     */
    class Data(val home: String, val size: Point, val content: String) {
        override fun toString(): String = super.toString()
    }
}

/** The app's data store is the lobby holder ("sl.sn"). */
private fun app.flow.ServiceLocator.dataStore(): DataStore = getState()

/**
 * Reads a stored value as Data; this is the getter handed to the data source.
 */
private fun DataStore.getCookie(key: String): PortalRightSideFragment.Data? = getValue(key)

/**
 * The matching setter handed to the data source.
 */
private fun DataStore.setCookie(key: String, value: Any?) = putValue(key, value)

/**
 * The name used in onResume to call addReceiver.
 */
private fun Broadcasts.onAttach(owner: LifecycleOwner, receiver: Broadcasts.Receiver) = addReceiver(owner, receiver)


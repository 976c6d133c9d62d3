/*
 * A screen transition that opens a path in the portal. When the alternate screen is not current,
 * it resets any existing portal request's page state and history, records a non-web path as the
 * portal home, stores the referrer, and then emits the alternate screen. When that screen is
 * already showing, an http or https URL loads in a new web fragment that slides into the portal
 * view, and other paths navigate the existing request. complete is called at the end on every
 * branch.
 */
package app.game.screen.portal

import android.os.Bundle
import app.anim.config.putArgument
import app.platform.android.di.AppComponents
import app.game.screen.ScreenSwitcher
import app.graphics.PageBuilder as PageState
import app.portal.PortalFragment
import app.screen.PortalWebFragment
import app.screen2.ScreenInfo.ScreenInfoConstants as ScreenInfo
import com.gardeza.zalnovio.net.R
import app.ui.StrictMap

class OpenPageAction(
    switcher: ScreenSwitcher, val path: String, val referrer: String
) : ScreenTransition(switcher) {

    override fun run() {
        val portalHandler = AppComponents.of(switcher2.context).portalHandler
        val onAlternateScreen =
            switcher2.tabs.getCurrentScreen() == ScreenInfo.alternateScreen

        val pr = portalHandler.portalRequest
        // The reset happens only when arriving from another screen. The new PageState keeps the
        // old state's size.
        if (!onAlternateScreen && pr != null) {
            // Drop the current page state and start over with a fresh one
            pr.pageState.clearValues()
            pr.pageState = PageState(pr, pr.pageState.size)
            pr.history.pages.clear()
        }

        val pathIsWeb = path.startsWith("http:") || path.startsWith("https:")
        if (!pathIsWeb) {
            portalHandler.portalHome = path
        }

        // An empty referrer records nothing. When no request exists yet, a new one is built to
        // hold the variable.
        if (referrer.isNotEmpty()) {
            val request = pr ?: portalHandler.buildPortalRequest()
            request.pageVariables[path] = referrer
        }

        if (switcher2.tabs.getCurrentScreen() == ScreenInfo.alternateScreen) {
            if (pathIsWeb) {
                val portalFragment = (switcher2.current.currentFragment as PortalFragment)
                val t = portalFragment.childFragmentManager.beginTransaction()
                t.setCustomAnimations(R.anim.slide_from_down, R.anim.slide_down)
                val fragment = PortalWebFragment()
                val bundle = Bundle()
                bundle.putArgument("url", path)
                fragment.arguments = bundle
                t.replace(R.id.portal_webview_root, fragment, "WV")
                t.commit()
            } else {
                // Nothing navigates when no portal request exists.
                portalHandler.portalRequest?.let {
                    it.pageVariables[path] = referrer
                    it.navigate(path, it.pageState.size)
                }
            }
        } else {
            switcher2.emitScreen(ScreenInfo.alternateScreen)
        }

        complete()
    }
}

/** Index assignment on the page router's variables, stored with put. */
private operator fun <K, V> StrictMap<K, V>.set(key: K, value: V) {
    put(key, value)
}

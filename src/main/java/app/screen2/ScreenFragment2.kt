/*
 * Base for screens that hold a typed screen info and reach the portal session; internalScreenInfo
 * must be assigned before info or screenInfo is read, and screenSwitcher is filled from the
 * service locator when the fragment attaches.
 */
package app.screen2

import android.content.Context
import app.locator.getServiceLocator
import app.portal.ui.PortalSession
import app.screen.BaseScreenFragment

abstract class ScreenFragment2<T : ScreenInfo>(
    layoutId: Int = 0
) : BaseScreenFragment(layoutId) {
    lateinit var internalScreenInfo: ScreenInfo
    lateinit var screenSwitcher: PortalSession

    /**
     * Unchecked cast: T is erased here, so a ScreenInfo of another type fails only where the
     * caller uses it as T.
     */
    val info: T
        get() =
            internalScreenInfo as T

    /**
     * The screen info under the name the screens read it by.
     */
    val screenInfo: T
        get() = info

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenSwitcher = context.getServiceLocator().portalSession
    }

    open fun onScreenReset() {
    }

    override fun toString(): String {
        return if (this::internalScreenInfo.isInitialized)
            super.toString() + "(" + internalScreenInfo + ")"
        else
            super.toString()
    }



}

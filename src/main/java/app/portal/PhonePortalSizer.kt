/*
 * Computes a portal panel size: a fixed 230 dp width, and the height of the parent portal's
 * container minus its action bar height.
 */
package app.portal

import android.graphics.Point
import androidx.fragment.app.Fragment
import app.graphics.dpToPxInt

class PhonePortalSizer(@JvmField val ownerFragment: Fragment) {

    fun computeSize(): Point {
        val width = 230.dpToPxInt()
        // Throws if the owner's parent fragment is not a PhonePortalFragment.
        val ownerParent = ownerFragment.parentFragment as PhonePortalFragment
        val container = ownerParent.container
        val height = container.height - ownerParent.actionBarHeight
        return Point(width, height)
    }
}

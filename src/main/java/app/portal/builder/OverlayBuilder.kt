/*
 * Wraps every child view in a freshly inflated overlay ViewGroup with optional padding. Wrappers
 * are collected in overlays and are not attached here, and every child builder is stretched to
 * fill both dimensions.
 */
package app.portal.builder

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.gardeza.zalnovio.net.R

class OverlayBuilder(
    viewMaker: ViewMaker, containerViewBuilder: ContainerViewBuilder,
    val padding: Rect?
) :
    GravityViewBuilder(viewMaker, containerViewBuilder) {

    @JvmField val overlays = ArrayList<View>()

    @SuppressLint("InflateParams")
    override fun addChildView(view: View) {
        // It is inflated without a parent, so it stays detached until code reading overlays adds
        // it.
        val overlay =
            viewMaker.inflater.inflate(R.layout.portal_overlay, null, false) as ViewGroup
        if (padding != null)
            overlay.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        overlay.addView(view)
        overlays.add(overlay)
        // Each added child resets viewMaker.editText.
        viewMaker.editText = null
    }

    override fun onChildAdded(childBuilder: ComponentView) {
        super.onChildAdded(childBuilder)
        childBuilder.spacing.setWidth(ViewSize.FILL)
        childBuilder.spacing.setHeight(ViewSize.FILL)
    }
}

/*
 * Hosts the authentication screens and adjusts their layout to the on-screen keyboard and the
 * status bar. Keyboard height reports are turned into a shown or hidden state, and each change of
 * state animates the banner layout or, on API 15, posts a delayed update. Window insets update the
 * status bar height, which the fragment passes to child fragments through heightListeners and also
 * applies to two spacer margins. Services and dimensions are read in onAttach, before the view
 * exists.
 */
package app.auth.flow

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.anim.config.dimensionResources
import app.graphics.getMarginLayoutParams
import app.locator.getServiceLocator
import app.screen.BaseScreenFragment
import app.session2.CommandBus
import app.session2.Session
import app.ui.Observable
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider
import com.gardeza.zalnovio.net.R

abstract class AuthMainFragment : BaseScreenFragment(R.layout.frag_main_auth) {
    protected val banner      by ViewProperty<ViewGroup>(R.id.auth_banner_root)
    val bannerBottom          by ViewProperty<View>(R.id.auth_banner_bottom)
    val screensRoot           by ViewProperty<ViewGroup>(R.id.auth_screens_root)
    val keyboardHeightProvider by ViewProperty<KeyboardHeightProvider>(R.id.global_keyboard_detector)
    /**
     * Child fragments such as AuthBannerFragment add a listener here during attach and receive
     * each new status bar height.
     */
    val heightListeners = Observable<(Int) -> Unit>("status_bar", 0)
    internal lateinit var commandBus: CommandBus
    internal lateinit var session: Session
    @JvmField var loadingBannerHeight = 0
    @JvmField var statusBarHeight = 0
    @JvmField var keyboardThreshold = 0
    @JvmField var pendingAction: (() -> Unit)? = null
    @JvmField var keyboardVisible = false

    /**
     * Called for each keyboard height reported by keyboardHeightProvider, and acts only when the
     * shown or hidden state changes.
     */
    @SuppressLint("Recycle")
    internal fun updateKeyboardState(height: Int) {
        // The keyboard counts as shown only when taller than the threshold
        val v = height != 0 && keyboardThreshold < height
        // Heights that keep the state the same are ignored, so repeated reports do not restart the
        // animation; for example, with a threshold of 150, the reports 300 and 320 are both
        // treated as shown.
        if (keyboardVisible == v) {
            return
        }
        // Focus is reset only when the height is exactly 0, so a short but nonzero height counts
        // as hidden yet keeps the current focus.
        if (height == 0) {
            requireActivity().currentFocus?.clearFocus()
            requireActivity().findViewById<View>(R.id.global_focus_recipient).requestFocus()
        }
        if (Build.VERSION.SDK_INT == 15) {
            screensRoot!!.postDelayed(SheetVisibilityUpdater(this, v), 100)
        } else {
            // A 140 ms animator from 0 to 1 moves the layout, and reverse plays it from 1 to 0
            // when the keyboard appears.
            val updater = ValueAnimator.ofFloat(0f, 1f)
            updater.duration = 140
            val bannerLP = banner!!.layoutParams as ConstraintLayout.LayoutParams
            val bannerBottomLP = bannerBottom!!.layoutParams as ConstraintLayout.LayoutParams
            updater.addUpdateListener(LayoutFractionListener(bannerLP, bannerBottomLP, this, v))
            updater.addListener(SheetAnimationEndListener(this, v))
            if (v) updater.reverse() else updater.start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.getServiceLocator()
            .also {
                it.portalService
                commandBus = it.commandBus
                session = it.session
                it.authSession
            }
        // The pixel sizes are read here so that they exist before onViewCreated and the first
        // inset callback.
        context.resources.also {
            dimensionResources(it)
            loadingBannerHeight = it.getDimensionPixelSize(R.dimen.loading_banner_h)
            statusBarHeight = it.getDimensionPixelSize(R.dimen.auth_status_bar_height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keyboardHeightProvider!!.listeners.addListener { _: Int, height: Int -> updateKeyboardState(height) }
        // Only nonzero top insets that differ from the stored height are applied; the stored value
        // starts at the auth_status_bar_height dimension.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val statusBarAwareWindowInsetTop = insets.systemWindowInsetTop
            if (statusBarAwareWindowInsetTop != 0 && statusBarAwareWindowInsetTop != statusBarHeight) {
                statusBarHeight = statusBarAwareWindowInsetTop
                heightListeners.dispatch { it(statusBarHeight) }
                // The two spacer margins take the new height, and requestLayout applies these
                // changes to the layout parameters.
                view.findViewById<View>(R.id.auth_out_space_bottom).getMarginLayoutParams().topMargin = statusBarHeight
                view.findViewById<View>(R.id.auth_out_space_top).getMarginLayoutParams().bottomMargin = statusBarHeight
                view.requestLayout()
            }
            // The insets are returned unchanged, so other views still receive them.
            insets
        }
    }
}

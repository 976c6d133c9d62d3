/*
 * Shows a portal page preview as a pop-up menu that scales in from an anchor point and scales out
 * again before removing itself. onAttach reads the size, title and anchor from the arguments and
 * builds the page. onViewCreated lays the root out at the parent's size, adds the preview and runs
 * the enter animation. hideMenu runs the reverse animation and then removes this fragment from the
 * parent's child fragment manager. While the fragment is resumed, a listener in the session's
 * pending callbacks closes the menu.
 */
package app.portal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.anim.AnimatedProperty
import app.anim.config.AnimConfig
import app.graphics.PageBuilder
import app.locator.getServiceLocator
import app.screen.BaseScreenFragment
import app.screen.BaseScreenFragment.ViewProperty
import com.gardeza.zalnovio.net.R

class PortalMenuFragment : BaseScreenFragment(R.layout.portal_menu, true) {

    private val menuContentProperty = ViewProperty<ViewGroup>(R.id.portal_menu_content_root)
    private val menuContent by menuContentProperty

    private lateinit var page: PageBuilder
    lateinit var viewRoot: View
    private lateinit var parentFragment: PortalFragment
    /**
     * Anchor point from the arguments; the scale pivot is placed on it, with x counted from the
     * right edge of the content.
     */
    private lateinit var fromViewCenter: Point

    /**
     * Kept as one instance so that onPause removes the same reference that onResume added.
     */
    private val requestSentListener: () -> Unit = {
        hideMenu()
    }

    /**
     * A back press plays the exit animation instead of closing at once.
     */
    override fun onBackPressed2() {
        hideMenu()
    }

    /**
     * Needs onAttach and onViewCreated to have run first, because it reads fromViewCenter and
     * viewRoot.
     */
    fun hideMenu() {
        // Clears any insets listener on the root before closing.
        ViewCompat.setOnApplyWindowInsetsListener(viewRoot, null)
        val width = menuContent.layoutParams.width
        // Example: content 300 px wide with an anchor x of 40 gives pivotX 260, so the content
        // shrinks toward the anchor.
        menuContent.pivotX = width - fromViewCenter.x.toFloat()
        menuContent.pivotY = fromViewCenter.y.toFloat()
        // autoStart is off, so the three animators start only together with the set below, which
        // gives them its 200 ms duration.
        val animX = AnimConfig { range = 1f.rangeTo(0f); autoStart = false }.animate(
            menuContent, AnimatedProperty.SCALE_X)
        val animY = AnimConfig { range = 1f.rangeTo(0f); autoStart = false }.animate(
            menuContent, AnimatedProperty.SCALE_Y)
        val animFade = AnimConfig { range = 1f.rangeTo(0f); autoStart = false }.animate(
            menuContent, AnimatedProperty.ALPHA)
        val animExit = AnimatorSet()
        animExit.playTogether(animX, animY, animFade)
        animExit.duration = 200
        animExit.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // The parent may be gone by the time the animation ends, so the removal is
                // committed only while the parent is still added.
                if (parentFragment.isAdded) {
                    parentFragment.childFragmentManager
                        .beginTransaction()
                        .remove(this@PortalMenuFragment)
                        .commit()
                }
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animExit.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment = getParentFragment() as PortalFragment
        val portalSession = parentFragment.portalSession
        // Width and height default to 0 when the arguments lack them.
        val viewSize: Point = Point(requireArguments().getInt(KEY_WIDTH), requireArguments().getInt(KEY_HEIGHT))
        page = PageBuilder(portalSession, viewSize)
        // The title falls back to an empty string when no content argument was passed.
        page.title = requireArguments().getString(ARG_DIALOG_CONTENT, "")
        fromViewCenter = Point(
            requireArguments().getInt(KEY_ANCHOR_X),
            requireArguments().getInt(KEY_ANCHOR_Y))
    }

    override fun onPause() {
        super.onPause()
        parentFragment.portalSession.pendingCallbacks.remove(requestSentListener)
        // Every pause also sends a broadcast under this fragment's action name.
        requireContext().getServiceLocator()
            .getBroadcasts()
            .send("pmf.mh")
    }

    override fun onResume() {
        super.onResume()
        // Registers the close listener in the shared session; onPause removes it again.
        parentFragment.portalSession.pendingCallbacks.add(requestSentListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewRoot = view.findViewById(R.id.portal_menu_root)
        // The root is measured and laid out at the parent view's exact size right away, so it
        // already has that size when the preview is added.
        val width = parentFragment.requireView().width
        val height = parentFragment.requireView().height
        viewRoot.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        viewRoot.layout(0, 0, width, height)
        val pageView = page.createPreview(menuContent)
        // The preview fills the content's width.
        pageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        menuContent.addView(pageView)
        val viewWidth = menuContent.layoutParams.width
        menuContent.pivotX = viewWidth - fromViewCenter.x.toFloat()
        menuContent.pivotY = fromViewCenter.y.toFloat()
        // Starts invisible, so nothing shows before the enter animation runs.
        menuContent.alpha = 0f
        val animX = ObjectAnimator.ofFloat(
            menuContent,
            AnimatedProperty.SCALE_X.propertyName,
            0f,
            1f)
        val animY = ObjectAnimator.ofFloat(
            menuContent,
            AnimatedProperty.SCALE_Y.propertyName,
            0f,
            1f)
        // Three keyframes over 200 ms: alpha reaches 1 at the halfway mark (100 ms) and holds
        // there while the scaling finishes.
        val animFade = ObjectAnimator.ofFloat(
            menuContent,
            AnimatedProperty.ALPHA.propertyName,
            0f, 1f, 1f)
        val animEnter = AnimatorSet()
        animEnter.playTogether(animX, animY, animFade)
        animEnter.duration = 200
        animEnter.addListener(BackgroundAnimatorListener(
            this,
            animX, animY, animFade))
        animEnter.start()
        // A tap on the root closes the menu.
        viewRoot.setOnClickListener { hideMenu() }
    }

    companion object {

        /**
         * Argument keys that onAttach reads.
         */
        private const val KEY_ANCHOR_Y = "pmf.c.y"
        private const val KEY_ANCHOR_X = "pmf.c.x"
        private const val ARG_DIALOG_CONTENT = "pmf.c"
        private const val KEY_HEIGHT = "pmf.h"
        private const val KEY_WIDTH = "pmf.w"
    }
}

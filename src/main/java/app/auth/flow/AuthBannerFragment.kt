/*
 * Shows the authentication header in one of two layouts: a big logo for the sign-in and sign-up
 * screens, or a small logo with a banner switcher for the offline screen. The choice follows the
 * screen requested by the auth model, which is observed once the view exists. Each change runs one
 * animation picked from the old and new state, and logoState records what is currently on screen.
 * The hosting AuthMainFragment sends status bar height updates, which become the top padding of
 * the logos container.
 */
package app.auth.flow

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.anim.AnimatedProperty
import app.anim.config.AnimConfig
import app.core.AppContext
import app.graphics.addChild
import app.screen.BaseScreenFragment
import com.fenbeza.coreapp.views.BannerView
import com.gardeza.zalnovio.net.R

abstract class AuthBannerFragment(
    private val smallLogoId: Int,
    private val bigLogoId: Int,
    private val logoTargets: IntArray,
    vararg val bannerLayoutIds: Int,
) : BaseScreenFragment(R.layout.frag_auth_banner) {
    /**
     * NONE means nothing has been shown yet, BIG_LOGO covers sign-in and sign-up, and BANNER shows
     * the small logo together with the banner switcher.
     */
    enum class LogoState { NONE, BIG_LOGO, BANNER }

    val bannerSwitcher by ViewProperty<BannerView>(R.id.auth_banner_view_switcher)
    val logosRoot by ViewProperty<ViewGroup>(R.id.auth_banner_logos_root)
    lateinit var bigLogoRoot: View
    private lateinit var smallLogoRoot: View
    /**
     * Built lazily because both logo roots are assigned only in onViewCreated, so reading a scene
     * before then would hit an uninitialized lateinit.
     */
    private val bigLogoScene by lazy { Scene(logosRoot, bigLogoRoot) }
    private val smallLogoScene by lazy { Scene(logosRoot, smallLogoRoot) }
    /**
     * ChangeBounds is limited to the views whose ids are in logoTargets, so only those views
     * animate when the code moves between the two logo scenes.
     */
    private val transitionSet by lazy {
        TransitionSet().also {
            it.addTransition(androidx.transition.ChangeBounds())
            logoTargets.forEach(it::addTarget)
        }
    }
    /**
     * Starting at NONE sends the first requested screen through the entry branch, which shows its
     * layout without a scene transition.
     */
    private var logoState = LogoState.NONE

    /**
     * The parent must be an AuthMainFragment, or the cast throws; this fragment then gets every
     * status bar height change that the parent dispatches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as AuthMainFragment).heightListeners.addListener(::onStatusBarHeightChanged)
    }

    override fun onDetach() {
        super.onDetach()
        (parentFragment as AuthMainFragment).heightListeners.removeListener(::onStatusBarHeightChanged)
    }

    /**
     * The logos keep their side and bottom padding and only the top padding changes, which keeps
     * them below the status bar.
     */
    private fun onStatusBarHeightChanged(statusBarHeight: Int) {
        logosRoot.setPadding(
            logosRoot.paddingLeft,
            statusBarHeight,
            logosRoot.paddingRight,
            logosRoot.paddingBottom,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // addChild returns the root it added, and that root also becomes the content of the
        // matching scene.
        smallLogoRoot = logosRoot.addChild(smallLogoId)
        bigLogoRoot = logosRoot.addChild(bigLogoId)
        // Both roots start invisible so that neither logo shows before the first screen request
        // sets the state.
        smallLogoRoot.visibility = View.INVISIBLE
        bigLogoRoot.visibility = View.INVISIBLE
        bannerSwitcher.setBanners(bannerLayoutIds)
        (requireActivity() as AppContext).authModel().requestedScreen.observe(viewLifecycleOwner) { screen ->
            if (screen == AuthModel.Screen.NONE) return@observe
            // Any screen other than SIGN_IN, SIGN_UP or OFFLINE keeps the current state, so the
            // check below does nothing for it.
            val newState = when (screen) {
                AuthModel.Screen.SIGN_IN -> LogoState.BIG_LOGO
                AuthModel.Screen.SIGN_UP -> LogoState.BIG_LOGO
                AuthModel.Screen.OFFLINE -> LogoState.BANNER
                else -> logoState
            }
            // Because of this check, newState always differs from logoState inside it, so NONE to
            // NONE cannot happen.
            if (logoState != newState) {
                when (logoState) {
                    LogoState.NONE -> when (newState) {
                        LogoState.NONE -> throw IllegalStateException()
                        LogoState.BIG_LOGO -> {
                            bigLogoRoot.visibility = View.VISIBLE
                            smallLogoRoot.visibility = View.GONE
                            // A null transition swaps in the big logo scene at once; the slide
                            // animation below provides the motion.
                            TransitionManager.go(bigLogoScene, null)
                            bannerSwitcher.visibility = View.GONE
                            val target = bigLogoRoot

                            //check if view is been layouted
                            if (ViewCompat.isLaidOut(target) && !target.isLayoutRequested) {
                                //post animation
                                bigLogoRoot.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        bigLogoRoot.context,
                                        R.anim.slide_from_up
                                    )
                                )
                            } else {
                                // The listener removes itself on its first call, so the slide runs
                                // once, on the first layout after it is attached.
                                val onLayoutListener = object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int,
                                    ) {
                                        v.removeOnLayoutChangeListener(this)

                                        //post animation
                                        bigLogoRoot.startAnimation(
                                            AnimationUtils.loadAnimation(
                                                bigLogoRoot.context,
                                                R.anim.slide_from_up
                                            )
                                        )
                                    }
                                }

                                // On API levels below 19, doOnPreDraw starts the animation just
                                // before the next draw instead of using a layout listener.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    target.addOnLayoutChangeListener(onLayoutListener)
                                } else {
                                    target.doOnPreDraw {
                                        //post animation
                                        bigLogoRoot.startAnimation(
                                            AnimationUtils.loadAnimation(
                                                bigLogoRoot.context,
                                                R.anim.slide_from_up
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        LogoState.BANNER -> {
                            // Entering the offline layout shows the small logo and the banner
                            // together, with no scene transition.
                            smallLogoRoot.visibility = View.VISIBLE
                            bigLogoRoot.visibility = View.GONE
                            TransitionManager.go(smallLogoScene, null)
                            bannerSwitcher.visibility = View.VISIBLE
                            val target = logosRoot

                            //check if view is been layouted
                            if (ViewCompat.isLaidOut(target) && !target.isLayoutRequested) {
                                //post animation
                                val config = AnimConfig()
                                // The banner starts shifted up by the full height of the logos
                                // container and moves down to its resting place; for example, a
                                // height of 180 gives a range of -180 to 0. This height is only
                                // known after layout, which is why the code waits when layout is
                                // pending.
                                config.setRange(-logosRoot.height.toFloat()..0f)
                                config.animate(bannerSwitcher, AnimatedProperty.TRANSLATION_Y)
                            } else {

                                val onLayoutListener = object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int,
                                    ) {
                                        v.removeOnLayoutChangeListener(this)

                                        //post animation
                                        val config = AnimConfig()
                                        config.setRange(-logosRoot.height.toFloat()..0f)
                                        config.animate(bannerSwitcher, AnimatedProperty.TRANSLATION_Y)
                                    }
                                }

                                if (Build.VERSION.SDK_INT >= 19) {
                                    target.addOnLayoutChangeListener(onLayoutListener)
                                } else {
                                    target.doOnPreDraw {
                                        //post animation
                                        val config = AnimConfig()
                                        config.setRange(-logosRoot.height.toFloat()..0f)
                                        config.animate(bannerSwitcher, AnimatedProperty.TRANSLATION_Y)
                                    }
                                }
                            }
                        }
                    }
                    // From the big logo, the small logo scene is reached through transitionSet, so
                    // the target views animate their bounds instead of jumping.
                    LogoState.BIG_LOGO -> {
                        if (newState == LogoState.BANNER) {
                            smallLogoRoot.visibility = View.VISIBLE
                            TransitionManager.go(smallLogoScene, transitionSet)
                        } else {
                            bigLogoRoot.visibility = View.VISIBLE
                        }

                        // Before the fade-in, the banner is hidden by alpha and raised by 30
                        // percent of the logos height; for a 200 px container it starts 60 px
                        // higher.
                        bannerSwitcher.apply {
                            this.alpha = 0f
                            this.translationY = -logosRoot.height * 0.3f
                            this.visibility = View.VISIBLE
                        }

                        // The fade-in and the move back to its place run together on the view's
                        // own property animator.
                        bannerSwitcher.animate().apply {
                            this.alpha(1f)
                            this.translationY(0f)

                            setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator): Unit = Unit
                                override fun onAnimationEnd(animation: Animator) {
                                    bannerSwitcher.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animation: Animator) = Unit

                                override fun onAnimationRepeat(animation: Animator) = Unit
                            })
                        }
                    }
                    // Leaving the offline layout mirrors the entry: the big logo scene comes in
                    // through transitionSet while the banner fades out and rises.
                    LogoState.BANNER -> {
                        if (newState == LogoState.BIG_LOGO) {
                            bigLogoRoot.visibility = View.VISIBLE
                            TransitionManager.go(bigLogoScene, transitionSet)
                        } else {
                            smallLogoRoot.visibility = View.VISIBLE
                        }

                        bannerSwitcher.animate().apply {
                            this.alpha(0f)
                            translationY(-logosRoot.height.toFloat() * 0.3f)

                            setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) = Unit

                                // The banner is set to GONE only when the fade-out ends, so it
                                // stays visible while it animates away.
                                override fun onAnimationEnd(animation: Animator) {
                                    bannerSwitcher.visibility = View.GONE
                                }

                                override fun onAnimationCancel(animation: Animator) = Unit

                                override fun onAnimationRepeat(animation: Animator) = Unit
                            })
                        }
                    }
                }
                // The state is stored after the animations start, so the next emission is compared
                // against what is now on screen.
                logoState = newState
            }
        }
    }
}

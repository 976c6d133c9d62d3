/*
 * Builds the sidebar screen. It paints a gradient background, styles a fixed portal item, and
 * inflates one item view for each screen the switcher yields after its first entry, with a filler
 * view placed before the locked screen. Every item stores its ScreenInfo as a tag under
 * R.id.sb_tag. A click reads that tag and passes it to onScreenClick, which onResume sets to a
 * TabClickHandler over the switcher. The switcher is fetched in onAttach and has to exist before
 * onViewCreated runs. onResume registers this fragment as the switcher's tabView, and
 * onDestroyView clears it and stops observing screen results.
 */
package app.main.sidebar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import kotlin.reflect.KProperty
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.anim.config.colorContext
import app.locator.getServiceLocator
import app.emoji.shape.ArrowDrawable
import app.graphics.inflateChild
import app.graphics.onViewClick
import app.flow.MainScreen as BgScreenSwitcherImpl
import app.game.screen.TabClickHandler
import app.screen.info.GameScreenInfo
import app.game.sidebar2.SidebarItemList
import app.sidebar.background.BackgroundDrawable
import ui.loading.GradientBackground
import app.screen.ScreenSwitcher
import app.screen.BaseScreenFragment.ViewProperty
import app.screen2.ScreenInfo
import com.fenbeza.zalnovio.main.sidebar.views.BottomBoxView
import com.fenbeza.zalnovio.main.sidebar.views.ItemsContainer
import com.fenbeza.zalnovio.main.sidebar.views.PlayerGameSidebarView
import com.gardeza.zalnovio.net.R

/**
 * Controller for sidebar screens.
 * */
abstract class SidebarFragment : ScreenSwitcher(R.layout.frag_sidebar) {

    /**
     * Assigned in onViewCreated, wrapping the portal view and the item container; the protected
     * setter lets subclasses replace it.
     */
    open lateinit var tabsContainerView: SidebarItemList
        protected set

    lateinit var bottomView: View

    /**
     * Exposed as a JvmField and reused by the private bottomBox delegate below, whose property is
     * listed in delegatedProperties.
     */
    @JvmField val bottomBoxDelegate = ViewProperty<BottomBoxView>(R.id.sidebar_bottom_box)

    private val bottomBox: BottomBoxView by bottomBoxDelegate
    private val itemsScroll: ScrollView by ViewProperty(R.id.sidebar_items_scroll)

    private lateinit var screenSwitcher: BgScreenSwitcherImpl
    /**
     * Pixel height of one item, read in onAttach; onGameNeedToShow uses it to turn an item index
     * into a scroll offset.
     */
    private var itemHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        itemHeight = context.resources.getDimensionPixelSize(R.dimen.sidebar_item_height)
        // The cast throws ClassCastException if portalSession is not the MainScreen
        // implementation.
        screenSwitcher = context.getServiceLocator().portalSession as BgScreenSwitcherImpl
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        val backgroundDrawable = GradientBackground(context, GradientBackground.OverlayStyle.DARK_FOREGROUND)
        ViewCompat.setBackground(view, backgroundDrawable)

        val portalView = view.findViewById<View>(R.id.sidebar_portal_myclub)
        val container = view.findViewById<ItemsContainer>(R.id.sidebar_items_container)

        portalView.setTag(R.id.sb_tag, ScreenInfo.ScreenInfoConstants.alternateScreen)
        portalView.onViewClick(::onItemClick)

        val fragmentContext = requireContext()
        colorContext(fragmentContext)
        val accentColor = ContextCompat.getColor(fragmentContext, R.color.colorAccent)
        colorContext(fragmentContext)
        val accentLiteColor = ContextCompat.getColor(fragmentContext, R.color.colorAccentLite)
        colorContext(fragmentContext)
        val titleBgColor = ContextCompat.getColor(fragmentContext, R.color.portal_title_bg)
        val normal = ColorDrawable(accentColor)
        val pressed = ColorDrawable(accentLiteColor)
        // The selected states layer an ArrowDrawable in the title background color over the plain
        // or pressed fill.
        val selectedPressed = LayerDrawable(arrayOf<Drawable>(pressed, ArrowDrawable(titleBgColor)))
        val selected = LayerDrawable(arrayOf<Drawable>(normal, ArrowDrawable(titleBgColor)))
        // StateListDrawable uses the first state that matches, in the order added. So selected
        // plus pressed must come before selected alone, and the wildcard must come last, or a
        // pressed selected portal would show the unpressed layer.
        val portalBg = StateListDrawable()
        portalBg.addState(intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed), selectedPressed)
        portalBg.addState(intArrayOf(android.R.attr.state_selected), selected)
        portalBg.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        portalBg.addState(StateSet.WILD_CARD, normal)
        ViewCompat.setBackground(portalView, portalBg)

        // The switcher's first entry gets no item; for entries [A, B, C] only B and C are
        // inflated.
        val currentTabs: List<ScreenInfo> = screenSwitcher.drop(1)

        for (info in currentTabs) {
            if (info == ScreenInfo.ScreenInfoConstants.lockedScreen) {
                // If the locked screen occurs more than once, boundaryView ends up holding the
                // last filler added.
                container.boundaryView = container.inflateChild(R.layout.sb_space_filler)
                container.addView(container.boundaryView)
            }
            val addView = createView(container, info)
            container.addView(addView)
        }

        // Set after the initial items are added, so it reacts only to children added later.
        container.setOnHierarchyChangeListener(hierarchyListener)

        tabsContainerView = SidebarItemList(portalView, container)
        bottomView = container.getVisibleChild(container.size)

        screenSwitcher.screenResults.observe(this)
    }

    override fun onResume() {
        super.onResume()
        screenSwitcher.tabView = this
        onScreenClick = TabClickHandler(screenSwitcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tab view must still be attached at this point
        screenSwitcher.tabView!!
        screenSwitcher.tabView = null
        screenSwitcher.screenResults.stopObserving(this)
    }

    private fun createView(group: ViewGroup, screenInfo: ScreenInfo): View {
        val layout = getScreenLayout(screenInfo)
        val view = group.inflateChild<View>(layout)
        view.setTag(R.id.sb_tag, screenInfo)

        val context = requireContext()
        colorContext(context)
        val selectedColor = ContextCompat.getColor(context, R.color.pale_white)

        // On API 21 and later, a ripple in selectedColor is drawn over the state list. The opaque
        // ColorDrawable(-1) mask lets the ripple fill the whole bounds. Older versions show a flat
        // pressed color instead.
        val background: Drawable = if (Build.VERSION.SDK_INT >= 21) {
            val content = StateListDrawable()
            content.addState(intArrayOf(android.R.attr.state_selected), BackgroundDrawable(context))
            content.addState(StateSet.WILD_CARD, ColorDrawable(0))
            RippleDrawable(ColorStateList.valueOf(selectedColor), content, ColorDrawable(-1))
        } else {
            val content = StateListDrawable()
            content.addState(intArrayOf(android.R.attr.state_selected), BackgroundDrawable(context))
            content.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(selectedColor))
            content.addState(StateSet.WILD_CARD, ColorDrawable(0))
            content
        }
        ViewCompat.setBackground(view, background)
        view.onViewClick(::onItemClick)
        val tabs = screenSwitcher.tabs
        // GONE removes a hidden tab's item from layout, so it takes no space in the list.
        if (tabs.tabAt(tabs.indexOfScreen(screenInfo)).visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        return view
    }

    // The names app.screen.ScreenSwitcher calls these by.
    fun createView2(group: ViewGroup, screenInfo: ScreenInfo): View = createView(group, screenInfo)

    fun getTabsContainer(): SidebarItemList = tabsContainerView

    companion object {
        @JvmField val delegatedProperties: Array<KProperty<*>> = arrayOf(SidebarFragment::bottomBox)
    }

    /**
     * Game screens map to the match layout when addToBackStack is set and to the cash layout
     * otherwise; any other screen returns 0.
     */
    fun layoutFor(screenInfo: ScreenInfo): Int {
        return when (screenInfo) {
            is GameScreenInfo -> {
                if (screenInfo.addToBackStack) {
                    R.layout.sb_game_bottom_match
                } else {
                    R.layout.sb_game_bottom_cash
                }
            }
            else -> 0
        }
    }

    /**
     * Open so subclasses can map more screens. Any screen not handled here throws
     * IllegalStateException carrying the screen's text.
     */
    open fun getScreenLayout(screenInfo: ScreenInfo): Int {
        return when (screenInfo) {
            ScreenInfo.ScreenInfoConstants.lockedScreen -> {
                R.layout.sb_options
            }
            is GameScreenInfo -> {
                if (!screenInfo.clearTop) {
                    R.layout.sb_game
                } else {
                    R.layout.sb_game_watcher
                }
            }
            else -> {
                error("$screenInfo")
            }
        }
    }

    private fun onItemClick(v: View) {
        // A view without a tag throws, a tag that is not a ScreenInfo fails the cast, and a null
        // onScreenClick makes the click do nothing.
        onScreenClick?.invoke((v.getTag(R.id.sb_tag) ?: error("$v")) as ScreenInfo)
    }

    private val hierarchyListener = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewRemoved(parent: View?, child: View?) {
        }

        override fun onChildViewAdded(parent: View, child: View) {
            (getScreenInfo(child) as? GameScreenInfo)?.takeUnless { it.clearTop }?.let {
                onGameNeedToShow(it.gameId)
            }
            (child as? PlayerGameSidebarView)?.onNeedToShow = this@SidebarFragment::onGameNeedToShow
        }
    }

    private fun onGameNeedToShow(gameId: Long) {
        val list = tabsContainerView
        // indexOfFirst returns -1 when no item carries this gameId, and takeIf turns that into
        // null so nothing scrolls.
        val index = list.indexOfFirst {
            ((it.getTag(R.id.sb_tag) ?: error("$it")) as ScreenInfo as? GameScreenInfo)?.gameId == gameId
        }.takeIf { it != -1 }
        // With itemHeight 100 and index 3, the threshold is 300 + 50 = 350. A scrollY of 400
        // scrolls back to the top, while 300 leaves the list as it is.
        if (index != null) {
            // Scroll back to the top when the game's item is scrolled out above the visible area
            if (itemsScroll.scrollY > index * itemHeight + itemHeight / 2) {
                itemsScroll.smoothScrollTo(0, 0)
            }
        }
    }
}

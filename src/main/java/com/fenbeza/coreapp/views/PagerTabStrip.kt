/*
 * Shows a ViewPager2's pages as a row of tabs inside a horizontal scroller and draws an underline
 * that slides between tabs as the pager scrolls. setViewPager builds one text or icon tab per
 * adapter item through the companion helpers, or registers a layout listener when the strip is not
 * laid out yet. The pager's scroll callbacks update currentTab and positionOffset, refresh tab
 * focus, redraw the underline and, in wrapping mode, animate the scroll so the current tab is
 * centred. SavedState keeps currentTab across recreation and pushes it back to the pager.
 */
package com.fenbeza.coreapp.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.anim.PageScroller
import app.graphics.dpToPx
import app.graphics.dpToPxInt
import app.locator.getServiceLocator
import app.ui.FontStyle
import app.ui.FontWeight
import com.google.android.flexbox.FlexboxLayout
import app.core.ThemeAttrs
import app.views.tabs.*
import app.views.tabs.MeasurableTabView as AbstractPagerTab
import com.gardeza.zalnovio.net.R
import java.util.Locale
import kotlin.math.min

class PagerTabStrip @JvmOverloads constructor(context: Context,	attrs: AttributeSet
	) : HorizontalScrollView(context, attrs) {

	companion object {
		/**
		 * Indices 0, 1 and 2 read in init follow the order of this array.
		 */
		private val TEXT_ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity)

		@JvmStatic fun getPager(strip: PagerTabStrip): ViewPager2 = strip.pager

		/**
		 * With wrapTabs each tab sizes to its content; otherwise width is 0 and flexGrow shares
		 * the space. stretchTabs makes the share proportional to min width, e.g. min widths 100
		 * and 300 give 0.25 and 0.75; without it every tab gets an equal share.
		 */
		@JvmStatic fun addTabView(strip: PagerTabStrip, position: Int, view: AbstractPagerTab, totalWidth: Int) {
			view.isFocusable = true
			view.setOnClickListener(TabClickListener(strip, position))
			strip.tabContainer.addView(view, position)
			val lp = view.layoutParams as FlexboxLayout.LayoutParams
			if (strip.wrapTabs) {
				lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
			} else {
				lp.width = 0
				lp.flexGrow = if (strip.stretchTabs) view.minWidth.toFloat() / totalWidth else 1f
			}
		}

		/**
		 * Scales the drawable so its height is iconSize and its aspect ratio is kept; e.g. a 48 by
		 * 24 image with iconSize 36 gets bounds 72 by 36.
		 */
		@JvmStatic fun createIconTab(strip: PagerTabStrip, alpha: Int, id: Int): AbstractPagerTab {
			val iconSize: Int = strip.iconSize
			val image: Drawable? = if (id == 0) null else ContextCompat.getDrawable(strip.context, id)?.apply {
				setBounds(0, 0, (intrinsicWidth.toFloat() / intrinsicHeight.toFloat() * iconSize.toFloat()).toInt(), iconSize)
			}
			val tab = ImageBadge(strip.context, image!!, TabFlagProvider(strip))
			tab.setAlpha(alpha)
			// -1 is the default that init uses when no background attribute is given.
			if (strip.tabBackground != -1) tab.setBackgroundResource(strip.tabBackground)
			if (strip.wrapTabs) tab.setPadding(strip.tabPadding)
			return tab
		}

		@JvmStatic fun createTextTab(strip: PagerTabStrip, color: Int, alpha: Int, title: CharSequence, font: Typeface): AbstractPagerTab {
			val tab = LabelView(strip.context, ScrollFlagProvider(strip))
			tab.textSize = strip.textSize
			tab.textColor = color
			tab.typeface = font
			tab.setAlpha(alpha)
			val text = if (strip.allCaps) title.toString().uppercase(Locale.getDefault()) else title.toString()
			tab.text = text
			if (strip.tabBackground != -1) tab.setBackgroundResource(strip.tabBackground)
			if (strip.wrapTabs) tab.setPadding(strip.tabPadding)
			return tab
		}

		/**
		 * Only wrapping strips scroll, since the other modes fit their tabs to the width. The
		 * target places the tab centre in the middle of the strip; e.g. tab left 400, width 100,
		 * container 1000 and strip 600 give 450 - 500 + 200 = 150, which puts x 450 at the centre.
		 */
		@JvmStatic fun scrollToTab(strip: PagerTabStrip, index: Int, extra: Int) {
			val tabCount: Int = strip.tabCount
			if (tabCount == 0) return
			if (!strip.wrapTabs) return
			val tabView = strip.tabContainer.getChildAt(index)
			val target = tabView.left + tabView.width / 2 - strip.tabContainer.width / 2 +
				(strip.tabContainer.width - strip.width) / 2 + extra
			// Returns early on the same target, so repeated calls for one tab do not restart the
			// animation.
			if (target == strip.scrollTarget) return
			val st = strip.scrollX
			// Cancels any running scroll so only one animator moves scrollX; the listeners get the
			// start position and the target and follow the 0 to 1 fraction over 300 ms.
			strip.scrollAnimator?.cancel()
			val animator = ValueAnimator.ofFloat(0f, 1f)
			animator.duration = 300
			animator.addUpdateListener(ScrollAnimationListener(strip, st, target))
			animator.addListener(ScrollEndListener(strip, st, target))
			animator.start()
			strip.scrollAnimator = animator
		}
	}

	/**
	 * An adapter implementing this interface chooses text or icon per index; otherwise
	 * DefaultTabSource is used.
	 */
	interface TabSource {
		fun isTextTab(index: Int): Boolean
		fun getIconRes(index: Int): Int
	}

	/**
	 * Text tabs cast the adapter to this interface, so an adapter that has any text tab must
	 * implement it.
	 */
	fun interface TitleSource {
		fun getTabTitle(index: Int): String
	}

	private lateinit var pager: ViewPager2
	@JvmField val tabContainer: FlexboxLayout
	@JvmField var pageScroller: PageScroller? = null

	@JvmField var tabCount = 0
	/**
	 * Index of the page the pager reports at its left edge; positionOffset is the fraction from 0
	 * to 1 of the way toward the next page.
	 */
	@JvmField var currentTab = 0
	private var positionOffset = 0f

	var scrollAnimator: Animator? = null
	@JvmField var scrollTarget = 0

	private val pageChangeListener = PageChangeListener()

	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	@JvmField var wrapTabs: Boolean
	@JvmField var stretchTabs: Boolean
	var allCaps = true
	
	var tabMinWidth: Int = 52
	var tabPadding: Int = dpToPxInt(12)
	var tabMargin: Int = dpToPxInt(12)
	var textSize: Float = dpToPx(12)
	@JvmField var textColor: Int = Color.rgb(0x66, 0x66, 0x66)

	var iconSize: Int
	val tabBackground: Int
	@JvmField val boldText: Boolean

	@JvmField var onTabClick: ((Int) -> Unit)? = null

	/**
	 * A position attribute of 0 gives the container a top margin, so the underline is drawn along
	 * the top; any other value moves it to the bottom. tabMargin also sets the underline's
	 * thickness.
	 */
	init {
		setWillNotDraw(false)
		isHorizontalScrollBarEnabled = false
		val a1 = context.obtainStyledAttributes(attrs, TEXT_ATTRS)
		textSize = a1.getDimensionPixelSize(0, textSize.toInt()).toFloat()
		textColor = a1.getColor(1, textColor)
		a1.recycle()
		val a2 = context.obtainStyledAttributes(attrs, R.styleable.PagerTabStrip)
		val undelineColor = a2.getColor(2, Color.BLACK)
		tabMargin = a2.getDimensionPixelSize(4, tabMargin)
		val position = a2.getInteger(3, 0)
		tabBackground = a2.getResourceId(6, -1)
		allCaps = a2.getBoolean(9, allCaps)
		boldText = a2.getBoolean(10, false)
		tabMinWidth = a2.getDimensionPixelSize(5, tabMinWidth)
		tabPadding = a2.getDimensionPixelSize(7, tabPadding)
		wrapTabs = a2.getBoolean(11, false)
		stretchTabs = a2.getBoolean(0, false)
		iconSize = a2.getDimensionPixelSize(8, textSize.toInt())
		a2.recycle()
		paint.color = undelineColor
		tabContainer = FlexboxLayout(context)
		if (wrapTabs) tabContainer.justifyContent = 1
		val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
		lp.topMargin = if (position == 0) tabMargin else 0
		lp.bottomMargin = if (position != 0) tabMargin else 0
		lp.gravity = Gravity.TOP
		tabContainer.layoutParams = lp
		isFillViewport = true
		addView(tabContainer)
	}

	/**
	 * Clears focus on every tab, then focuses currentTab, clamped to the last child.
	 */
	fun updateTabFocus() {
		for (i in 0 until tabContainer.childCount) {
			(tabContainer.getChildAt(i) as AbstractPagerTab).focused = false
		}
		if (tabContainer.childCount > 0) {
			val index = min(tabContainer.childCount - 1, currentTab)
			(tabContainer.getChildAt(index) as AbstractPagerTab).focused = true
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (isInEditMode || tabCount == 0) return
		val height: Int = height
		val tabTop = (tabContainer.layoutParams as FrameLayout.LayoutParams).topMargin
		val selectedTab: View = tabContainer.getChildAt(currentTab)
		var lineLeft: Float = selectedTab.left.toFloat()
		var lineRight: Float = selectedTab.right.toFloat()
		// Moves both ends of the line toward the next tab by the offset; e.g. current 0..100, next
		// 100..250 and offset 0.4 give 40..160.
		if (positionOffset > 0f && currentTab < tabCount - 1) {
			val nextTab: View = tabContainer.getChildAt(currentTab + 1)
			val nextTabLeft: Float = nextTab.left.toFloat()
			val nextTabRight: Float = nextTab.right.toFloat()
			lineLeft = positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft
			lineRight = positionOffset * nextTabRight + (1f - positionOffset) * lineRight
		}
		// A top margin of 0 means the tabs sit at the top, so the line fills the bottom band of
		// height tabMargin.
		if (tabTop == 0)
			canvas.drawRect(lineLeft, (height - tabMargin).toFloat(), lineRight, height.toFloat(), paint)
		else
			canvas.drawRect(lineLeft, 0f, lineRight, tabMargin.toFloat(), paint)
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		val savedState = state as SavedState
		super.onRestoreInstanceState(savedState.superState)
		currentTab = savedState.currentTab
		getPager(this).setCurrentItem(currentTab)
		updateTabFocus()
	}

	override fun onSaveInstanceState(): Parcelable? {
		val savedState = SavedState(super.onSaveInstanceState()!!)
		savedState.currentTab = currentTab
		return savedState
	}

	/**
	 * Requires an adapter. When the strip is not laid out yet, or a layout is pending, tab
	 * building is left to the registered listener, because widths are needed.
	 */
	fun setViewPager(pager: ViewPager2) {
		requireNotNull(pager.adapter) { "Required value was null." }
		this.pager = pager
		pageScroller = PageScroller(pager)
		pager.registerOnPageChangeCallback(pageChangeListener)
		if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
			if (Build.VERSION.SDK_INT < 19)
				OneShotPreDrawListener.add(this, TabLayoutRunnable(this, this))
			else
				addOnLayoutChangeListener(TabLayoutChangeListener(this))
		} else {
			tabContainer.removeAllViews()
			val adapter: RecyclerView.Adapter<*> = pager.adapter!!
			val tabSource: TabSource = if (adapter is TabSource) adapter else DefaultTabSource()
			val font: Typeface = context.getServiceLocator().fonts.getTypeface(FontWeight.REGULAR, if (boldText) FontStyle.BOLD else FontStyle.NORMAL)
			// Text tabs get alpha 130 and icon tabs get alpha 170.
			val tabs = MutableList(adapter.itemCount) {
				if (tabSource.isTextTab(it)) createTextTab(this, textColor, 130, (adapter as TitleSource).getTabTitle(it), font)
				else createIconTab(this, 170, tabSource.getIconRes(it))
			}
			val totalWidth: Int = tabs.sumBy({ t: AbstractPagerTab -> t.minWidth })
			// Stretching is kept only when wrapping was also set and the tabs' summed min widths
			// are less than the strip width; e.g. 500 against 1080 switches to stretched,
			// non-wrapping tabs. Otherwise stretchTabs is turned off.
			if (stretchTabs && wrapTabs && totalWidth < width) {
				wrapTabs = false
				tabContainer.justifyContent = 0
			} else {
				stretchTabs = false
			}
			tabs.forEachIndexed { i, tab ->	addTabView(this, i, tab, totalWidth) }
			tabCount = adapter.itemCount
			if (currentTab >= tabCount) currentTab = tabCount - 1
			// Overwrites the clamp on the line above, so the pager's current item decides the tab.
			currentTab = getPager(this).currentItem
			scrollToTab(this, currentTab, 0)
			updateTabFocus()
			postInvalidate()
		}
	}

	class SavedState : View.BaseSavedState {
		companion object {
			@Keep
			@JvmField
			val CREATOR = object : Parcelable.Creator<SavedState> {
				override fun createFromParcel(`in`: Parcel): SavedState {
					return SavedState(`in`)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}

		var currentTab = 0

		constructor(superState: Parcelable) : super(superState)

		private constructor(`in`: Parcel) : super(`in`) {
			currentTab = `in`.readInt()
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			super.writeToParcel(dest, flags)
			dest.writeInt(currentTab)
		}
	}

	private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
		/**
		 * Focus and scroll change only when the page index changes; the extra passed to
		 * scrollToTab is the offset truncated to an int, which is 0 for offsets below 1.
		 */
		override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {
			val f = currentTab != index
			currentTab = index
			this@PagerTabStrip.positionOffset = positionOffset
			if (f) updateTabFocus()
			invalidate()
			if (f) scrollToTab(this@PagerTabStrip, currentTab, this@PagerTabStrip.positionOffset.toInt())
		}
	}
}

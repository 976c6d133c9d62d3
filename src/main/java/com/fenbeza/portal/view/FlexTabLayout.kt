/*
 * A horizontally scrolling strip of tabs, one per page of a ViewPager whose adapter must be the
 * tab-box pager adapter. setViewPager builds text or icon tabs from the adapter's headers,
 * registers a page listener and, once layout has happened, scrolls to and selects the pager's
 * current tab. While the pager scrolls, the listener stores the current position and fractional
 * offset, and onDraw reads both to slide an indicator bar between tabs. The selected position is
 * saved with the view state, and restoring it needs the pager already attached.
 */
package com.fenbeza.portal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.viewpager.widget.ViewPager

import com.gardeza.zalnovio.net.R

import app.graphics.TypefaceProvider as FontsSource
import app.graphics.Styleables
import app.graphics.dpToPx
import app.graphics.dpToPxInt
import app.graphics.inflateChild
import app.image.loader.ImageLoadCallback
import app.portal.builder.Colors
import app.portal.builder.TabsPagerAdapter as TabBoxPagerAdapter
import app.portal.widget.IconFrame
import app.portal.widget.IconUpdater
import app.ui.FontStyle
import app.ui.FontWeight

@SuppressLint("ResourceType")
class FlexTabLayout(context: Context, set: AttributeSet?)
    : HorizontalScrollView(context, set, android.R.attr.horizontalScrollViewStyle) {

    var delegatePageListener: ViewPager.OnPageChangeListener? = null
    private val pageListener = TabPageListener()

    private var pager: ViewPager? = null
    private val tabsContainer: LinearLayout
    /**
     * Set only by setViewPager, which must run before any tab is built or clicked.
     */
    private lateinit var tabSource: TabBoxPagerAdapter
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var imageLoader: ImageLoadCallback? = null
    var fontsSource: FontsSource? = null
    private val tabBackgroundRes: Int
    /**
     * Pixels left visible before a scrolled-to tab, except when scrolling to the first tab with no
     * offset.
     */
    private val tabStartInset = 52
    private var textColor = Color.rgb(102, 102, 102)
    private val indicatorHeight = dpToPx(6)
    /**
     * 0 draws the indicator along the top edge; any other value draws it along the bottom.
     */
    var indicatorGravity: Int

    var tabCount = 0
    @JvmField var currentPosition = 0
    /**
     * Fraction of the way from currentPosition towards the next tab, as reported by the pager.
     */
    var positionOffset = 0f
    private val tabPadding = 10

    var scrollOffset = 0

    init {
        setWillNotDraw(false)


        // Index 1 of TAB_ATTRS is textColor, matching the array order; in the second attribute
        // set, index 0 gives the indicator gravity and index 1 a tab background resource, -1 when
        // absent.
        context.obtainStyledAttributes(set, TAB_ATTRS).apply {
            textColor = getColor(1, textColor)
            recycle()
        }
        val layoutAttrs = context.obtainStyledAttributes(set, Styleables.attrsSecond)
        indicatorGravity = layoutAttrs.getInteger(0, 0)
        tabBackgroundRes = layoutAttrs.getResourceId(1, -1)
        layoutAttrs.recycle()

        indicatorPaint.color = Colors.parseColor("colButton")

        tabsContainer = LinearLayout(context)
        tabsContainer.isBaselineAligned = false
        tabsContainer.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(tabsContainer)
    }

    /**
     * Clicking a tab pages the pager to its index. A positive adapter tabWidth gives every tab
     * that fixed width with no weight; otherwise each tab gets weight 1 so the container's width
     * is shared among them.
     */
    private fun addTab(position: Int, tabView: View) {
        tabView.isFocusable = true
        tabView.setOnClickListener { getPager().setCurrentItem(position) }
        val width = tabSource.tabWidth
        val weight = if (width > 0) 0f else 1f
        tabView.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, weight)

        tabsContainer.addView(tabView, position)
    }

    /**
     * Replaces any earlier pager: the listener moves to the new one and all tabs are rebuilt from
     * its adapter, which must be present or require throws IllegalArgumentException.
     */
    fun setViewPager(pager: ViewPager) {
        require(pager.adapter != null)

        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)

        tabSource = pager.adapter as TabBoxPagerAdapter
        tabsContainer.removeAllViews()
        tabCount = tabSource.count

        // With fixed-width tabs the container shrinks to its content and is centred instead of
        // filling the viewport; onDraw then offsets the indicator by the container's left edge.
        if (tabSource.tabWidth > 0) {
            val params = tabsContainer.layoutParams as FrameLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL
            isFillViewport = false
        }

        for (i in 0 until tabCount) {
            val image = tabSource.tabs[i].header.icon
            // A header without an icon becomes a text tab showing its title, or an empty string
            // for a null title; one with an icon gets an icon tab whose 24 dp square image is
            // requested through the image loader, if one is set.
            if (image == null) {
                val label = tabSource.tabs[i].header.title ?: ""

                val tabText = inflateChild(tabsContainer, R.layout.portal_tabbox_tab) as FlexTextTab
                tabText.setPadding(tabPadding, 0, tabPadding, 0)
                tabText.foregroundColor = tabSource.foregroundColor
                tabText.accentColor = tabSource.accentColor
                tabText.setText(label)
                addTab(i, tabText)
            } else {
                val context = context
                val tabView = IconFrame(context, tabPadding, tabSource.foregroundColor, tabSource.accentColor)

                imageLoader?.requestImage(true, image, Point(dpToPxInt(24), dpToPxInt(24)),
                        IconUpdater(tabView)
                )
                addTab(i, tabView)
            }
        }

        tabsContainer.children.forEach {
            if (tabBackgroundRes != -1) {
                it.setBackgroundResource(tabBackgroundRes)
            }

            val source = fontsSource
            if (source != null && it is FlexTextTab) {
                it.typeface = source.getTypeface(FontWeight.MEDIUM, FontStyle.NORMAL)
            }
        }

        // Keeps the index inside the new tab range; with zero tabs it becomes -1, for which
        // getChildAt returns null.
        if (currentPosition >= tabCount) currentPosition = tabCount - 1
        // Scrolling needs laid-out tab positions, so when layout is still pending the sync with
        // the pager's current item waits for the next pre-draw pass below KitKat or the next
        // layout pass otherwise.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            currentPosition = getPager().currentItem
            scrollToTab(this, currentPosition, 0)

            requestLayoutOfTabs(this)
            updateSelectedTab()
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                doOnPreDraw {
                    currentPosition = getPager().currentItem
                    scrollToTab(this, currentPosition, 0)

                    requestLayoutOfTabs(this)
                    updateSelectedTab()
                }
            } else {
                doOnNextLayout {
                    currentPosition = getPager().currentItem
                    scrollToTab(this, currentPosition, 0)

                    requestLayoutOfTabs(this)
                    updateSelectedTab()
                }
            }
        }
    }

    fun getPager() = pager ?: throw IllegalStateException("Pager are not initialized yet")


    fun updateSelectedTab() {
        tabsContainer.children.forEach { it.isSelected = false }
        tabsContainer.getChildAt(currentPosition)?.isSelected = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || tabCount == 0) return

        val height = height.toFloat()
        val tabView = tabsContainer.getChildAt(currentPosition)

        // Tab bounds are relative to the container, so the container's left is added when it is
        // centred rather than filling the viewport.
        var startOffset = if (!isFillViewport) tabsContainer.left.toFloat() else 0f
        var lineLeft = startOffset + tabView.left
        var lineRight = startOffset + tabView.right

        // Slide the indicator towards the next tab while the pager scrolls
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            // Linear blend of the two tabs' edges: at offset 0.25, with the current tab spanning 0
            // to 100 and the next 100 to 200, the bar spans 25 to 125.
            val nextTabView = tabsContainer.getChildAt(currentPosition + 1)
            lineLeft  = (1.0f - positionOffset) * lineLeft + (startOffset + nextTabView.left) * positionOffset
            lineRight = (1.0f - positionOffset) * lineRight + (startOffset + nextTabView.right) * positionOffset
        }

        if(indicatorGravity == 0) {
            canvas.drawRect(lineLeft, 0f, lineRight, indicatorHeight, indicatorPaint)
        } else {
            canvas.drawRect(lineLeft, height-indicatorHeight, lineRight, height, indicatorPaint)
        }
    }

    /**
     * Restoring calls getPager, so it throws IllegalStateException if no pager is attached yet;
     * the saved index is also pushed to the pager.
     */
    public override fun onRestoreInstanceState( state: Parcelable) {
        val savedState = state as SavedState

        super.onRestoreInstanceState(savedState.superState)
        currentPosition = savedState.selectedPosition
        getPager().setCurrentItem(currentPosition)
        updateSelectedTab()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply { selectedPosition = currentPosition }
    }


    companion object {

        val TAB_ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity)

        /**
         * Computes tab left plus offset minus tabStartInset, skipping the inset only for position
         * 0 with offset 0, so a tab at left 300 gives 248. Scrolling happens only when the result
         * differs from the cached scrollOffset.
         */
        @JvmStatic fun scrollToTab(strip: FlexTabLayout, position: Int, offset: Int) {
            val count = strip.tabCount
            if (count == 0) return

            val newScrollOffset = strip.tabsContainer.getChildAt(position).left + offset
                    .let { if(position > 0 || offset > 0)  it - strip.tabStartInset
                    else it
            }

            if (newScrollOffset != strip.scrollOffset) {
                strip.scrollOffset = newScrollOffset
                strip.scrollTo(newScrollOffset, 0)
            }
        }

        @JvmStatic fun requestLayoutOfTabs(strip: FlexTabLayout) = strip.tabsContainer
                .children
                .forEach(View::requestLayout)
    }



    /**
     * Only onPageScrolled changes strip state; it stores position and offset, updates selection
     * and invalidates so onDraw moves the indicator. Every callback is then forwarded to the
     * delegate.
     */
    private inner class TabPageListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            this@FlexTabLayout.positionOffset = positionOffset
            updateSelectedTab()
            invalidate()
            delegatePageListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            delegatePageListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            delegatePageListener?.onPageScrollStateChanged(state)
        }
    }

    /**
     * Parcels selectedPosition after the superclass state; the parcel constructor reads it back in
     * the same order, using 0 for a null parcel.
     */
    internal class SavedState : View.BaseSavedState {
        var selectedPosition = 0

        constructor(parcelable: Parcelable?) : super(parcelable)
        private constructor(parcel: Parcel?) : super(parcel) {
            selectedPosition = parcel?.readInt() ?: 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedPosition)
        }

        override fun toString() = "curPosition=" + selectedPosition

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel?) = SavedState(`in`)
            override fun newArray( size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}

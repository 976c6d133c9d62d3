/*
 * Draws a single-line, underlined text field that opens a drop-down list of values. Entries come
 * from an ordered key-to-value list: setItems copies it, selected holds the chosen key, and show
 * builds the displayed text and the click handler. A tap sizes and places the popup above or below
 * the field according to the screen space, animates the card open and moves the current value next
 * to the field. A pick maps the clicked value back to its key, updates the text and calls
 * onItemSelected with that key.
 */
package com.fenbeza.portal.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.anim.config.AnimConfig
import app.anim.config.ValueUpdateListener
import app.anim.config.colorContext
import app.graphics.OrderedPairList
import app.graphics.dpToPxInt
import app.portal.builder.Colors
import app.portal.widget.CardElevationProperty
import app.portal.widget.CardHeightProperty
import app.portal.widget.CardTopProperty
import app.portal.widget.ComboboxAdapter
import app.portal.widget.ComboboxPopup
import app.portal.widget.DismissTouchListener
import app.portal.widget.FloatSetFunction
import app.portal.widget.FloatSetFunctionB as IntSetFunction
import app.portal.widget.FloatSetFunctionD as TopFloatSetFunction
import com.gardeza.zalnovio.net.R

class Combobox(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {
    /**
     * Translucent black used for the underline drawn in draw.
     */
    private val linePaint = Paint().apply { color = 0x30000000 }
    /**
     * Values shown in the popup, in display order; the popup reorders it and dismissal rebuilds it
     * in itemMap order.
     */
    private val items = mutableListOf<String>()
    private val itemMap = OrderedPairList<String, String>()

    /**
     * Key into itemMap, not the displayed value.
     */
    private var selectedItem: String = ""

    private lateinit var adapter: ComboboxAdapter
    private var savedBackground: Drawable? = null
    private var popup: ComboboxPopup? = null
    internal var onItemSelected: ((String) -> Unit)? = null

    var prefix = ""
    var suffix = ""
    /**
     * Replaces all entries; show must be called again for the text and list to reflect them.
     */
    fun setItems(items: OrderedPairList<String, String>): Combobox {
        itemMap.entries.clear()
        for (entry in items.entries) {
            itemMap.put(entry.key, entry.value)
        }
        return this
    }

    var selected: String
        get() = selectedItem
        set(value) {
            selectedItem = value
        }

    init {
        val attrsArray = intArrayOf(android.R.attr.textColor)
        val ta = context.obtainStyledAttributes(attrs, attrsArray)
        colorContext(context)
        val defColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.colPrimText), 0xDD)
        val textColor = ta.getColor(0, defColor)
        // getColor returns defColor when the attribute is missing, so the default colour is
        // applied only then; a colour set in XML stays as the superclass set it.
        if (textColor == defColor) {
            setTextColor(textColor)
        }
        ta.recycle()

        setPadding(PADDING, 0, PADDING, 0)
    }

    /**
     * The line lies between 81% and 82% of the height, e.g. y 136.08 to 137.76 for a 168 px view.
     * It is drawn before super.draw so the text paints over it.
     */
    override fun draw(canvas: Canvas) {
        val startX = PADDING.toFloat()
        val startY = 0.81f * height
        val endX = (width - PADDING).toFloat()
        val endY = 0.82f * height
        canvas.drawRect(startX, startY, endX, endY, linePaint)
        super.draw(canvas)
    }


    @SuppressLint("SetTextI18n")
    fun show() {
        items.clear()
        items += itemMap.map { it.value }
        text = prefix + itemMap[selectedItem] + suffix

        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        savedBackground = background
        adapter = ComboboxAdapter(context, items)
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A tap while the soft keyboard is showing only hides the keyboard; the popup
                // opens on a tap when no keyboard was hidden.
                if (!imm.hideSoftInputFromWindow(applicationWindowToken, 0)) {
                    ComboboxPopup(this@Combobox, adapter, this@Combobox::onPopupItemSelected).let {
                        it.setOnDismissListener(object : PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                // Undoes the card background set when the popup opens and restores
                                // the list order changed below.
                                ViewCompat.setBackground(this@Combobox, savedBackground)
                                items.clear()
                                items += itemMap.map { it.value }
                                adapter.notifyDataSetChanged()
                            }
                        })
                        // The selected key's value must be present in items, because removeAt
                        // below uses this index.
                        val selectedPosition = items.indexOf(itemMap[selected])

                        it.backgroundRoot = rootView as ViewGroup
                        // Full-screen clickable view added to the root, so touches outside the
                        // card reach DismissTouchListener.
                        it.backgroundView = View(context)
                        it.backgroundView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        it.backgroundView.isClickable = true
                        it.backgroundView.setOnTouchListener(DismissTouchListener(it))
                        it.backgroundRoot.addView(it.backgroundView)
                        it.adapter.minHeight = height
                        it.adapter.textSize = textSize

                        // Extra spacing needed on API 16..20
                        val sdkInt = Build.VERSION.SDK_INT
                        val widthExtra = if (sdkInt in 16..20) dpToPxInt(2) else 0
                        val popupWidth = it.horizontalOffset * 2 + width + widthExtra
                        getGlobalVisibleRect(it.bounds)
                        val maxWidth = resources.displayMetrics.widthPixels -
                                it.bounds.left + it.horizontalOffset
                        // Keeps the popup from running past the right screen edge; e.g. screen
                        // 1080, left 700 and offset 24 give a 404 px limit.
                        it.width = if (maxWidth < popupWidth) maxWidth else popupWidth

                        getGlobalVisibleRect(it.bounds)
                        val anchorHeight = height
                        val anchorTop = it.bounds.top
                        val verticalOffset = it.verticalOffset
                        // Example: top 400, height 150 and offset 8 give 558 here, and on a 1920
                        // px screen spaceBelow is 1528. Five items need 16 + 750 = 766, which fits
                        // below, so the flags are 6 and the height becomes 764.
                        var spaceAbove = anchorTop + anchorHeight + verticalOffset
                        val halfHeight = anchorHeight / 2
                        val anchorCenter = anchorTop + halfHeight
                        var listHeight = it.verticalOffset * 2 + it.adapter.count * anchorHeight
                        val screenSize = resources.displayMetrics.heightPixels
                        val spaceBelow = screenSize - (anchorTop - verticalOffset)
                        // Placement flags: 1 = upward, 2 = downward, 4 = fits, 8 = clipped to screen
                        if (listHeight <= spaceBelow) {
                            it.popupHeight = 6
                            listHeight -= 2
                        } else if (listHeight <= spaceAbove) {
                            it.popupHeight = 5
                            listHeight -= 3
                        } else {
                            // Neither side fits: a field centred in the upper half gets flags 10
                            // and the space below, and otherwise flags 9 and the space above.
                            it.popupHeight = 8
                            if (anchorCenter <= screenSize / 2 + halfHeight) {
                                it.popupHeight = 10
                                spaceAbove = spaceBelow
                            } else {
                                it.popupHeight = 9
                            }
                            listHeight = spaceAbove
                        }
                        it.height = listHeight

                        getGlobalVisibleRect(it.bounds)
                        val xExtra = if (sdkInt in 16..20) dpToPxInt(1) else 0
                        val x = it.bounds.left - it.horizontalOffset - xExtra
                        val y = it.bounds.top + height
                        getGlobalVisibleRect(it.bounds)
                        val cardTop = it.bounds.top
                        val itemHeight = height
                        val fullHeight = it.verticalOffset * 2 + it.adapter.count * itemHeight
                        val elevationExtra = if (sdkInt in 16..20) dpToPxInt(2) else 0
                        val placement = it.popupHeight
                        // Bit 2 (flags 6 or 10) lifts the card to the field's top edge; bit 1 with
                        // bit 4 (flags 5) shifts it up by the full list height; flags 9 go up by
                        // cardTop.
                        val offsetY = if ((placement and 2) != 0) {
                            -itemHeight - it.verticalOffset - elevationExtra
                        } else if ((placement and 1) != 0) {
                            if ((placement and 4) != 0) {
                                it.verticalOffset - fullHeight + 3 + elevationExtra
                            } else if ((placement and 8) != 0) {
                                -itemHeight - cardTop
                            } else {
                                0
                            }
                        } else {
                            0
                        }
                        it.showAtLocation(this@Combobox, Gravity.NO_GRAVITY, x, y + offsetY)
                        it.listView.isVerticalScrollBarEnabled = false
                        it.containerPaddingTop = it.container.paddingTop

                        val cardElevationAnim = FloatSetFunction(CardElevationProperty(it))
                        val alphaAnim = ValueAnimator.ofFloat(0f, 1f)
                        alphaAnim.addUpdateListener(ValueUpdateListener(1, cardElevationAnim))
                        val cardHeightAnim = IntSetFunction(CardHeightProperty(it))
                        // The card grows from the field's own height to its full content height.
                        val heightAnim = ValueAnimator.ofInt(height, it.contentHeight.toInt())
                        heightAnim.addUpdateListener(ValueUpdateListener(0, cardHeightAnim))
                        val set = AnimatorSet()
                        // Upward cards also slide their top from the bottom toward 0, so they
                        // appear to grow upward from the field.
                        if ((it.popupHeight and 1) != 0) {
                            val cardTopAnim = TopFloatSetFunction(CardTopProperty(it))
                            // On Lollipop and later the start also subtracts both vertical
                            // offsets.
                            val startTop = (it.height - if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) height + it.verticalOffset * 2 else height).toFloat()
                            val topAnim = ValueAnimator.ofFloat(startTop, 0f)
                            topAnim.addUpdateListener(ValueUpdateListener(1, cardTopAnim))
                            set.playTogether(alphaAnim, heightAnim, topAnim)
                        } else {
                            set.playTogether(alphaAnim, heightAnim)
                        }
                        set.interpolator = FastOutSlowInInterpolator()
                        set.start()

                        val listView = it.listView
                        val adapter = it.adapter
                        val placementFlags = it.popupHeight

                        // Moves the selected item next to the anchor
                        val item = adapter.items.removeAt(selectedPosition)
                        // Downward lists put the selected value first and upward lists put it
                        // last, so it sits next to the field; other flag values leave it out of
                        // the list.
                        if ((placementFlags and 2) != 0) {
                            adapter.items.add(0, item)
                            adapter.selectedIndex = 0
                        } else if ((placementFlags and 1) != 0) {
                            adapter.items.add(item)
                            adapter.selectedIndex = adapter.items.size - 1
                        }

                        listView.setSelection(adapter.selectedIndex)

                        popup = it
                        // Shown only while the popup is open; onDismiss puts savedBackground back.
                        setBackgroundColor(Colors.parseColor("colPrimCard"))
                    }
                }
            }
        })
    }


    fun getOnItemSelected(): ((String) -> Unit)? {
        return onItemSelected
    }

    fun setOnItemSelected(onItemSelected: ((String) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    private fun onPopupItemSelected(position: Int) {
        // position refers to the current, possibly reordered, items list.
        val value = items.get(position)

        // Linear search from the start, so with duplicate values the first key wins; choosing the
        // current key returns with no text change or callback.
        for (i in 0 until itemMap.size()) {
            if (itemMap.valueAt(i) == value) {
                if (selectedItem == itemMap.keyAt(i)) {
                    return
                }
                selectedItem = itemMap.keyAt(i)
                break
            }
        }
        var text = value
        // An empty key shows its value bare, without prefix or suffix.
        if (selectedItem.isNotEmpty()) {
            text = prefix + text + suffix
        }

        // Once a real key is chosen, the entry with the empty key is removed, so it is gone from
        // the next rebuilt list.
        if (itemMap.containsKey("") && selectedItem.isNotEmpty()) {
            val index = itemMap.indexOfKey("")
            if (index >= 0) {
                itemMap.removeAt(index)
            }
        }
        setText(text)
        if (onItemSelected != null) {
            onItemSelected?.invoke(selectedItem)
        }

    }


    override fun onDetachedFromWindow() {
        // Dismisses an open popup so it does not outlive the view.
        popup?.let {
            if (it.isShowing)
                it.dismiss()
        }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MeasureSpec.getMode(widthMeasureSpec)
        // Width always follows the parent's size, whatever the mode.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var height = dpToPxInt(56)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Default 56 dp: EXACTLY uses the parent's height, AT_MOST the smaller of the two, and
        // UNSPECIFIED keeps 56 dp.
        when (heightMode) {
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.AT_MOST -> height = if (height > 0) Math.min(height, heightSize) else heightSize
            else -> if (height == 0) height = heightSize
        }
        setMeasuredDimension(widthSize, height)
    }

    companion object {
        /**
         * Horizontal padding, also the inset of each end of the underline.
         */
        val PADDING = dpToPxInt(16)
    }
}

/*
 * Shows a horizontally scrollable row of avatar toggles with an underline that marks the checked
 * one. setItems builds one AvatarToggle per drawable name and scales them all from the first
 * drawable's height, and select checks one toggle and either jumps or animates the underline to
 * it. Scrolling the container shifts the underline through setOffset. After the first layout, the
 * picker sizes the underline from the selected avatar and centres that avatar, so a selection must
 * exist by then.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.anim.config.AnimConfig
import app.anim.config.drawableContext
import app.graphics.getDrawableByName
import app.graphics.onViewClick
import app.portal.widget.AnimationMovePositionProperty
import app.portal.widget.AvatarClickHandler
import app.portal.widget.AvatarToggle
import app.portal.widget.UnderlineCallback
import app.portal.widget.ValueSetterAdapter
import com.gardeza.zalnovio.net.R

class AvatarPicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    interface SelectionListener {
        fun onSelected(position: Int)
    }

    private val avatarsContainer: LinearLayout
    private val scrollContainer: AvatarScrollView
    @JvmField val underline: AvatarUnderline
    /**
     * Set only by select, so at least one select call must run before the first layout reads it.
     */
    lateinit var selectedAvatar: AvatarToggle
    @JvmField var listener: SelectionListener? = null
    /**
     * Index of the checked child in avatarsContainer; kept in step with selectedAvatar by select.
     */
    @JvmField var selectedIndex = 0
    val selected get() = selectedIndex
    private var scale = 1f

    /**
     * Writing this does not scroll immediately: the value is stored as a restored position, and
     * scrollToSelected uses it in place of the centred position.
     */
    var scroll: Int
        get() = scrollContainer.scrollX
        set(x) {
            scrollContainer.setRestoredScrollX(x)
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
                .inflate(R.layout.portal_avatar_picker_layout, this)
        avatarsContainer = findViewById(R.id.avatars_container)
        underline = findViewById(R.id.avatar_underline)
        scrollContainer = findViewById(R.id.avatar_scroll_container)
        // Keeps the underline aligned with the avatars while the row scrolls horizontally.
        scrollContainer.setOnScrolled(underline::setOffset)
        // Avatar widths are only known after layout, so the underline sizing and centring wait for
        // the first layout pass unless one has already finished.
        if (isLayoutRequested || !ViewCompat.isLaidOut(this)) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int,
                                            ol: Int, ot: Int, or: Int, ob: Int) {
                    // Removed at once so this setup runs a single time, not on every later
                    // relayout.
                    v.removeOnLayoutChangeListener(this)
                    underline.setSpacing(selectedAvatar.width, selectedAvatar.iconWidth)
                    scrollToSelected(this@AvatarPicker)
                }
            })
        } else {
            underline.setSpacing(selectedAvatar.width, selectedAvatar.iconWidth)
            scrollToSelected(this@AvatarPicker)
        }
    }

    // The avatars row, under the name the click handler reads.
    @JvmField val avatars: LinearLayout = avatarsContainer

    /**
     * endAction is never null here, so an existing selection always moves with the 200 ms
     * animation rather than jumping.
     */
    fun animateTo(index: Int, endAction: (Int) -> Unit) = select(index, endAction)

    fun setItems(items: Array<String>) {
        val avatarHeight = resources.getDimensionPixelSize(R.dimen.avatar_height)
        var avatar: AvatarToggle
        drawableContext(context)
        // All avatars share the scale of the first drawable; e.g. an avatar_height of 96 px over a
        // 128 px drawable gives 0.75. An empty array fails here.
        scale = avatarHeight.toFloat() / getDrawableByName(context, items[0]).intrinsicHeight
        underline.setScale(scale)
        // Top and bottom padding both use avatar_padding_bottom, multiplied by the same scale.
        avatarsContainer.setPadding(0,
                (scale * resources.getDimensionPixelSize(R.dimen.avatar_padding_bottom)).toInt(),
                0, (scale * resources.getDimensionPixelSize(R.dimen.avatar_padding_bottom)).toInt())
        for (item in items) {
            drawableContext(context)
            avatar = AvatarToggle(context, getDrawableByName(context, item), scale)
            avatar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            avatarsContainer.addView(avatar)
            avatar.onViewClick(AvatarClickHandler(this))
        }
    }

    fun setSelectedIndex(index: Int) {
        // Ignored until setItems has added avatars, because select casts the child at index.
        if (avatarsContainer.childCount != 0) {
            select(index, null)
        }
    }

    /**
     * index must lie in 0 until the avatar count, or getChildAt returns null and the cast throws.
     */
    fun select(index: Int, endAction: ((Int) -> Unit)?) {
        // The underline only moves once a previous selection exists; for the very first selection,
        // scrollToSelected places it after layout.
        if (::selectedAvatar.isInitialized && endAction != null) {
            underline.animating = true
            // The animation starts from where the underline is drawn now, so a move that
            // interrupts another continues smoothly.
            underline.baseX = underline.currentX
            underline.position = index
            underline.updateEdgeLimit()
            val property = AnimationMovePositionProperty(underline)
            val config = AnimConfig()
            config.duration = 200
            config.interpolator = AccelerateDecelerateInterpolator()
            config.setEndCallback(UnderlineCallback(underline, endAction, index))
            config.animateValue(ValueSetterAdapter(property))
        } else if (::selectedAvatar.isInitialized) {
            underline.setPosition(index)
        }
        if (::selectedAvatar.isInitialized) {
            selectedAvatar.setChecked(false)
        }
        selectedIndex = index
        selectedAvatar = avatarsContainer.getChildAt(index) as AvatarToggle
        selectedAvatar.setChecked(true)
    }

    companion object {
        // Centers the checked avatar in the scroll container unless a restored scroll position is pending.
        private fun scrollToSelected(avatarPicker: AvatarPicker) {
            // Scroll target puts the checked avatar in the middle, assuming equal widths; e.g.
            // width 1080 and avatar 200 give offset 440, and position 4 scrolls to 800 − 440 =
            // 360, clamped at 0 near the start.
            val offset = avatarPicker.width / 2 - avatarPicker.selectedAvatar.width / 2
            var position = 0
            for (i in 0 until avatarPicker.avatarsContainer.childCount) {
                val avatar = avatarPicker.avatarsContainer.getChildAt(i) as AvatarToggle
                if (avatar.isChecked) {
                    position = i
                    break
                }
            }
            var x = position * avatarPicker.selectedAvatar.width - offset
            if (x < 0) {
                x = 0
            }
            avatarPicker.scrollContainer.apply {
                scrollTo(if (restoredScrollX == -1) x else restoredScrollX, 0)
                // −1 marks that no restored position is pending, so later calls centre again.
                restoredScrollX = -1
            }
            avatarPicker.underline.setPosition(position)
        }
    }
}

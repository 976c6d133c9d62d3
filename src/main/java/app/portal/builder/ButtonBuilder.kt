/*
 * Builds a button component from parsed attributes (markup text, an optional icon and its
 * alignment, the enabled state and a forced tall layout) and applies them to a FixedHeightButton
 * in onBind. Handlers registered in init run as attributes arrive and can change iconAlign and the
 * margin. onBind reads the resulting fields to set the text, typeface, icon placement, height and
 * line limits. For an icon left of the text, a transparent placeholder span reserves its room, and
 * a ButtonIconSetter is handed to the image loader. A visible button also takes over the pending
 * editText's action button.
 */
package app.portal.builder

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ShapeDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.graphics.ColorUtils
import app.anim.config.configurationLocale
import app.graphics.MarkupParser
import app.graphics.dpToPxInt
import app.progress.IconSpan
import app.ui.FontStyle
import app.ui.FontWeight
import com.fenbeza.portal.view.FixedHeightButton
import com.gardeza.zalnovio.net.R

@SuppressLint("RtlHardcoded")
open class ButtonBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerViewBuilder,
                         layoutRes: Int) : ComponentView(viewMaker, parentViewBuilder, layoutRes) {
    private var text: CharSequence by ParsedAttr("text", "") { MarkupParser.parse(it) }
    private var iconName: String? by StringAttr("icon", null) { it }
    /**
     * The value is lower-cased with the root container's locale and trimmed of spaces and control
     * characters. "left" turns into TOP only if forceHighButton is already set, so the order in
     * which attributes arrive matters. Any other word throws.
     */
    private var iconAlign: Int by ParsedAttr("iconAlign", Gravity.LEFT) {
        when (it.lowercase(viewMaker.rootContainer.resources.configuration.configurationLocale).trim { c -> c <= ' ' }) {
            "left" -> if (!forceHighButton) Gravity.LEFT else Gravity.TOP
            "top" -> Gravity.TOP
            else -> throw IllegalArgumentException(it)
        }
    }
    private var enabled: Boolean by ParsedAttr("enabled", true) { it.toBoolean() }
    /**
     * Set only by the forceHighButton attribute. When true, it also forces iconAlign to TOP and
     * makes onBind pick the tall height.
     */
    private var forceHighButton: Boolean = false

    init {
        registerAttribute("forceHighButton") {
            forceHighButton = it.toBoolean()
            if (forceHighButton) iconAlign = Gravity.TOP
        }
        // The resolved margin is reduced by the insets (left and right by leftInset, top and
        // bottom by topInset), divided by the system density, clamped at zero and parsed again.
        // Example: density 2 makes leftInset 8px, so a 20px left margin becomes (20-8)/2 = 6.
        registerAttribute("margin") {
            val boxSpacing = BoxSpacing.parse(it).resolve(viewMaker.offsetX, viewMaker.offsetY)
            val displayMetrics = Resources.getSystem().displayMetrics
            val left = ((boxSpacing.left - leftInset) / displayMetrics.density).toInt()
            val top = ((boxSpacing.top - topInset) / displayMetrics.density).toInt()
            val right = ((boxSpacing.right - leftInset) / displayMetrics.density).toInt()
            val bottom = ((boxSpacing.bottom - topInset) / displayMetrics.density).toInt()
            spacing.margin = BoxSpacing.parse((maxOf(left, 0)).toString()
                    + "," + maxOf(top, 0)
                    + "," + maxOf(right, 0)
                    + "," + maxOf(bottom, 0))
        }
    }

    /**
     * Subclasses may return true; onBind then keeps the existing typeface and treats the text as a
     * single line.
     */
    open val isBold get() = false

    @Suppress("LeakingThis")
    override fun onBind() {
        val button = requireView() as FixedHeightButton
        val horizontalPadding = Companion.horizontalPadding
        button.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        button.text = text
        if (!isBold) button.typeface = viewMaker.fontsSource.getTypeface(FontWeight.MEDIUM, FontStyle.NORMAL)
        // With empty text an icon can never use the TOP branch. The line count is 0, so the button
        // stays single-height unless forceHighButton is set.
        if (text == "") iconAlign = Gravity.LEFT
        if (iconName != null) {
            val context = button.context
            val resources = context.resources
            // A disabled icon is tinted with colPrimText at alpha 96 instead of colSecText.
            val textColor = if (enabled) Colors.parseColor("colSecText") else Colors.parseColorWithAlpha("colPrimText", 96)
            val translateY = resources.getDimension(R.dimen.portal_centered_image_span_translate_y)
            val paddingTop = resources.getDimensionPixelSize(R.dimen.portal_centered_image_padding_top)
            val paddingBottom = resources.getDimensionPixelSize(R.dimen.portal_centered_image_padding_bottom)
            // centered means the icon sits to the left of the text.
            val centered = iconAlign == Gravity.LEFT
            val buttonText = button.text
            if (centered && buttonText.isNotEmpty()) {
                // a transparent placeholder span reserves room for the icon before the text
                val builder = SpannableStringBuilder("icon\t").apply {
                    append(buttonText)
                    // The span covers only the four characters before the tab; its iconSize square
                    // drawable is fully transparent, so it only takes up space.
                    setSpan(IconSpan(ShapeDrawable().apply {
                        setBounds(0, 0, Companion.iconSize, Companion.iconSize)
                        this.alpha = 0
                    }, 0f, translateY, 2), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Cleared so the button shows the spannable exactly as built, with no
                // transformation over it.
                button.transformationMethod = null
                button.text = builder
                addPadding(button, 0, paddingTop, 0, paddingBottom)
            }
            // The setter receives buttonText read before the placeholder was added, along with the
            // same translateY as the span.
            viewMaker.imageLoader.requestImage(true, iconName!!, Point(Companion.iconSize, Companion.iconSize),
                    ButtonIconSetter(
                            textColor,
                            centered,
                            buttonText,
                            translateY,
                            button
                    )
            )
        }
        // Counts newline-separated pieces after dropping trailing empty ones: "a\nb\n" gives 2 and
        // "" gives 0.
        val lines = if (isBold) 1 else text.toString().split("\n").dropLastWhile { it.isEmpty() }.size
        // The tall layout is used when forced, when a top icon sits over a single line, or when
        // there is no icon and more than one line. Example: no icon with "a\nb" gives 2 lines, so
        // the button is tall with spacing 0.95.
        val useHighButton = forceHighButton
                || iconName != null && iconAlign == Gravity.TOP && lines == 1
                || iconName == null && lines > 1
        if (useHighButton) {
            // Both heights add topInset above and below: 54+12 = 66dp tall, 36+12 = 48dp single.
            button.setDesiredHeight(tallHeight + topInset * 2)
            button.setHorizontallyScrolling(true)
            // Spacing is tightened more for three lines than for two; one line keeps the default.
            button.maxLines = 3
            if (lines == 3) {
                button.setLineSpacing(0f, 0.85f)
            }
            if (lines == 2) {
                button.setLineSpacing(0f, 0.95f)
            }
        } else {
            button.setDesiredHeight(singleLineHeight + topInset * 2)
            button.maxLines = 1
            isBold
            addPadding(button, 0, 0, 0, 0)
        }
        button.ellipsize = TextUtils.TruncateAt.END
        button.isEnabled = enabled
        // Only a visible button claims the action button. editText is then cleared so a later
        // button does not claim it too.
        if (button.visibility == View.VISIBLE) {
            viewMaker.editText?.setActionButton(button)
            viewMaker.editText = null
        }
    }

    /**
     * Adds to the current padding instead of replacing it, so repeated calls accumulate.
     */
    private fun addPadding(button: View, left: Int, top: Int, right: Int, bottom: Int) {
        button.setPadding(button.paddingLeft + left,
                button.paddingTop + top,
                button.paddingRight + right,
                button.paddingBottom + bottom)
    }

    /**
     * Only color and opacity are used; SRC_IN tints the existing background's shape, which must
     * not be null.
     */
    override fun applyBackground(color: Int, opacity: Int, elevation: Int, cornerRadius: Int) {
        val button = requireView()
        button.background.colorFilter = PorterDuffColorFilter(
                ColorUtils.setAlphaComponent(color, opacity),
                PorterDuff.Mode.SRC_IN
        )
    }

    companion object {
        private val horizontalPadding = 20.dpToPxInt()
        @JvmField val topInset = 6.dpToPxInt()
        private val leftInset = 4.dpToPxInt()
        private val iconSize = 18.dpToPxInt()
        private val tallHeight = 54.dpToPxInt()
        private val singleLineHeight = 36.dpToPxInt()
    }
}

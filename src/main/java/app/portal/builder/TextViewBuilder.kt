/*
 * Builds a text view from attributes for text, alignment, colour, hex opacity and font size.
 * onBind turns on autolinking based on the raw text, then sets the markup-parsed text. The
 * movement method is enabled when the parsed result has links. For wrap-width views, the line
 * count is fixed from the text's newlines.
 */
package app.portal.builder

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import androidx.core.graphics.ColorUtils
import app.graphics.MarkupParser
import com.fenbeza.portal.view.EllipsizedTextView
import com.gardeza.zalnovio.net.R

@SuppressLint("RtlHardcoded")
class TextViewBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerViewBuilder) :
    ComponentView(viewMaker, parentViewBuilder, R.layout.portal_text) {

    companion object {
        private val primaryTextColor = Colors.parseColor("colPrimText")
    }

    private val textDelegate = ParsedAttr("text", "") { it }
    var text by textDelegate
        private set

    private val textAlignDelegate = ParsedAttr("textAlign", Gravity.LEFT) {
        when (it) {
            "left" -> Gravity.LEFT
            "right" -> Gravity.RIGHT
            "center" -> Gravity.CENTER
            else -> throw IllegalArgumentException(it)
        }
    }
    private var textGravity by textAlignDelegate

    private val fgColorDelegate = ParsedAttr("fgColor", primaryTextColor) {
        Colors.parseColor(it)
    }
    private var fgColor by fgColorDelegate

    /**
     * The value is read as hex, so "80" gives 128, and the default 222 is almost fully opaque.
     */
    private val fgOpacityDelegate = ParsedAttr("fgOpacity", 222) {
        it.toInt(radix = 16)
    }
    private var textOpacity by fgOpacityDelegate

    private val fontSizeDelegate = ParsedAttr("fontSize", 0) {
        it.toInt()
    }
    private var fontSize by fontSizeDelegate

    override fun onBind() {
        val view = requireView() as EllipsizedTextView

        // The '@' test only enables e-mail autolinking. The "http" branch below ORs web URLs into
        // the same mask, so both can be active.
        if (text.contains('@')) {
            view.setLinkTextColor(Colors.parseColor("colButton"))
            view.autoLinkMask = Linkify.EMAIL_ADDRESSES
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        if (text.contains("http")) {
            view.setTextIsSelectable(true)
            view.setLinkTextColor(Colors.parseColor("colButton"))
            view.autoLinkMask = view.autoLinkMask or Linkify.WEB_URLS
        }

        view.gravity = textGravity
        // Opacity is merged into the colour's alpha channel, so "fgOpacity" "80" on a colour gives
        // alpha 128.
        view.text = MarkupParser.parse(
            text = text,
            color = ColorUtils.setAlphaComponent(fgColor, textOpacity),
            fontsSource = viewMaker.fontsSource,
            listener = PageNavigator(viewMaker.page)
        )

        // Links produced by the markup are only clickable with LinkMovementMethod installed.
        if (MarkupParser.hasLinks(view.text)) {
            view.isClickable = true
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        // Zero keeps the layout's size; any other value is applied in dp.
        if (fontSize != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())
        }

        if (spacing.width == ViewSize.WRAP) {
            val currentText = view.text.toString()
            // Lines are split on newlines and trailing empty ones are dropped, so "a\nb\n" gives
            // 2. Empty text yields 0.
            val lineCount = currentText.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
            view.setLines(lineCount.size)
        }
    }
}

package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text tab of FlexTabLayout: drawn in the accent colour while selected, else in the foreground colour.
 */
class FlexTextTab(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var foregroundColor = 0
        set(value) {
            field = value
            if (!isSelected) setTextColor(value)
        }

    var accentColor = 0
        set(value) {
            field = value
            if (isSelected) setTextColor(value)
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(if (selected) accentColor else foregroundColor)
    }
}

package com.fenbeza.zalnovio.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An item of the sidebar's list; ItemsContainer adds each one unselected.
 */
open class SidebarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/**
 * The sidebar item of a game the player sits in; it asks the sidebar to show it through onNeedToShow.
 */
class PlayerGameSidebarView(context: Context, attrs: AttributeSet?) : SidebarView(context, attrs) {
    var onNeedToShow: ((Long) -> Unit)? = null
}

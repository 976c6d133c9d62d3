package com.fenbeza.coreapp.auth.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import app.ui.Observable

/**
 * An empty view that measures how much of the window the soft keyboard covers. Each listener gets
 * the view's bottom padding and the keyboard height whenever the height changes.
 */
class KeyboardHeightProvider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val listeners = Observable<(Int, Int) -> Unit>("keyboard", 0)
    @JvmField var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        getWindowVisibleDisplayFrame(frame)
        val height = maxOf(0, rootView.height - frame.bottom)
        if (height != keyboardHeight) {
            keyboardHeight = height
            listeners.dispatch { it(paddingBottom, height) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}

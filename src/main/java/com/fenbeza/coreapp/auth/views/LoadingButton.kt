/*
 * Wraps an inflated button in a frame with a centered progress indicator and swaps between the two
 * with a cross-scale animation. The progress bar is added in init, so it becomes child 0, and
 * onFinishInflate takes the inflated child as the button. Any use of button before inflation
 * finishes hits an uninitialized lateinit. Click listeners, the enabled state and performClick are
 * forwarded to that button, and a click first hides the soft keyboard and clears focus.
 * showLoading and enableWhenHidden only act when their target view is not already showing.
 */
package com.fenbeza.coreapp.auth.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.auth.animation.EnableButtonAction
import app.graphics.crossScaleTo
import com.fenbeza.views.MopoProgressBar
import com.gardeza.zalnovio.net.R
import androidx.core.content.ContextCompat

class LoadingButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Square, with both sides taken from button_min_height, so the spinner matches the button's
     * height. It starts invisible so that only the button shows until showLoading runs.
     */
    private val progressBar = MopoProgressBar(context, null).apply {
        layoutParams = FrameLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.button_min_height),
            context.resources.getDimensionPixelSize(R.dimen.button_min_height),
            Gravity.CENTER
        )
        visibility = View.INVISIBLE
    }
    lateinit var button: View

    init {
        addView(progressBar)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The progress bar is child 0, the inflated button child 1
        check(childCount == 2)
        button = getChildAt(1)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The context is cast to Activity, so this throws if the view was inflated with a
        // non-Activity context. A null listener is still wrapped, so a click still clears focus.
        button.setOnClickListener(FocusClearingClickListener(context as Activity, l))
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the inner button's flag changes and the frame's own flag is left as it was, which
        // is why isEnabled reads back from the button.
        button.isEnabled = enabled
    }

    override fun isEnabled(): Boolean = button.isEnabled

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean = button.performClick()

    fun showLoading(andThen: (() -> Unit)? = null) {
        // Returns when loading is already shown, so the animation does not restart; andThen is not
        // invoked in that case.
        if (progressBar.visibility == View.VISIBLE) {
            return
        }

        button.crossScaleTo(progressBar) { andThen?.invoke() }
    }

    fun enableWhenHidden(andThen: (() -> Unit)? = null) {
        // When the button is already visible, nothing runs, andThen included.
        if (button.visibility != View.VISIBLE) {
            progressBar.crossScaleTo(button, EnableButtonAction(this, andThen))
        }
    }

    private class FocusClearingClickListener(private val activity: Activity,
                                             private val listener: View.OnClickListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            // Runs only when some view in the activity holds focus; that view's window token is
            // used to hide the keyboard, and the !! throws if the input method service is
            // unavailable.
            activity.currentFocus?.let { currentFocus ->
                val manager = ContextCompat.getSystemService(activity, InputMethodManager::class.java)!!
                manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                currentFocus.clearFocus()
            }
            listener?.onClick(v)
        }
    }

    /** showLoading under the name ChooseNameFragment calls. */
    fun runWithLoading(andThen: () -> Unit) = showLoading(andThen)

    companion object {
        const val defaultState = 0

        /** showLoading(andThen) as the Java callers call it, with Kotlin's default-argument mask. */
        @JvmStatic
        fun showLoading(button: LoadingButton, andThen: (() -> Unit)?, mask: Int) = button.showLoading(andThen)

        /** Brings the button back: enableWhenHidden(andThen) as the Java callers call it. */
        @JvmStatic
        fun hideLoading(button: LoadingButton, andThen: (() -> Unit)?, mask: Int) = button.enableWhenHidden(andThen)
    }
}

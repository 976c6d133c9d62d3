/*
 * Shows messages from the ambient message service as views stacked in the fragment's root
 * container. The listener is registered in onResume and cleared in onPause, and onMessageDisplayed
 * also returns early when the fragment is not resumed, so messages arriving while paused are
 * dropped. A message view gets a countdown bar when its duration is positive and an optional
 * action button. It is removed on tap, on its action, or once its duration elapses. A non-null tag
 * marks a view as live: removeMessageView clears it first, so the delayed removal and tap handler
 * skip views already removed.
 */
package com.fenbeza.coreapp.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.animation.doOnEnd
import app.anim.AnimatedProperty
import app.anim.config.AnimConfig
import app.core2.AmbientService
import app.graphics.inflateChild
import app.graphics.onViewClick
import app.locator.getServiceLocator
import app.progress.CountdownBarDrawable
import app.screen.BaseScreenFragment
import com.gardeza.zalnovio.net.R

class AppMessageFragment : BaseScreenFragment(R.layout.frag_app_message), AmbientService.MessageListener {
    /**
     * Needs the view to exist, and the root layout must be a ViewGroup.
     */
    private val container by lazy { requireView() as ViewGroup }

    private lateinit var appMessenger: AmbientService

    /**
     * Incremented for each message and stored as that view's tag in string form, so the first view
     * gets "0" and the second "1".
     */
    private var messageCounter = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach so it is ready before onResume registers the listener.
        appMessenger = context.getServiceLocator().getMessages()
    }

    override fun onResume() {
        super.onResume()
        appMessenger.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        appMessenger.listener = null
    }

    override fun onMessageDisplayed(message: AmbientService.Message, animate: Boolean) {
        if (!isResumed()) {
            return
        }

        // A text of 301 characters gets the big layout, while one of exactly 300 gets the normal
        // one.
        val messageView =
            container.inflateChild<View>(if (message.text.length > 300) R.layout.app_message_big else R.layout.app_message)
                .apply { tag = messageCounter.toString() }
        messageCounter++
        messageView.onViewClick { view -> if (view.tag != null) removeMessageView(view) }

        // A priority of -1 means the message text is shown. Any other value goes to setText(Int),
        // which treats it as a string resource id.
        if (message.priority == -1) {
            messageView.findViewById<TextView>(R.id.app_message_text).text = message.text
        } else {
            messageView.findViewById<TextView>(R.id.app_message_text).setText(message.priority)
        }

        // Count-down timer
        val timer = messageView.findViewById<View>(R.id.app_message_timer)
        val timerDrawable = CountdownBarDrawable()
        // With a duration of 5000 at time T, the end time is T+5000 and the total is 5000. A zero
        // or negative duration leaves the drawable unset and schedules no auto-removal.
        if (message.durationMillis > 0) {
            val currentTime = System.currentTimeMillis()
            timerDrawable.totalDurationMillis = message.durationMillis
            timerDrawable.endTimeMillis = currentTime + message.durationMillis
            timerDrawable.invalidateSelf()
        }
        // View.setBackground exists from API 16 on, so older devices use the deprecated setter.
        if (SDK_INT >= JELLY_BEAN) {
            timer.background = timerDrawable
        } else {
            @Suppress("DEPRECATION")
            timer.setBackgroundDrawable(timerDrawable)
        }

        // Action button
        message.action?.let { action ->
            messageView.findViewById<Button>(R.id.app_message_action).run {
                setOnClickListener(MessageActionClickListener(action, this@AppMessageFragment, messageView))
                visibility = View.VISIBLE
            }
        }

        container.addView(messageView)

        // Slide the container in for the first message
        if (SDK_INT < JELLY_BEAN && animate && container.childCount == 1) {
            val animConfig = AnimConfig()
            animConfig.setRange(-42f..0f)
            animConfig.animate(container, AnimatedProperty.TRANSLATION_Y)
        }

        if (message.durationMillis > 0) {
            container.postDelayed({
                // Skips views already removed by a tap or an action, whether they have a cleared
                // tag or have been detached.
                if (messageView.tag != null && messageView.parent != null) {
                    removeMessageView(messageView)
                }
            }, message.durationMillis)
        }
    }

    fun removeMessageView(view: View) {
        view.tag = null
        // Uses the view's own parent, so the view must still be attached or this cast throws.
        val container = view.parent as ViewGroup
        // One child left means this is the last message, so the container slides up first and the
        // view is removed in doOnEnd.
        if (SDK_INT < JELLY_BEAN && container.childCount == 1) {
            // Slide the container out before removing the last message
            val property = AnimatedProperty.TRANSLATION_Y
            val valueType = AnimConfig.ValueType.FLOAT
            val from = 0f
            val to = -42f
            val duration = -1L
            val animator = when (valueType) {
                AnimConfig.ValueType.FLOAT -> ObjectAnimator.ofFloat(container, property.propertyName, from, to)
                else -> ObjectAnimator.ofInt(container, property.propertyName, from.toInt(), to.toInt())
            }
            // A negative duration leaves the animator's default duration in place.
            if (duration >= 0L) {
                animator.duration = duration
            }
            animator.doOnEnd { container.removeView(view) }
            animator.start()
        } else {
            (view.parent as ViewGroup).removeView(view)
        }
    }

    private class MessageActionClickListener(
        private val action: () -> Unit,
        private val fragment: AppMessageFragment,
        private val messageView: View
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The message is removed before the action runs.
            fragment.removeMessageView(messageView)
            action()
        }
    }
}

/*
 * Covers the content behind it with either a blurred snapshot of the parent or a translucent black
 * layer, chosen by the blurer view's mode. prepareInBackground requires the view to be in DEFAULT
 * state. awaitReady fades out or clears the layer and brings the state back to DEFAULT, so the two
 * calls must alternate. Dialogs live under one tag in the dialogs container: performAction swaps
 * them in and awaitDialogDismiss removes them.
 */
package net.syvavel.disconnect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.transaction
import app.core.awaitIntent
import app.graphics.blurBitmap
import app.net.dialog.ConnectionStateFragment
import app.net.dialog.NetworkDialogFragment
import app.progress.FadeInDrawable
import app.views.tabs.BlurCompleteRunnable
import app.views.tabs.BlurResetRunnable
import app.views.tabs.ResumeUnitAction
import app.views.tabs.ResumeUnitCallback
import com.fenbeza.coreapp.views.ParentContentBlurerView
import com.gardeza.zalnovio.net.R
import kotlin.coroutines.suspendCoroutine

abstract class LandDisconnectedFragment: ConnectionStateFragment(R.layout.main_frag_disconnect, true) {

    /**
     * Set in onViewCreated by casting the root view, so the layout root must be a
     * ParentContentBlurerView and the suspend steps must run after view creation.
     */
    lateinit var bgView: ParentContentBlurerView

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        bgView = rootView as ParentContentBlurerView
    }

    override suspend fun prepareInBackground() = suspendCoroutine<Unit> {
        val background = bgView

        val callback = ResumeUnitAction(it)

        //requrie background is ready
        require(background.state == ParentContentBlurerView.State.DEFAULT)

        // Stays clickable while covered; only the plain branch of awaitReady turns this off here.
        background.isClickable = true

        when(background.mode) {
            ParentContentBlurerView.Mode.BLUR -> {

                // Half-size snapshot: a 1080x1920 view gives a 540x960 bitmap, which the 0.5 scale
                // about the origin fills exactly.
                val bitmap = Bitmap.createBitmap(
                    background.width / 2,
                    background.height / 2,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                val state = canvas.save()

                canvas.scale(0.5f, 0.5f, 0f, 0f)

                try {
                    // The parent is drawn rather than this view, so the snapshot holds the content
                    // behind it; the finally block undoes the scale even if drawing throws.
                    background.parent.let {
                        it as View
                        it.draw(canvas)
                    }
                } finally {
                    canvas.restoreToCount(state)
                }

                val blurred = blurBitmap(background.context, bitmap, background.blurRadius, true)
                // Wrapped in FadeInDrawable so that awaitReady recognises it and reuses its
                // targetDrawable.
                val backDrawable = FadeInDrawable(BitmapDrawable(background.getResources(), blurred))

                if (Build.VERSION.SDK_INT >= 16) {
                    background.background = backDrawable
                } else {
                    background.setBackgroundDrawable(backDrawable)
                }

                background.state = ParentContentBlurerView.State.BLURRED

                // Blur mode resumes the caller at once; fade mode resumes only when the posted
                // runnable runs.
                callback()
            }

            ParentContentBlurerView.Mode.FADE -> {
                // An alpha of 124 out of 255 gives a black layer just under half opaque.
                val colorDrawable = ColorDrawable(Color.argb(124, 0, 0, 0))
                val backDrawable = FadeInDrawable(colorDrawable)

                if (Build.VERSION.SDK_INT >= 16) {
                    background.background = backDrawable
                } else {
                    background.setBackgroundDrawable(backDrawable)
                }

                background.postDelayed(
                    BlurCompleteRunnable(background, callback),
                    500L)

            }
        }
    }

    override suspend fun awaitReady() = suspendCoroutine<Unit> {
        val background = bgView

        val callback = ResumeUnitCallback(it)

        val drawable = background.background

        // A FadeInDrawable from prepareInBackground is rewrapped with 300L, and BlurResetRunnable
        // gets the resume callback after the same 300 ms.
        if(drawable is FadeInDrawable) {
            val fadeOutDrawable = FadeInDrawable(drawable.targetDrawable, 300L, true)

            if (Build.VERSION.SDK_INT >= 16) {
                background.background = fadeOutDrawable
            } else {
                background.setBackgroundDrawable(fadeOutDrawable)
            }

            background.postDelayed(BlurResetRunnable(background, callback), 300L)
        } else {
            // Without a fade drawable, the layer is cleared at once and the state returns to
            // DEFAULT so that the next prepareInBackground passes its require.
            if (Build.VERSION.SDK_INT >= 16) {
                background.background = null
            } else {
                background.setBackgroundDrawable(null)
            }

            background.state = ParentContentBlurerView.State.DEFAULT
            background.isClickable = false

            callback()
        }
    }

    override suspend fun awaitDialogDismiss() {
        val dialog = childFragmentManager.findFragmentByTag("adf.t_d")
        if(dialog != null) {
            childFragmentManager.transaction(allowStateLoss = true) {
                remove(dialog)
            }

            context?.awaitIntent("adf.a_dd")
        }
    }

    override suspend fun performAction(event: SessionEvent) {
        // The dialog already shown for this event stays: a ConnectingDialog connects once, and its
        // later failed attempts wait for the keeper's internet check instead of connecting again.
        if ((childFragmentManager.findFragmentByTag("adf.t_d") as? NetworkDialogFragment)?.dialogType == event) return
        childFragmentManager.transaction(allowStateLoss = true) {
            val fragment = createDialogFragment(event)
            replace(R.id.disconnect_dialogs_root, fragment, "adf.t_d")
        }

        // Reached only when a new dialog was committed; the early return above skips this wait.
        context?.awaitIntent("adf.a_ds")
    }

    /**
     * Must return a NetworkDialogFragment because performAction compares its dialogType with the
     * event to keep an existing dialog.
     */
    abstract fun createDialogFragment(event: SessionEvent): NetworkDialogFragment
}

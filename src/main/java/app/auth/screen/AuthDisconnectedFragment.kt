/*
 * Gives a disconnect screen a fixed background drawable while it prepares and clears it once
 * ready. Subclasses supply the dialog fragment for each SessionEvent. performAction swaps that
 * dialog into the dialogs container under one tag, and awaitDialogDismiss later finds it by the
 * same tag and removes it. Each dialog step then suspends on awaitIntent with its own key, and
 * skips the wait when the fragment has no context.
 */
package app.auth.screen

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.transaction
import app.core.awaitIntent
import app.net.dialog.ConnectionStateFragment
import com.gardeza.zalnovio.net.R

abstract class AuthDisconnectedFragment(showBackground: Boolean,
                                        @DrawableRes val backgroundResId: Int) : ConnectionStateFragment(R.layout.auth_frag_disconnect, showBackground) {
    override suspend fun prepareInBackground() {
        rootView.setBackgroundResource(backgroundResId)
    }

    override suspend fun awaitReady() {
        if (Build.VERSION.SDK_INT >= 16) {
            // API 16 and above clear through the background property; older levels use the
            // deprecated setter to the same effect.
            rootView.background = null
        } else {
            rootView.setBackgroundDrawable(null)
        }
    }

    override suspend fun awaitDialogDismiss() {
        val dialog = childFragmentManager.findFragmentByTag("adf.t_d")
        if (dialog != null) {
            childFragmentManager.transaction(allowStateLoss = true) {
                remove(dialog)
            }

            context?.awaitIntent("adf.a_dd")
        }
    }

    override suspend fun performAction(event: SessionEvent) {
        childFragmentManager.transaction(allowStateLoss = true) {
            val fragment = createDialogFragment(event)
            replace(R.id.disconnect_dialogs_root, fragment, "adf.t_d")
        }

        context?.awaitIntent("adf.a_ds")
    }

    abstract fun createDialogFragment(event: SessionEvent): Fragment
}

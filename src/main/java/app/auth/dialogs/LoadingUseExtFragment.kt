/*
 * Shows a screen offering to continue with stored external credentials, which are read from the
 * shared auth session state when the fragment attaches. The layout is chosen by login source, and
 * the avatar, username and social badge are filled from that snapshot. On tap, it may start a
 * password or biometric login through the session and then removes itself. It then re-reads the
 * session state and drives the parent LoginFragment. onAttach must run before view creation
 * because the snapshot is lateinit.
 */
package app.auth.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.register.LoginFragment
import app.core.BaseFragment
import app.core2.AuthSession
import app.core2.AuthSession.LoginSource.*
import app.core2.AuthSession.LoginSource.FACEBOOK as FB_LOGIN
import app.core2.AuthSession.LoginSource.VK as VK_LOGIN
import app.core2.AuthSession.LoginSource.GOOGLE as G_LOGIN
import app.locator.getServiceLocator
import com.fenbeza.coreapp.views.AvatarView
import com.gardeza.zalnovio.net.R

class LoadingUseExtFragment : BaseFragment(0) {

    /**
     * Snapshot of the session state taken in onAttach; onCreateView and onViewCreated read it, so
     * they depend on attach having run first.
     */
    private lateinit var extCredentials: AuthSession.SessionState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws a NullPointerException when the session holds no state yet.
        extCredentials = context.getServiceLocator().authSession.state.value!!
        // The avatar set is loaded only once
        val resources = context.resources
        // SCREEN_AVATARS is a static cache shared by every AvatarView, so the check-then-load
        // parses the avatar array once per process rather than on each attach.
        if (AvatarView.SCREEN_AVATARS == null) {
            AvatarView.SCREEN_AVATARS = AvatarView.loadAvatars(resources, R.array.avatars)
        }
    }

    /**
     * LOGIN and BIOMETRIC_LOGIN share one layout and the three social sources another; any other
     * source, NONE included, gets the old layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(when (extCredentials.source) {
                LOGIN, BIOMETRIC_LOGIN -> R.layout.frag_loading_use_ext_cred
                FB_LOGIN, VK_LOGIN, G_LOGIN -> R.layout.frag_loading_use_ext_cred_social
                else -> R.layout.frag_loading_use_ext_cred_old
            }, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loadingUseExtLogin = view.findViewById<View>(R.id.loading_use_ext_login)

        // For NONE the avatar and username views are left as the layout defines them.
        if (extCredentials.source != NONE) {
            val avatar = view.findViewById<AvatarView>(R.id.loading_use_ext_avatar)
            val login = view.findViewById<TextView>(R.id.loading_use_ext_username)
            // An attempts value of -1 maps to avatar index 0; any other value, such as 3, goes to
            // setAvatar unchanged.
            if (extCredentials.attempts != -1) {
                avatar.setAvatar(extCredentials.attempts)
            } else {
                avatar.setAvatar(0)
            }
            login.text = extCredentials.login
        }

        // Only the badge matching the social source is made visible; the others keep their layout
        // visibility.
        when (extCredentials.source) {
            FB_LOGIN -> { view.findViewById<View>(R.id.loading_use_ext_fb).visibility = View.VISIBLE }
            VK_LOGIN -> { view.findViewById<View>(R.id.loading_use_ext_vk).visibility = View.VISIBLE }
            G_LOGIN -> { view.findViewById<View>(R.id.loading_use_ext_g).visibility = View.VISIBLE }
            else -> {}
        }

        loadingUseExtLogin.setOnClickListener {
            if (extCredentials.source != NONE) {
                // Only LOGIN and BIOMETRIC_LOGIN start a session call here; social sources skip
                // straight to dismissal.
                if (extCredentials.source == LOGIN) {
                    requireContext().getServiceLocator().authSession.login(extCredentials.login,
                            extCredentials.secret, AuthSession.SaveMode.ALL)
                }
                if (extCredentials.source == BIOMETRIC_LOGIN) {
                    requireContext().getServiceLocator().authSession.loginWithBiometric(extCredentials.login,
                            extCredentials.secret)
                }

                // The cast throws ClassCastException if the hosting parent is not a LoginFragment.
                val fragment = parentFragment as LoginFragment
                dismissFragment()

                fragment.extFragmentShown = true
                // Re-reads the state after the login call above, shadowing the snapshot, so the
                // branch follows the state that call produced.
                val extCredentials = fragment.requireContext().getServiceLocator().authSession.state.value!!
                when(extCredentials.source) {
                    // The outer check excluded NONE for the snapshot, so reaching NONE here means
                    // the state changed and it throws.
                    NONE -> throw IllegalStateException()
                    LOGIN -> {
                        // Fills the form with the stored credentials, ticks remember-me, then
                        // submits through the parent's own login path.
                        fragment.loginInput.setText(fragment.requireContext().getServiceLocator().authSession.getLoginCredentials().first)
                        fragment.passwordInput.setText(fragment.requireContext().getServiceLocator().authSession.getLoginCredentials().second)
                        fragment.rememberMe.isChecked = true
                        fragment.attemptLogin()
                    }
                    BIOMETRIC_LOGIN -> {
                        fragment.connectionKeeper.reconnect()
                    }
                    FB_LOGIN -> {

                    }
                    VK_LOGIN -> {

                    }
                    G_LOGIN -> {

                    }
                    else -> {

                    }
                }
            } else {
                // With no source, a tap only dismisses the screen.
                dismissFragment()
            }
        }
    }

    /**
     * Removes this fragment with the dialog_out exit animation and no enter animation; commit is
     * asynchronous, so removal happens after the click handler returns.
     */
    private fun dismissFragment() {
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.anim.dialog_out)
                .remove(this)
                .commit()
    }
}

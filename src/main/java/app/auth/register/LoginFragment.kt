/*
 * Drives the sign-in screen: it validates the typed login and password, starts a login through the
 * auth session and connection session, and reacts to the results they report. Services are taken
 * in onAttach, and views and listeners are wired in onViewCreated. Session-state observers and the
 * login-failure subscription are added in onStart and removed in onStop. Layout offsets measured
 * in updateOffset feed adjustForKeyboard, which hides the social buttons and repositions the
 * bottom group while the keyboard covers them. A stored biometric entry enables a fingerprint
 * prompt whose callback receives this fragment.
 */
package app.auth.register

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import app.anim.config.dimensionResources
import app.anim.config.stringResources
import app.auth.dialogs.LoadingUseExtFragment
import app.auth.flow.AuthMainFragment
import app.auth.flow.AuthNavigator
import app.core.AppContext
import app.core2.AuthSession
import app.core2.CacheStore
import app.graphics.dpToPxInt
import app.graphics.bindView
import app.graphics.getStringText
import app.locator.getCoreApplication
import app.locator.getServiceLocator
import app.session2.CommandBus
import app.session2.Session
import auth.screen.transition.BackSlideTransition
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider
import com.fenbeza.coreapp.auth.views.LoadingButton
import com.fenbeza.coreapp.auth.views.ThinEditText
import com.gardeza.zalnovio.net.R
import java.util.concurrent.Executors
import net.sytatec.LoginFailureCommand

class LoginFragment :
    BaseSnackbarFragment(R.layout.frag_login, R.id.loading_login_root) {

    /**
     * Not private, so the getters at the end of the class and the helpers that use them can reach
     * these views.
     */
    val loginInput: ThinEditText by bindView(R.id.loading_login_username_input)
    val passwordInput: ThinEditText by bindView(R.id.loading_login_password_input)
    val rememberMe: CheckBox by bindView(R.id.loading_login_save_me)
    private val loginButton: LoadingButton by bindView(R.id.loading_login_button)
    private val socialSeparator: View by bindView(R.id.auth_separator)
    private val socialProviders: LinearLayout by bindView(R.id.auth_social_buttons)
    private val bottomGroup: View by bindView(R.id.loading_bottom_buttons_group)

    private val forgotPassLink: Button by bindView(R.id.loading_login_forgot_psw)
    private val goRegisterLink: Button by bindView(R.id.loading_login_register)
    private val showPass: ImageView by bindView(R.id.loading_login_show_pass)
    private val fillBiometricButton: ImageButton by bindView(R.id.loading_login_fill_biometric)

    /**
     * Owned by the parent AuthMainFragment; this fragment only adds its listener in onViewCreated
     * and removes it in onDestroyView.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    private lateinit var commandBus: CommandBus
    lateinit var connectionKeeper: Session
    lateinit var credentialsStorage: AuthSession
    /**
     * Captured before the input type is first changed, so the show-password toggle can reapply the
     * same font each time.
     */
    private lateinit var passwordDefaultTypeface: Typeface
    /**
     * Nothing in this class sets it to true; onResume adds the popup only while it is false.
     */
    var extFragmentShown = false

    /**
     * Set by updateOffset; adjustForKeyboard ignores callbacks until layoutReady is true, so these
     * zeros are never used for a decision.
     */
    private var minKeyboardOffset = 0
    private var fragmentOffset = 0
    private var layoutReady = false

    /**
     * Called by the keyboard height provider with the current offset and keyboard height in
     * pixels.
     */
    private fun adjustForKeyboard(@Suppress("UNUSED_PARAMETER") offset: Int, keyboardHeight: Int) {
        if (layoutReady) {
            // Example: keyboardHeight 800, offset 100, fragmentOffset 150 gives 800 - 150 = 650.
            // The keyboard counts as visible only if 650 exceeds minKeyboardOffset.
            val visibleBottom = if (offset > keyboardHeight) keyboardHeight else keyboardHeight - fragmentOffset

            val keyboardVisible = keyboardHeight > 0 && visibleBottom > minKeyboardOffset
            // The social row stays hidden while a login is running, because loginButton is
            // disabled then.
            socialSeparator.isVisible = !keyboardVisible && loginButton.isEnabled
            socialProviders.isVisible = !keyboardVisible && loginButton.isEnabled

            // With the same numbers, 100 + 150 = 250 < 800, so the bottom group is moved down.
            val toDown = keyboardHeight > 0 && offset + fragmentOffset < keyboardHeight
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Posted so the padding change runs after the current layout pass and not during
                // the keyboard callback.
                bottomGroup.post(
                    ForgotPaddingUpdater(
                        this,
                        toDown,
                        keyboardHeight
                    )
                )
            }
        }
    }

    private fun handleLoggedIn() {
        val ctx = requireContext()
        // Only the first login counts as a registration event
        if (ctx.getServiceLocator().settings.rca == 0) {
            ctx.getServiceLocator().getAnalytics().onEvent(CacheStore.AppEvent.LOGIN)
            val config = ctx.getServiceLocator().settings
            val count = config.rca
            val next = count + 1
            if (count != next) {
                config.rca = next
                config.persistent.putInt("rca", config.rca)
            }
        }
    }

    private fun handleDisconnected() {
        // After a disconnect, the button is restored so the user can retry.
        loginButton.enableWhenHidden()
    }

    private fun handleLoginFailed(cmd: LoginFailureCommand) {
        // Undoes the disabled button and hidden social row that attemptLogin set, whatever the
        // source.
        loginButton.isEnabled = true
        socialSeparator.isVisible = true
        socialProviders.isVisible = true
        // An empty userText shows no snackbar.
        if (cmd.loginFailureInfo.userText.isNotEmpty()) {
            showMessage(cmd.loginFailureInfo.userText)
        }
        when (requireContext().getServiceLocator().authSession.source) {
            // Only for these sources is the button brought back and the password cleared,
            // unless the failure asks to keep it.
            AuthSession.LoginSource.LOGIN,
            AuthSession.LoginSource.BIOMETRIC_LOGIN,
            AuthSession.LoginSource.VK -> {
                loginButton.enableWhenHidden()
                // A failure marked verified keeps the typed password.
                if (!cmd.loginFailureInfo.verified) {
                    passwordInput.setText("")
                }
            }
            else -> {}
        }
    }

    /**
     * The bottom inset is the space under the login button plus a 16 dp gap.
     */
    override fun computeBottomInset(): Int {
        val socialOffset = measureOffsetFromButton(loginButton)
        return socialOffset + 16.dpToPxInt()
    }

    override fun updateOffset() {
        super.updateOffset()
        val providersOffset = measureOffsetFromButton(socialProviders)
        // The keyboard must rise past the social providers row plus 12 dp before adjustForKeyboard
        // treats it as covering the screen.
        minKeyboardOffset = providersOffset + 12.dpToPxInt()
        val rootRect = Rect()
        root.getGlobalVisibleRect(rootRect)
        val keyboardOffset: Int = rootRect.top
        // fragmentOffset is the root's top on screen minus the status bar, which gives the height
        // of whatever sits above this fragment. This requires the parent to be an
        // AuthMainFragment.
        fragmentOffset = keyboardOffset - (parentFragment as AuthMainFragment).statusBarHeight
        layoutReady = true
    }

    /**
     * Returns the distance from the view's bottom to the root's bottom, minus the bottom group's
     * height and half the bottom margin. Example: root bottom 1800, view bottom 1400, group height
     * 200, margin 40 gives 1800 - 1400 - 200 - 20 = 180.
     */
    private fun measureOffsetFromButton(button: View): Int {
        val rect = Rect()
        button.getGlobalVisibleRect(rect)
        val rectBoards = Rect()
        root.getGlobalVisibleRect(rectBoards)
        val groupRect = Rect()
        bottomGroup.getGlobalVisibleRect(groupRect)
        val res = resources
        dimensionResources(res)
        val margin = res.getDimensionPixelSize(R.dimen.loading_border_button_bottom_margin)

        return rectBoards.bottom - rect.bottom - groupRect.height() - margin / 2
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val services = context.getServiceLocator()
        // Taken here so they exist before onStart subscribes and before onViewCreated reads
        // credentialsStorage.
        commandBus = services.commandBus
        connectionKeeper = services.session
        credentialsStorage = services.authSession
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addListener in onViewCreated, so the provider does not call back into views
        // that no longer exist.
        keyboardHeightProvider.listeners.removeListener(::adjustForKeyboard)
    }

    fun attemptLogin() {
        dismissSnackbar()
        // A login of 3 or more characters and a password of 6 or more are required. For example,
        // "abc" with a 5-character password is rejected with the error message.
        if (loginInput.getStringText().length > 2 && passwordInput.getStringText().length >= 6) {
            // The button and social row are disabled until handleLoginFailed or handleDisconnected
            // restores them.
            loginButton.isEnabled = false
            socialProviders.visibility = View.INVISIBLE
            socialSeparator.visibility = View.INVISIBLE
            loginButton.showLoading {
                // The loading callback can run after the fragment is detached, and requireContext
                // would throw then.
                if(this.isAdded) {
                    val ctx = requireContext()
                    val services = ctx.getServiceLocator()
                    // A login the fingerprint prompt filled in is kept as a fingerprint login.
                    if (ctx.getCoreApplication().biometricLogin) services.authSession.loginWithBiometric(loginInput.getStringText(), passwordInput.getStringText()) else
                    services.authSession.login(
                        loginInput.getStringText(),
                        passwordInput.getStringText(),
                        if (rememberMe.isChecked) {
                            // Remember-me asks the auth session to save everything, and otherwise
                            // to save nothing.
                            AuthSession.SaveMode.ALL
                        } else {
                            AuthSession.SaveMode.NONE
                        }
                    )
                    // The connection session login is started after the credentials are handed to
                    // the auth session.
                    services.session.login()
                }
            }
        } else {
            showMessage(getString(R.string.loading_register_error))
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, so the handlers only run while the fragment is started.
        connectionKeeper.stateLiveData.removeObservers(::handleLoggedIn)
        connectionKeeper.stateLiveData.removeObservers(::handleDisconnected)
        commandBus.unsubscribe(::handleLoginFailed)
    }

    override fun onStart() {
        super.onStart()
        connectionKeeper.stateLiveData.observeState(Session.ConnectionState.LOGGED_IN, ::handleLoggedIn)
        connectionKeeper.stateLiveData.observeState(Session.ConnectionState.DISCONNECTED, ::handleDisconnected)
        commandBus.subscribe(LoginFailureCommand::class.java, ::handleLoginFailed)
        // Clearing focus keeps the keyboard from opening on its own when the screen returns.
        loginInput.clearFocus()
        passwordInput.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // The auth session state must already hold a value; the !! throws if it is null.
        val showExtPopup = requireContext().getServiceLocator().authSession.state.value!!.rememberMe

        if (showExtPopup && !extFragmentShown) {
            val tr = childFragmentManager.beginTransaction()
            // Added under the tag "EXT" inside the login root.
            tr.add(R.id.loading_login_root, LoadingUseExtFragment(), "EXT")
            tr.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val authHandlers = (activity as AppContext).authButtonHandlers
        keyboardHeightProvider = (parentFragment as AuthMainFragment).keyboardHeightProvider
        // Each call to onViewCreated adds one listener, and onDestroyView removes it.
        keyboardHeightProvider.listeners.addListener(::adjustForKeyboard)

        // Each registered auth handler places its own button into the social row.
        authHandlers.forEach { it.addButton(socialProviders) }

        val showPassExtended = view.findViewById<View>(R.id.loading_login_show_pass_ex)
        showPassExtended.setOnClickListener {
            // If the text-class bit is set, the password is currently masked. The toggle drops the
            // class to reveal it and shows the full eye; otherwise it restores the masked type and
            // dims the icon.
            if (passwordInput.inputType and InputType.TYPE_CLASS_TEXT != 0) {
                passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                showPass.alpha = 1f
                showPass.setImageResource(R.drawable.eye_on)
            } else {
                passwordInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                showPass.alpha = 0.4f
                showPass.setImageResource(R.drawable.eye_off)
            }

            // Changing inputType resets the cursor and can swap the font, so the cursor is moved
            // to the end and the saved typeface is reapplied.
            passwordInput.setSelection(passwordInput.length())
            passwordInput.typeface = passwordDefaultTypeface
        }

        loginInput.setText(AuthSession.companion.getGuestLogin(loginInput.context))

        loginInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                passwordInput.requestFocus()
            }
            // Returning false lets the editor's default action handling continue.
            false
        }

        passwordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginButton.performClick()
                // Focus is cleared a moment later, after the click has been handled.
                passwordInput.postDelayed({
                    passwordInput.clearFocus()
                }, 10)
            }
            false
        }

        loginButton.setOnClickListener {
            attemptLogin()
        }

        goRegisterLink.setOnClickListener {
            val ctx = requireContext()
            // Registration is offered only while fewer than 5 logins have been counted. The
            // listener is removed first, so a second tap cannot open the screen twice.
            if (ctx.getServiceLocator().settings.rca < 5) {
                goRegisterLink.setOnClickListener(null)
                navigator.showRegister()
            } else {
                showMessage(requireContext().getString(R.string.register_max_registrations))
            }
        }

        forgotPassLink.setOnClickListener {
            // A one-shot listener: the navigator state is set before the transition is queued.
            forgotPassLink.setOnClickListener(null)
            val nav = navigator
            nav.stateLiveData.value = AuthNavigator.AuthState.FORGOT_PSW
            nav.navigator.enqueue(BackSlideTransition(nav))
        }

        passwordDefaultTypeface = passwordInput.typeface
        // The password starts masked, which matches the dimmed eye icon set two lines later.
        passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        passwordInput.typeface = passwordDefaultTypeface
        showPass.alpha = 0.4f

        val myep = credentialsStorage.preferences.getString("k.cr_bp")
        // The fingerprint button appears only when a non-empty "k.cr_bp" entry is stored.
        if (myep != null && myep.isNotEmpty()) {
            fillBiometricButton.visibility = View.VISIBLE
            fillBiometricButton.setOnClickListener {
                // Each tap creates a new single-thread executor, which is shared by the prompt and
                // BiometricCallback.
                val executor = Executors.newSingleThreadExecutor()
                val biometricPrompt = BiometricPrompt(this, executor, BiometricCallback(this, executor))
                val titleResources = loginInput.context.resources
                stringResources(titleResources)
                val title = titleResources.getString(R.string.app_name)
                val descriptionResources = loginInput.context.resources
                stringResources(descriptionResources)
                val description = descriptionResources.getString(R.string.dialog_biometric_login)
                val cancelResources = loginInput.context.resources
                stringResources(cancelResources)
                val cancelText = cancelResources.getString(R.string.dialog_forgot_psw_btn_cancel)
                // BiometricPrompt needs negative button text when device-credential fallback is
                // not enabled.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setNegativeButtonText(cancelText)
                    .build()
                biometricPrompt.authenticate(promptInfo)
            }
        }else {
            fillBiometricButton.visibility = View.GONE
        }
    }
    // Read by the Java helpers (BiometricCallback, ForgotPaddingUpdater) under these names.
    fun getLoginInput2(): ThinEditText = loginInput
    fun getPasswordInput2(): ThinEditText = passwordInput
    fun getLoginButton2(): LoadingButton = loginButton
    fun getBottomGroup2(): View = bottomGroup
}

/*
 * Runs the registration form. Each edit of the username or password is queued for an asynchronous
 * check, and the handlers write their results into one shared CheckState and set the field status
 * text. The next button first saves the entries to the session store. It navigates only when the
 * lengths and every check flag pass; otherwise it shows a snackbar message. updateOffset must run
 * before keyboard-height events take effect; those events hide the social buttons and pad the
 * bottom group. The keyboard listener is added in onViewCreated and removed in onDestroyView.
 */
package app.auth.register

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.anim.config.colorContext
import app.anim.config.dimensionResources
import app.auth.flow.AuthNavigator
import app.auth.flow.AuthMainFragment as MainFragment
import app.auth.flow.UsernameCheckCache
import auth.screen.transition.CredentialsTransition
import app.graphics.dpToPxInt
import app.graphics.onTextChanged
import app.graphics.stringText
import app.locator.getServiceLocator
import app.query.CheckPasswordQuery
import app.core2.DataStore
import app.core2.CacheStore.AppEvent
import app.core2.CacheStore
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider
import com.fenbeza.coreapp.auth.views.LoadingButton
import com.fenbeza.coreapp.auth.views.ThinEditText
import com.fenbeza.coreapp.queries.CallbackWrapper
import app.model.Credentials
import app.model.LoginInfo
import com.gardeza.zalnovio.net.R

class RegisterFragment : BaseSnackbarFragment(R.layout.frag_register, R.id.register_root) {

    /**
     * Both queues are built in onAttach from the attaching context and refreshed on every onStop.
     */
    lateinit var checkUsernameQueue: UsernameCheckCache
    lateinit var checkPasswordQueue: CheckPasswordQuery
    lateinit var session: DataStore
    lateinit var cacheStore: CacheStore

    /**
     * The one state object read by onNext and written by the check handlers. Name flags start
     * false, so nothing navigates before the first check; password format starts as valid.
     */
    val formState = CheckState()
    // The check handlers (Java) write into the same form state under this name.
    @JvmField val checkState = formState

    val nameEdit: ThinEditText by ViewProperty(R.id.loading_register_username_input)
    val passEdit: ThinEditText by ViewProperty(R.id.loading_register_password_input)
    val rememberMe: CheckBox by ViewProperty(R.id.loading_register_save_me)
    val nextButton: LoadingButton by ViewProperty(R.id.loading_register_button)
    private val socialSeparator: View by ViewProperty(R.id.auth_separator)
    val socialProviders: LinearLayout by ViewProperty(R.id.auth_social_buttons)
    val nickStatusText: TextView by ViewProperty(R.id.loading_register_name_status)
    val passStatusText: TextView by ViewProperty(R.id.loading_register_pass_status)
    val bottomGroup: ViewGroup by ViewProperty(R.id.loading_bottom_buttons_group)
    private val haveAccountButton: Button by ViewProperty(R.id.loading_register_have_acc)

    lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * Replaced in onAttach from the arguments; REGISTER_CONFIRM makes onResume restore the saved
     * entries.
     */
    var screen: RegisterScreen = RegisterScreen.FIRST_SCREEN

    /**
     * Distance from the bottom of the parent's status bar to the top of the root view, set in
     * updateOffset.
     */
    private var scrollOffset = 0
    /**
     * Free space below the social buttons row plus 12dp; the keyboard must scroll past this before
     * the row is hidden.
     */
    private var bottomInset = 0
    /**
     * Stays false until updateOffset runs, so keyboard events that arrive earlier are ignored.
     */
    private var positionValid = false

    /**
     * Gap below the next button plus a 16dp margin.
     */
    override fun computeBottomInset(): Int {
        val inset = measureBottomGap(nextButton)
        return dpToPxInt(16) + inset
    }

    override fun updateOffset() {
        super.updateOffset()
        val inset = measureBottomGap(socialProviders)
        bottomInset = dpToPxInt(12) + inset
        val rootRect = Rect().also(root::getGlobalVisibleRect)
        // Throws ClassCastException unless the parent is the auth main fragment.
        scrollOffset = rootRect.top - (parentFragment as MainFragment).statusBarHeight
        positionValid = true
    }

    /**
     * Root bottom minus the view's bottom, minus the bottom group's height, minus half the bottom
     * margin. For example, 1800 - 1200 - 300 - 40/2 gives 280. The halving is integer division
     * applied to the margin alone.
     */
    fun measureBottomGap(view: View): Int {
        val rect = Rect().also(view::getGlobalVisibleRect)
        val rootRect = Rect().also(root::getGlobalVisibleRect)
        val groupRect = Rect().also(bottomGroup::getGlobalVisibleRect)
        val resources = resources
        dimensionResources(resources)
        return rootRect.bottom - rect.bottom - groupRect.height() - resources.getDimensionPixelSize(R.dimen.loading_border_button_bottom_margin) / 2
    }

    // Hides the social login buttons while the keyboard would cover them.
    private fun onKeyboardHeightChanged(height: Int, keyboardHeight: Int) {
        if (!positionValid) return
        // If the base offset is larger than the keyboard, the full keyboard height counts.
        // Otherwise scrollOffset is subtracted: a keyboard of 800 with offset 500 and scrollOffset
        // 100 gives 700.
        val currentScroll = if (offset > keyboardHeight) keyboardHeight else keyboardHeight - scrollOffset
        // The social row hides only while a keyboard is up and it reaches past bottomInset; with
        // bottomInset 300, the 700 above hides it.
        val isEdit = keyboardHeight > 0 && currentScroll > bottomInset
        socialSeparator.visibility = if (isEdit) View.GONE else View.VISIBLE
        socialProviders.visibility = if (isEdit) View.GONE else View.VISIBLE
        // True when the keyboard is taller than the form's offset plus the status-bar gap.
        val withGap = keyboardHeight > 0 && offset + scrollOffset < keyboardHeight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Posted so the padding change runs after the current layout pass, and only on API 16
            // and up.
            bottomGroup.post(RegisterPaddingUpdater(this, withGap, keyboardHeight))
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkUsernameQueue = UsernameCheckCache(context)
        checkPasswordQueue = CheckPasswordQuery(context)
        session = context.getServiceLocator().state
        cacheStore = context.getServiceLocator().getAnalytics()
        // Key "app" holds a RegisterScreen ordinal and defaults to FIRST_SCREEN; an ordinal
        // outside the three values throws.
        val screenOrdinal = requireArguments().getInt("app", 0)
        screen = RegisterScreen.values()[screenOrdinal]
    }

    /**
     * Marks a field as accepted: green "ok" text, and any tint on the input background is removed.
     */
    fun showOkStatus(textView: TextView, editText: EditText) {
        val context = textView.context
        colorContext(context)
        val green = ContextCompat.getColor(context, R.color.green)
        textView.setText(R.string.ok)
        textView.setTextColor(green)
        textView.visibility = View.VISIBLE
        editText.background.clearColorFilter()
    }

    /**
     * The text comes from the string resource id in error. SRC_ATOP paints orange over the
     * background's visible pixels and keeps its transparency.
     */
    fun showErrorStatus(textView: TextView, error: Int, editText: EditText) {
        val context = textView.context
        colorContext(context)
        val orange = ContextCompat.getColor(context, R.color.orange_color)
        textView.setText(error)
        textView.setTextColor(orange)
        textView.visibility = View.VISIBLE
        val background = editText.background
        background.setColorFilter(
            PorterDuffColorFilter(
                orange,
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Two bound references to the same method on the same fragment compare equal, so this can
        // match the one added in onViewCreated.
        keyboardHeightProvider.listeners.removeListener(::onKeyboardHeightChanged)
    }

    override fun onStop() {
        super.onStop()
        checkUsernameQueue.refresh()
        checkPasswordQueue.refresh()
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Logged on every resume, not just the first.
        context.getServiceLocator().getAnalytics().onEvent(AppEvent.REGISTER_SCREEN)
        nameEdit.clearFocus()
        passEdit.clearFocus()
        // Only the confirm screen restores the entries saved by onNext; a missing key leaves that
        // field untouched.
        if (screen == RegisterScreen.REGISTER_CONFIRM) {
            val userName = session.getValue("REG_NAME") as String?
            if (userName != null) {
                nameEdit.setText(userName)
            }
            val userPass = session.getValue("REG_PASS") as String?
            if (userPass != null) {
                passEdit.setText(userPass)
            }
            val save = session.getValue("REG_SAVE") as Boolean?
            if (save != null) {
                rememberMe.isChecked = save
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException unless the host activity is an AppContext.
        val authButtons = (activity as AppContext).authButtonHandlers
        keyboardHeightProvider = (parentFragment as MainFragment).keyboardHeightProvider

        keyboardHeightProvider.listeners.addListener(::onKeyboardHeightChanged)

        // Each provider adds its own button into the social row.
        for (provider in authButtons) {
            provider.addButton(socialProviders)
        }

        nextButton.setOnClickListener { onNext() }
        val toLogin = navigator::showLogin
        haveAccountButton.setOnClickListener { toLogin() }
        nameEdit.setOnEditorActionListener(::onNameInputEditorAction)
        nameEdit.onTextChanged(::onNicknameChanged)
        passEdit.setOnEditorActionListener(::onPassInputEditorAction)
        passEdit.onTextChanged(::onPasswordChanged)
    }

    private fun onNext() {
        // Saved before validation, so even a rejected attempt can be restored on the confirm
        // screen.
        session.putValue("REG_NAME", formState.username)
        session.putValue("REG_PASS", formState.password)
        session.putValue("REG_SAVE", rememberMe.isChecked)
        // Lengths come from the live text: at least 3 characters for the name and 6 for the
        // password.
        if (nameEdit.stringText.length >= 3 && passEdit.stringText.length >= 6) {
            val state = formState
            if (state.nameFormatValid && state.nameNotTaken && state.passwordFormatValid && state.passwordValid) {
                dismissSnackbar()
                // If either check has not finished, the snackbar is dismissed but nothing else
                // happens until the next tap.
                if (formState.nameChecked && formState.passwordChecked) {
                    val navigator = navigator
                    // The credentials sent are the ones the check handlers stored, not the raw
                    // input text.
                    val username = formState.username
                    val password = formState.password
                    val remember = rememberMe.isChecked
                    // The state is set before the transition is enqueued.
                    navigator.stateLiveData.value = AuthNavigator.AuthState.REGISTER_WITH_EMAIL
                    navigator.navigator.enqueue(
                        CredentialsTransition(navigator, Pair(username, password), remember)
                    )
                }
            } else if (!state.nameNotTaken) {
                // Messages are ranked: a taken name comes first, then a bad name format or
                // rejected password, and anything left, such as a too-short password, gets the
                // simple-password message.
                showMessage(nameEdit.context.getString(R.string.loading_used_login_error))
            } else if (!state.nameFormatValid || !state.passwordValid) {
                showMessage(nameEdit.context.getString(R.string.loading_register_error))
            } else {
                showMessage(nameEdit.context.getString(R.string.loading_simple_password_error))
            }
        } else {
            showMessage(nameEdit.context.getString(R.string.loading_register_error))
        }
    }

    private fun onNameInputEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            passEdit.requestFocus()
        }
        // Returning false lets the default IME handling still run.
        return false
    }

    private fun onNicknameChanged(text: String) {
        // Cleared before queuing so onNext cannot navigate on a stale result.
        formState.nameChecked = false
        checkUsernameQueue.enqueue(text, CallbackWrapper(
            viewLifecycleOwner,
            UsernameCheckHandler(this) as (String, LoginInfo) -> Unit
        ))
        formState.passwordChecked = false
        // An empty password is not rechecked.
        if (passEdit.stringText.isNotEmpty()) {
            onPasswordChanged(passEdit.stringText)
        }
        dismissSnackbar()
    }

    private fun onPassInputEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done on the password acts like tapping next; focus is cleared 10ms later.
            nextButton.performClick()
            passEdit.postDelayed(passEdit::clearFocus, 10)
        }
        return false
    }

    private fun onPasswordChanged(text: String) {
        // Editing the name re-runs this check, since the name is sent with each
        // password.
        formState.passwordChecked = false
        val name = nameEdit.stringText
        // Order matters to the password check: name first, then password.
        val result = arrayOf(name, text)
        checkPasswordQueue.enqueue(result, CallbackWrapper(
            viewLifecycleOwner,
            PasswordCheckHandler(this) as (Array<String>, Credentials) -> Unit
        ))
        dismissSnackbar()
    }

    /**
     * Argument ordinals map onto this order, so reordering the entries changes which screen an
     * argument selects.
     */
    enum class RegisterScreen {
        FIRST_SCREEN, LOGIN, REGISTER_CONFIRM;

        companion object
    }

    /**
     * The Kotlin-named properties read and write the handler-facing fields; passwordFormatValid
     * and passwordNotSimple store their inverse.
     */
    class CheckState {
        var nameFormatValid get() = usernameValid; set(value) { usernameValid = value }
        var nameNotTaken get() = usernameAvailable; set(value) { usernameAvailable = value }
        @JvmField var username = ""
        var passwordFormatValid get() = !passwordShort; set(value) { passwordShort = !value }
        /**
         * A standalone field that starts true, so only a failed check sets it false.
         */
        @JvmField var passwordValid = true
        var passwordNotSimple get() = !passwordWeak; set(value) { passwordWeak = !value }
        @JvmField var password = ""
        var nameChecked get() = usernameChecked; set(value) { usernameChecked = value }
        @JvmField var passwordChecked = false
        // The check results as UsernameCheckHandler and PasswordCheckHandler write them.
        @JvmField var usernameValid = false
        @JvmField var usernameAvailable = false
        @JvmField var usernameChecked = false
        @JvmField var passwordWeak = false
        @JvmField var passwordShort = false
    }

    companion object

    // The views and status calls under the names the Java helpers use.
    fun getUsernameInput(): ThinEditText = nameEdit
    fun getPasswordInput(): ThinEditText = passEdit
    fun getUsernameStatus(): TextView = nickStatusText
    fun getPasswordStatus(): TextView = passStatusText
    fun getBottomGroup3(): ViewGroup = bottomGroup
    /**
     * Names used by the Java handlers, delegating to showErrorStatus and showOkStatus.
     */
    fun showFieldError(textView: TextView, error: Int, editText: EditText) = showErrorStatus(textView, error, editText)
    fun showFieldValid(textView: TextView, editText: EditText) = showOkStatus(textView, editText)
}

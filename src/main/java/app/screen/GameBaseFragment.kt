/*
 * Base splash-screen fragment that runs a page history of stages and keeps its services and
 * listeners tied to the fragment lifecycle. The stages are registered in this order: connect,
 * update, crash_report, res, options and settings, with ScreenWaiter set as the done action.
 * onAttach takes the command bus, session, options, cache and settings from the service locator.
 * onResume registers the update broadcast receiver and the login-failure subscription, and starts
 * the stage machine if it is startable. onPause undoes both registrations. A login failure either
 * resets the auth source and shows the login UI, or shows the server message and then closes the
 * activity.
 */
package app.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.core2.CacheStore
import app.session2.CommandBus
import app.session2.Session
import app.core.MainActivity as CoreMainActivity
import app.core2.AuthSession.LoginSource
import app.core2.SettingsBase
import app.core2.TabbedOptions
import app.locator.getCoreApplication
import app.locator.getServiceLocator
import app.net.auth.UpdateInfo
import app.settings.options.Portal
import app.wizard.PageHistory
import app.wizard.StageBuilder
import app.wizard.pageHistory
import com.google.android.material.snackbar.Snackbar
import com.gardeza.zalnovio.net.R
import net.sytatec.LoginFailureCommand as InLoginFailedCommand

abstract class GameBaseFragment : BaseScreenFragment(R.layout.frag_splash) {
    /**
     * When true, the update receiver is neither registered in onResume nor unregistered in
     * onPause, so the two calls stay balanced.
     */
    @JvmField var skipReceiver = false

    /**
     * Each stage gets a fresh FragmentOwner or a direct reference to this fragment; the waiter
     * objects passed here decide how each stage proceeds.
     */
    @JvmField val stateMachine = pageHistory(this) {
        addStage("connect", ConnectionWaiterLambda(FragmentOwner(this@GameBaseFragment)) as (StageBuilder) -> Unit)
        addStage("update", FinishOnDisconnectWaiter(FragmentOwner(this@GameBaseFragment)) as (StageBuilder) -> Unit)
        addStage("crash_report", DisconnectWaiter(FragmentOwner(this@GameBaseFragment)) as (StageBuilder) -> Unit)
        addSimpleStage("res", ResourcesWaiter(this@GameBaseFragment))
        addStage("options", OptionsWaiterLambda(FragmentOwner(this@GameBaseFragment)) as (StageBuilder) -> Unit)
        addSimpleStage("settings", SettingsWaiter(this@GameBaseFragment))
        setOnDone(ScreenWaiter(this@GameBaseFragment))
    }

    lateinit var commandBus: CommandBus
        private set

    lateinit var eventBus: Session
        private set

    lateinit var userProfile: TabbedOptions
        private set

    lateinit var cache: CacheStore
        private set

    lateinit var session: SettingsBase
        private set

    /**
     * Null until updateReceiver gets a broadcast that carries the "e.up_da" bundle.
     */
    @JvmField var updateInfo: UpdateInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // True if the launching intent has skipU set, or if the app mode is anything other than
        // Portal.EMPTY.
        skipReceiver = requireActivity().intent.getBooleanExtra("skipU", false) || context.getCoreApplication().mode != Portal.EMPTY
        context.getServiceLocator().apply {
            this@GameBaseFragment.commandBus = commandBus
            // eventBus is taken from the locator's session, while the session field below is taken
            // from its settings.
            eventBus = session
            this@GameBaseFragment.userProfile = tabbedOptions
            this@GameBaseFragment.cache = getAnalytics()
            this@GameBaseFragment.session = settings
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    abstract fun initViews()
    abstract fun releaseViews()

    override fun onPause() {
        super.onPause()
        if (skipReceiver == false) requireActivity().unregisterReceiver(updateReceiver)
        // Matches the subscribe call in onResume, so login failures are handled only while the
        // fragment is resumed.
        commandBus.unsubscribe(::onLoginError)
    }

    override fun onResume() {
        super.onResume()
        if (skipReceiver == false) {
            // On SDK 26 and later, the receiver is registered with the not-exported flag; older
            // versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= 26) requireActivity().registerReceiver(updateReceiver, IntentFilter("a.up_av"), Context.RECEIVER_NOT_EXPORTED)
            else requireActivity().registerReceiver(updateReceiver, IntentFilter("a.up_av"))
        }
        commandBus.subscribe(InLoginFailedCommand::class.java, ::onLoginError)
        // Starts only when the current state says it is startable, so a repeated resume does not
        // restart the sequence unless the state allows it.
        if (stateMachine.getState().startable) stateMachine.start()
    }

    private fun onLoginError(f: InLoginFailedCommand) {
        f.loginFailureInfo.apply {
            // An unverified login clears the stored login source, persists that change and brings
            // the login UI back.
            if (verified == false) {
                requireActivity()
                        .getServiceLocator()
                        .authSession
                        .apply {
                            source = LoginSource.NONE
                            persist()
                        }
                (activity as CoreMainActivity).setLoginVisible(true)
            } else if (userText.isNotEmpty()) {
                Snackbar.make(requireView(), f.loginFailureInfo.userText, 3000)
                        .setAction(R.string.loading_exit_button_text, CloseClickListener.INSTANCE)
                        .show()
                // activity?.finish() does nothing if the fragment has been detached by the time
                // the delay ends.
                requireView().postDelayed({ activity?.finish() }, 4000)
            }
        }
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the bundle extra are ignored, and the earlier updateInfo is kept.
            val data = intent.getBundleExtra("e.up_da") ?: return
            updateInfo = UpdateInfo.companion.fromBundle(data)
        }
    }
}

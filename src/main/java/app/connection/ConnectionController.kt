/*
 * Runs the client's connection lifecycle as a state machine whose `state` setter does the work:
 * each transition starts the next step and mirrors the result into `connectionStatus`. Steps
 * include asking for service URLs, opening the protocol, checking internet, downloading a
 * connection plan and starting heartbeat monitoring. `onAttach` must run first: it creates the
 * context-dependent helpers and turns protocol state events into transitions. `login` sends a
 * request chosen by the stored credential source, and `authStatus` keeps the disconnect reason
 * that `getDisconnectReason` reports. `complete()` freezes the machine, and so does entering
 * `LOG_OUT`.
 */
package app.connection

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.core2.AppLinkHandler
import app.core2.AuthSession
import app.connection.Connection as Protocol
import app.core2.Config
import app.core2.CredentialsStorage
import app.core2.PersistentSettings
import app.core2.ServiceBase
import app.core2.ServiceBase.ServiceDelegate
import app.core2.executeCommand
import app.core2.getServiceRegistry
import app.net.ConnectionCheckLambda
import app.net.ConnectionManager
import app.net.ConnectionMonitorTask
import app.net.ConnectionPlan
import app.net.ConnectionPlanLoader
import app.net.DisconnectHandler
import app.net.HostPortFormatter
import app.net.PongCommandHandler
import app.net.loadConnectionPlan
import app.net.auth.Credentials
import net.sytatec.HeartbeatResponseCommand
import net.priverel.ClientInfoRequest
import net.priverel.LoginRequest
import net.priverel.SocialTokenRequest
import app.network.command.url.HttpPingUrlCommand
import app.session2.SessionController as CommandBusImpl
import app.session2.ConnectionStateLiveData
import app.session2.MutableConnectionState
import app.session2.Session
import app.session2.Session.DisconnectReason
import app.ui.StrictMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Создаёт соединение с сервером.
 *
 *
 * Настройки соединения запрашиваются из локатора. Затем отправляет
 * запрос логина.
 */
class ConnectionController : ServiceBase(), Session {
    private val config: Config by ServiceDelegate("sl.cg")
    val persistentSettings: PersistentSettings by ServiceDelegate("sl.p_st")
    val commandBus: CommandBusImpl by ServiceDelegate("sl.cb")
    val credentialsStorage: CredentialsStorage by ServiceDelegate("sl.cs")
    private val appLinkHandler: AppLinkHandler by ServiceDelegate("sl.alh")
    val protocol: Protocol by ServiceDelegate("sl.pro")

    /**
     * Set in onAttach; the CHECKING_INTERNET branch needs it, so that state must not be reached
     * before attachment.
     */
    lateinit var context: Context
    /**
     * Created in onAttach; the plan download compares against and replaces its `plan`.
     */
    lateinit var connectionPlanSource: ConnectionPlanLoader
    /**
     * Created in onAttach; the CONNECTED transition reads and starts it, and complete() stops it.
     */
    private lateinit var pinger: ConnectionManager

    /**
     * Set true after the first successful plan download and not cleared anywhere in this class, so
     * a later CHECKING_INTERNET pass with internet ends in MAINTENANCE instead of downloading
     * again.
     */
    var planUpdated = false

    init {
       val  liveData = MutableLiveData<Any>()
    }
    /**
     * Set by complete(); from then on the state setter drops every assignment.
     */
    var closed = false
    /**
     * Disconnect reason reported by getDisconnectReason; starts as UNKNOWN.
     */
    private var authStatus: DisconnectReason = DisconnectReason.UNKNOWN
    /**
     * Cleared by connect(); once false, a protocol disconnect resets the reason even for a user
     * who is not logged in.
     */
    @JvmField var initialRun = true

    /**
     * An empty joinMeVkUrl makes a new protocol connection ask for service URLs first. pingUrl is
     * the address probed during CHECKING_INTERNET.
     */
    var connectionSettings: ServerUrls =  ServerUrls(StrictMap())

    /**
     * Public, coarser connection state; the setter below maps internal states onto it.
     */
    val connectionStatus = MutableConnectionState()

    /**
     * Declaration order matters: onAttach tests `state >= CONNECTED`, so CONNECTED, LOGGING_IN and
     * LOGGED_IN count as connected, while LOG_OUT, declared earlier, does not.
     */
    enum class ConnectionState {
        DISCONNECTED,
        NOT_CONNECTED,
        WAITING_FOR_SERVICE_URLS,
        WAITING_FOR_EXTERNAL_CREDENTIALS,
        CONNECTING,
        CHECKING_INTERNET,
        UPDATING_CONNECTION_PLAN,
        LOG_OUT,
        CONNECTED,
        LOGGING_IN,
        LOGGED_IN,
    }

    /**
     * Assigning the current value, leaving LOG_OUT, or any change after complete() is ignored. The
     * field is written before the side effects run, so nested assignments inside a branch compare
     * against the new value. For example, with no network, CHECKING_INTERNET calls
     * onCheckComplete(false) synchronously, and the nested NOT_CONNECTED assignment still goes
     * through.
     */
    var state: ConnectionState = ConnectionState.NOT_CONNECTED
        set(value) {
            val previous = field

            if (value == previous) return
            if (previous == ConnectionState.LOG_OUT) return
            if (closed) return

            field = value
            when (value) {
                ConnectionState.DISCONNECTED -> {}
                ConnectionState.LOG_OUT -> {
                    connectionStatus.setState(Session.ConnectionState.LOGGIN_OUT)
                }
                ConnectionState.NOT_CONNECTED -> {
                    connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                }
                ConnectionState.WAITING_FOR_SERVICE_URLS -> {
                    // Entering this state only sends a ClientInfoRequest; nothing in this setter
                    // moves on from it.
                    commandBus.sendPacket(ClientInfoRequest())
                }
                ConnectionState.WAITING_FOR_EXTERNAL_CREDENTIALS -> {
                    // A new observer is added on each entry and never removed; every observer acts
                    // only while the state is still WAITING_FOR_EXTERNAL_CREDENTIALS.
                    credentialsStorage.state.observeForever { sessionState ->
                        if (this.state == ConnectionState.WAITING_FOR_EXTERNAL_CREDENTIALS) {
                            state = ConnectionState.CONNECTED
                        }
                    }
                }

                ConnectionState.CONNECTING -> {
                    // The outcome comes back through the protocol state listener registered in
                    // onAttach.
                    protocol.connect()
                }

                ConnectionState.CHECKING_INTERNET -> {

                    // There are three outcomes. No internet gives NO_INTERNET. Internet after a
                    // plan was already downloaded gives MAINTENANCE. Internet otherwise starts a
                    // plan download. The explicit DISCONNECTED publish also happens when the
                    // setter drops the NOT_CONNECTED assignment, for example after complete().
                    val onCheckComplete = { internet: Boolean ->
                        when {
                            internet -> {
                                if (planUpdated) {
                                    setAuthStatus(DisconnectReason.MAINTENANCE)
                                    state = ConnectionState.NOT_CONNECTED
                                    connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                                } else {
                                    state = ConnectionState.UPDATING_CONNECTION_PLAN
                                }
                            }
                            else -> {
                                setAuthStatus(DisconnectReason.NO_INTERNET)
                                state = ConnectionState.NOT_CONNECTED
                                connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                            }
                        }
                    }
                    val cm: ConnectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!
                    val networkInfo = cm.activeNetworkInfo
                    // Without an active connected network the check fails at once. Otherwise an
                    // HTTP ping of pingUrl decides, and its callback may arrive later.
                    if (networkInfo != null && networkInfo.isConnected) {
                        val pingUrl = connectionSettings.pingUrl
                        executeCommand(HttpPingUrlCommand(pingUrl), ConnectionCheckLambda(onCheckComplete))
                    } else {
                        onCheckComplete(false)
                    }
                }
                ConnectionState.UPDATING_CONNECTION_PLAN -> {
                    // Runs on GlobalScope so the setter returns immediately; the transitions below
                    // happen on that coroutine.
                    GlobalScope.launch {

                        var connectionPlan: ConnectionPlan? = null
                        // The list is split on spaces and reversed, so the last address is tried
                        // first. The loop stops at the first non-EMPTY plan; if every load returns
                        // EMPTY, the result stays EMPTY.
                        for (url in "https://plans.example/plan_a.txt https://mirror.example/plan_a.txt".split(" ").reversed()) {
                            connectionPlan = runBlocking { loadConnectionPlan(this, url) }
                            if (connectionPlan != ConnectionPlan.EMPTY) break
                        }

                        when {
                            connectionPlan == null || connectionPlan == ConnectionPlan.EMPTY -> {
                                setAuthStatus(DisconnectReason.MAINTENANCE)
                                state = ConnectionState.NOT_CONNECTED
                                connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                            }
                            else -> {
                                // Set even when the plan turns out unchanged, so the next internet
                                // check will not download again.
                                planUpdated = true
                                val plan = connectionPlan!!
                                // Новый план сохраняется в настройках, только если он отличается от текущего
                                val planChanged: Boolean
                                // An identical plan ends in MAINTENANCE instead of another
                                // CONNECTING attempt.
                                if (connectionPlanSource.plan == plan) {
                                    planChanged = false
                                } else {
                                    val settings = connectionPlanSource.connectionKeeper.persistentSettings
                                    // The plan is persisted as its entries joined by spaces
                                    // through HostPortFormatter, with version 5 and index 0. The
                                    // stored host comes from plan.offset, which must be a valid
                                    // index into plan.plans or this throws.
                                    settings.putString("CONNECTION_PLAN", plan.plans.joinToString(" ", transform = HostPortFormatter.INSTANCE))
                                    settings.putInt("CONN_PLAN_V", 5)
                                    settings.putInt("CONN_PLAN_INDEX", 0)
                                    settings.putString("CONN_PLAN_SERVER", plan.plans[plan.offset].host)
                                    // Updated after persisting, so the next download compares
                                    // against the new plan.
                                    connectionPlanSource.plan = plan
                                    planChanged = true
                                }
                                if (planChanged) {
                                    state = ConnectionState.CONNECTING
                                } else {
                                    setAuthStatus(DisconnectReason.MAINTENANCE)
                                    state = ConnectionState.NOT_CONNECTED
                                    connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                                }
                            }
                        }
                    }
                }
                ConnectionState.LOGGING_IN -> {}
                ConnectionState.CONNECTED -> {
                    connectionStatus.setState(Session.ConnectionState.CONNECTED)
                    // Monitoring starts only when arriving from CONNECTING or a waiting state, and
                    // only while the pinger is stopped, so re-entering CONNECTED does not
                    // subscribe twice. It registers the heartbeat and disconnect handlers, clears
                    // `stopped`, then schedules the first monitor task after 3000 ms.
                    if (previous == ConnectionState.CONNECTING || previous == ConnectionState.WAITING_FOR_SERVICE_URLS || previous == ConnectionState.WAITING_FOR_EXTERNAL_CREDENTIALS) {
                        if (pinger.stopped) {
                            check(pinger.stopped)
                            pinger.commandBus.subscribe(HeartbeatResponseCommand::class.java, PongCommandHandler(pinger) as (HeartbeatResponseCommand) -> Unit)
                            pinger.keeper.stateLiveData.observeState(Session.ConnectionState.DISCONNECTED, DisconnectHandler(pinger) as () -> Unit)
                            pinger.stopped = false
                            pinger.handler.postDelayed(ConnectionMonitorTask(pinger), 3000L)
                        }
                    }
                }
                ConnectionState.LOGGED_IN -> {
                    connectionStatus.setState(Session.ConnectionState.LOGGED_IN)
                }
            }
        }

    /**
     * Does not open a connection; it only changes how a later disconnect treats the disconnect
     * reason.
     */
    override fun connect() {
        initialRun = false
    }

    override fun getConnection(): ServerUrls
        {
            return connectionSettings
        }

    /**
     * Does nothing if a login is already running; any state other than CONNECTED throws with the
     * state's name.
     */
    override fun login() {
        when (state) {
            ConnectionState.LOGGING_IN -> return
            ConnectionState.CONNECTED -> {}
            else -> throw IllegalStateException(state.toString())
        }

        state = ConnectionState.LOGGING_IN

        // LOGIN and BIOMETRIC_LOGIN both send a LoginRequest built from different stored
        // credentials. The social sources send the token, which must be non-null. NONE throws.
        val request = when (credentialsStorage.source) {
            AuthSession.LoginSource.NONE -> {
                throw IllegalStateException()
            }
            AuthSession.LoginSource.LOGIN -> LoginRequest(Credentials(credentialsStorage.loginCredentials))
            AuthSession.LoginSource.BIOMETRIC_LOGIN -> LoginRequest(Credentials(credentialsStorage.biometricCredentials))
            AuthSession.LoginSource.FACEBOOK, AuthSession.LoginSource.VK, AuthSession.LoginSource.GOOGLE -> {
                SocialTokenRequest(
                    credentialsStorage.source,
                    credentialsStorage.token!!
                )
            }
        }

        commandBus.sendPacket(request)
    }

    /**
     * Order matters: context and helpers must exist before the listener can drive transitions.
     * Outgoing commandBus packets are routed to protocol.writePackets.
     */
    override fun onAttach(context: Context) {
        this.context = context
        this.appLinkHandler.register { it.with("logout", LogoutCallback(this@ConnectionController)) }
        connectionPlanSource = ConnectionPlanLoader( this)
        pinger = ConnectionManager( context, this, commandBus)

        commandBus.packetsTransport = ProtocolSendFunction(protocol)

        protocol.stateObservable().addListener { connectionState ->
            when (connectionState) {
                Protocol.ConnectionState.CONNECTED -> {
                    // Example: an empty joinMeVkUrl gives WAITING_FOR_SERVICE_URLS, which sends
                    // ClientInfoRequest. A non-empty one resets the reason and enters CONNECTED,
                    // which starts monitoring.
                    if (connectionSettings.joinMeVkUrl.isEmpty()) {
                        state = ConnectionState.WAITING_FOR_SERVICE_URLS
                    } else {
                        setAuthStatus(DisconnectReason.UNKNOWN)
                        state = ConnectionState.CONNECTED
                    }
                }
                Protocol.ConnectionState.NOT_CONNECTED -> {
                    // Read before the state changes below.
                    val wasConnected = state >= ConnectionState.CONNECTED
                    // AUTH_COMPLETE set by setOnline(true) and a kick (58) survive this disconnect. Otherwise the
                    // reason is reset when the user is logged in or connect() has been called.
                    if (authStatus !in setOf(DisconnectReason.AUTH_COMPLETE, DisconnectReason.KICKED, DisconnectReason.KICKED_BY_OTHER_APP) && (credentialsStorage.isLoggedIn || !initialRun)) {
                        setAuthStatus(DisconnectReason.UNKNOWN)
                    }
                    // NOT_CONNECTED is assigned first so that CHECKING_INTERNET is a real change.
                    // A connection that never reached CONNECTED, such as a failed CONNECTING, goes
                    // on to the internet check and possibly a plan download.
                    state = ConnectionState.NOT_CONNECTED
                    if (wasConnected) {
                        connectionStatus.setState(Session.ConnectionState.DISCONNECTED)
                    } else {
                        state = ConnectionState.CHECKING_INTERNET
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stops the heartbeat monitoring before freezing the state machine.
     */
    override fun complete() {
        pinger.stopMonitoring()
        // A second call throws IllegalArgumentException, but only after stopMonitoring has
        // already run again.
        require(!closed)
        closed = true
    }

    override fun logout() {
        setAuthStatus(DisconnectReason.UNKNOWN)
        // Publishes CONNECTING straight away when the public state is DISCONNECTED. The CONNECTING
        // assignment then calls protocol.connect(), unless the setter drops it (after complete()
        // or LOG_OUT).
        if (connectionStatus.value == Session.ConnectionState.DISCONNECTED) {
            connectionStatus.setState(Session.ConnectionState.CONNECTING)
        }
        state = ConnectionState.CONNECTING
    }

    private var biometricPromptShown = false

    override fun setBiometricPromptShown(shown: Boolean) {
        biometricPromptShown = shown
    }

    override fun isBiometricPromptShown() = biometricPromptShown

    override fun isConnected(): Boolean {
        // The `!!` requires the LiveData to hold a value. The comparison relies on the declaration
        // order of Session.ConnectionState.
        return this.getStateLiveData().value!! >= Session.ConnectionState.CONNECTED
    }

    override fun getStateLiveData(): ConnectionStateLiveData
        = connectionStatus

    override fun reconnect() {
        // Publishes LOGGIN_OUT, and the setter then accepts no further internal state.
        state = ConnectionState.LOG_OUT
    }

    override fun setOnline(value: Boolean) {
        if (value) {
            // AUTH_COMPLETE is recorded before closing, so the disconnect handler in onAttach
            // keeps it. With false, the reason follows that handler's reset rule.
            setAuthStatus(DisconnectReason.AUTH_COMPLETE)
        }

        protocol.close()
    }

    override fun getDisconnectReason(): DisconnectReason
        = authStatus

    fun setAuthStatus(reason: DisconnectReason) {
        authStatus = reason
    }

    /**
     * Adapts the protocol to the function type expected by commandBus.packetsTransport; each batch
     * goes to writePackets unchanged.
     */
    internal class ProtocolSendFunction(private val protocol: Protocol) : (List<ByteArray>) -> Unit {
        override fun invoke(packets: List<ByteArray>) {
            protocol.writePackets(packets)
        }
    }
}

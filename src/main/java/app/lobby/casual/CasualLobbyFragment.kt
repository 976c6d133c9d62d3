/*
 * Shows the casual games lobby: a tab switcher for the game variant, the user's account panel, and
 * a horizontally scrolled row of game cards. onAttach takes the lobby store, join controller and
 * other services from the service locator, and the later lifecycle callbacks depend on these
 * lateinit fields. onViewCreated wires the card taps to join requests and watches the join state
 * to clear the pending flag, show failures and reload account data. While the screen is resumed, a
 * 1000 ms loop calls updateGames, which sends a PingPacket whenever the store's timer has expired.
 */
package app.lobby.casual

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.auth.dialogs.EnableBiometricDialog
import app.core2.AuthSession
import app.core2.BluetoothService
import app.dialog.exitlobby.ExitLobbyDialog
import app.dialog.exitlobby.GameFailureDialog
import app.game.service.LobbyTypeController
import app.game.service.PlayService
import app.graphics.getNetServiceLocator
import app.lobby.casual.animation.CardFlipAnimator
import app.lobby.casual.animation.ScrollPositionAction
import app.lobby.casual.store.CasualGamesStore
import app.locator.getServiceLocator
import app.portal.ui.PortalService
import app.screen.base.AbstractScreenFragment
import app.screen2.ScreenInfo
import app.session2.Session
import app.game.join.JoinController.JoinState
import com.fenbeza.zalnovio.main.lobby.views.TabSwitcher
import app.zalnovio.state.ZalnovioVariant
import app.core.BaseApplication as CoreApplication
import com.fenbeza.coreapp.queries.SimpleCallbackWrapper
import app.screen.BaseScreenFragment.ViewProperty
import com.fenbeza.utils.OnDestroyObserver
import com.gardeza.zalnovio.net.R
import com.gardeza.zalnovio.net.main.lobby.views.CasualCardsContainer
import com.gardeza.zalnovio.net.main.lobby.views.LobbyScrollView
import com.gardeza.zalnovio.net.main.lobby.views.UserInfoView
import game.heartbeat.PingPacket
import ui.loading.GradientBackground

internal class CasualLobbyFragment : AbstractScreenFragment<ScreenInfo>(R.layout.frag_casual_lobby) {

    private val typeSwitcherRef = ViewProperty<TabSwitcher>(R.id.lobby_type_switcher)
    private val userinfoRef = ViewProperty<UserInfoView>(R.id.lobby_userinfo)
    private val scrollViewRef = ViewProperty<LobbyScrollView>(R.id.lobby_cards_scroll)
    private val cardsContainerRef = ViewProperty<CasualCardsContainer>(R.id.lobby_cards_container)
    val typeSwitcher by typeSwitcherRef
    private val userinfo by userinfoRef
    private val scrollView by scrollViewRef
    val cardsContainer by cardsContainerRef

    /**
     * The lateinit services are all assigned in onAttach, so any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: LobbyTypeController

    private lateinit var lobby: CasualGamesStore

    private lateinit var account: PortalService

    private lateinit var connectionKeeper: Session

    private lateinit var bgThread: BluetoothService

    private lateinit var joinedGames: PlayService

    /**
     * Set true when a card tap starts a join, so further taps are ignored until the join outcome
     * arrives.
     */
    private var cardPlayPending = false

    /**
     * While true, card taps are ignored. It is set true when a variant change queues a card-flip
     * transition.
     */
    @JvmField var gameTypeChanging = false

    override fun onBackPressed2() {
        // Leaving the lobby with no joined games closes the whole task and marks the application
        // as not running. Otherwise the user must confirm in ExitLobbyDialog.
        if (joinedGames.isEmpty()) {
            ActivityCompat.finishAffinity(requireActivity())
            (requireActivity().application as CoreApplication<*>).running = false
        } else showDialog(ExitLobbyDialog())
    }

    private fun onLobbyUpdated() {
        val type = session.lobbyType
        val games = lobby.gamesFor(type)
        cardsContainer.adapter.submitCards(games)
        // loaded is only ever raised here, on the first refresh, and is never cleared by this
        // class.
        if (!session.loaded) session.loaded = true
    }

    private fun showDialog(fragment: Fragment) {
        // Because of replace, any fragment already in lobby_dialogs_root is swapped out, so at
        // most one dialog from this class sits in that container.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.dialog_in, R.anim.dialog_out)
            .replace(R.id.lobby_dialogs_root, fragment, "dlg")
            .commit()
    }

    private fun loadAccountMetadata() {
        account.observeAccount(
            SimpleCallbackWrapper(viewLifecycleOwner) { metadata ->
                userinfo.setMetadata(metadata)
            }
        )
    }

    private fun updateGames() {
        // Runs on the main thread only. Calls from the timer loop or other threads are re-posted
        // to the view and then return. Nothing happens if the view is already null.
        if (Looper.myLooper() != Looper.getMainLooper()) { view?.post { updateGames() }; return }
        if (lobby.disposed || !isAdded) return
        // A ping is sent only when the store is not disposed, the fragment is added, the timer has
        // expired, and the session is LOGGED_IN. Setting disposed first stops a second ping until
        // the store clears that flag again.
        if (!lobby.timer.isExpired) return
        if (connectionKeeper.stateLiveData.value != Session.ConnectionState.LOGGED_IN) return
        lobby.disposed = true
        lobby.service.sendPacket(PingPacket())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mgr = context.getNetServiceLocator()
        session = mgr.getLobbyHolder()
        // This is a hard cast, so a game view of any other type throws ClassCastException during
        // attach.
        lobby = session.getGameView() as CasualGamesStore
        account = mgr.getPortalService()
        connectionKeeper = mgr.getSession()
        bgThread = mgr.getTimers()
        joinedGames = mgr.getPlayService()
    }

    override fun onPause() {
        super.onPause()
        // This stops the loop started in onResume, so no pings go out while the screen is not
        // resumed.
        bgThread.cancelLoop(::updateGames)
    }

    override fun onResume() {
        super.onResume()
        bgThread.scheduleLoop(1_000, ::updateGames)
        // The immediate call covers the first second before the loop's first tick.
        updateGames()
        // Account data loads only once cooldownUntil has passed. With cooldownUntil = 0, it loads
        // on every resume.
        if (System.currentTimeMillis() >= requireContext().getNetServiceLocator().getPortalService().cooldownUntil)
            loadAccountMetadata()
    }

    override fun onStart() {
        super.onStart()
        // The switcher is set from the stored variant's ordinal before the cards are refreshed, so
        // the tab and the cards match on each start.
        typeSwitcher.setSelected(session.lobbyType.ordinal)
        onLobbyUpdated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //calculate header
        if (topPanelHeight <= 0) {
            val topPanel = view.findViewById<View>(R.id.lobby_top_panel)
            // Both dimensions use AT_MOST 5000 px, so the panel reports its natural size up to
            // that bound before it is laid out.
            val panelMeasureSpec = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST)
            topPanel.measure(panelMeasureSpec, panelMeasureSpec)
            topPanel.measuredWidth
            topPanelHeight = topPanel.measuredHeight
        }

        //setup background
        val background = GradientBackground(view.context, null, 2)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.background = background
        else view.setBackgroundDrawable(background)

        //setup type selector
        val r = view.context
        val names = arrayOf(r.getString(R.string.mode_zalnovio), r.getString(R.string.mode_narde))
        // The index selects both the variant and its label. It must be 0 or 1, because names holds
        // two entries.
        typeSwitcher.setOnSelectedIndexChanged { type ->
            session.setLobbyType(ZalnovioVariant.values()[type])
            typeSwitcher.setText(names[type])
        }

        //setup userinfo properties
        userinfo.setMetadata(account.pmLevelState.value)

        //setup cards container
        cardsContainer.setTopOffset(topPanelHeight)
        cardsContainer.adapter.onPlayListener = { holder, game ->
            if (!cardPlayPending && !gameTypeChanging && !game.isCrawford) {
                val controller = lobby.controller
                if (controller.state.value != JoinState.JOINED_AND_READY_FOR_PLAY) {
                    // Cleared again by the UNJOINED, UNJOINED_BY_EXPIRATION and JOIN_FAILED states observed
                    // below.
                    cardPlayPending = true
                    // A match length above zero requests the pm join, for example 3 gives true and
                    // 0 gives false.
                    val usePm = game.matchLength > 0
                    holder.setLoading(true)
                    controller.join(game.mode.id, usePm)
                    // This call only sends a ping if the store timer has already expired.
                    updateGames()
                }
            }
        }
        cardsContainer.selectionListeners.addListener { index -> session.pendingIndex = index }

        // After a login with name and password, fingerprint login is offered once a session where the device has one.
        val auth = r.getServiceLocator().authSession
        // The stored preference is read under the key "k.cr_bp", and the dialog is skipped when
        // that value is non-empty.
        if (auth.source == AuthSession.LoginSource.LOGIN && r.getServiceLocator().settings.biometricAvailable
            && auth.preferences.getString("k.cr_bp").isNullOrEmpty() && !connectionKeeper.isBiometricPromptShown) showDialog(EnableBiometricDialog())

        //subscribe for scroll changes
        scrollView.scrollListeners.addListener { x ->
            val width = scrollView.width
            // The card container receives both the scroll offset and the current viewport width,
            // so it can position the cards relative to the visible area.
            cardsContainer.scrollAction.dispatch(ScrollPositionAction(x, width))
        }

        //subscribe for join controller
        lobby.controller.state.observeNonNull(viewLifecycleOwner) { state ->
            when (state) {
                JoinState.JOINED -> loadAccountMetadata()
                JoinState.JOINED_AND_READY_FOR_PLAY -> {}
                JoinState.UNJOINED, JoinState.UNJOINED_BY_EXPIRATION -> {
                    cardPlayPending = false
                    loadAccountMetadata()
                }
                JoinState.JOIN_FAILED -> {
                    cardPlayPending = false
                    // Unlike updateGames, this forces a ping without checking the timer or the
                    // login state.
                    lobby.disposed = true
                    lobby.service.sendPacket(PingPacket())
                    val controller = lobby.controller
                    val dialog = GameFailureDialog()
                    dialog.arguments = Bundle().apply {
                        // The failure dialog receives the controller's readiness flag, its message
                        // and a fixed link path.
                        putBoolean("show.deposit.key", controller.isReady)
                        putString("info.key", controller.message)
                        putString("deposit.link.key", "cashier/pm")
                    }
                    showDialog(dialog)
                    loadAccountMetadata()
                }
                JoinState.EXPIRED, JoinState.UNJOIN_FAILED -> {
                    // This call goes through updateGames, so it is still gated by the timer and
                    // the login check.
                    updateGames()
                    loadAccountMetadata()
                }
                else -> {}
            }
        }

        //subscribe for game-type changes
        val typeChanges = session.lobbyTypeListeners
        val gameTypeCallback: (ZalnovioVariant) -> Unit = { type ->
            if (isResumed) {
                gameTypeChanging = true
                val games = lobby.gamesFor(type)
                cardsContainer.transitions.enqueue(
                    CardFlipAnimator(
                        cardsContainer,
                        games,
                        ResetFlagAction(this)
                    )
                )
            }
        }
        // The callback is kept in a val so that the same instance is both added to the list and
        // handed to OnDestroyObserver.
        typeChanges.addListener(gameTypeCallback)
        viewLifecycleOwner.lifecycle.addObserver(
            OnDestroyObserver(
                typeChanges,
                gameTypeCallback
            )
        )

        //subscribe for lobby updates
        val lobbyUpdates = lobby.refreshListeners
        val updateListener: () -> Unit = { onLobbyUpdated() }
        lobbyUpdates.addListener(updateListener)
        viewLifecycleOwner.lifecycle.addObserver(OnDestroyObserver(lobbyUpdates, updateListener))
    }

    companion object {
        /**
         * Shared by every instance. A value of 0 or less causes onViewCreated to measure the panel
         * again.
         */
        var topPanelHeight = 0
    }

}

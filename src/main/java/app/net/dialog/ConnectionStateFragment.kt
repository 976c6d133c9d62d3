/*
 * Turns the session's connection-state updates into UI transitions for a screen, one at a time.
 * Once the view is laid out with a non-zero size, each state from the session's live data is
 * queued. Only the head of the queue is processed, and every handler ends by calling finishState,
 * which removes that state and starts the next. Handlers run as coroutines in the view lifecycle
 * scope. They call the subclass hooks while moving uiState between CREATED, DEFAULT, PREPARED_BG
 * and DIALOG. connectionKeeper is assigned in onAttach, before onViewCreated reads it.
 */
package app.net.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.locator.getServiceLocator
import app.screen.BaseScreenFragment
import app.session2.Session
import kotlinx.coroutines.launch
import java.util.ArrayDeque

abstract class ConnectionStateFragment(
    @LayoutRes layoutResId: Int,
    private val silent: Boolean
) : BaseScreenFragment(layoutResId) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Declaration order matters: processState compares states with "<", so CREATED and DEFAULT
     * both count as below PREPARED_BG.
     */
    enum class UiState {
        CREATED,

        /** Normal UI with no special dialog or state on top */
        DEFAULT,

        /** UI is prepared in background and ready to enter DIALOG immediately */
        PREPARED_BG,

        /** A dialog or some other state is on top of the screen */
        DIALOG;
    }

    /**
     * Values handed to performAction, either mapped from a disconnect reason or chosen directly
     * from a connection state.
     */
    enum class SessionEvent { KICKED, NO_INTERNET, MAINTENANCE, CONNECTING, LOG_OUT, NO_USER }

    /**
     * Obtained from the service locator in onAttach; subclasses can read it but not replace it.
     */
    protected lateinit var connectionKeeper: Session
        private set

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var rootView: View
    private var uiState: UiState = UiState.CREATED

    /**
     * Set once the session reports NO_USER in silent mode; further connection states are
     * not processed after that.
     */
    private var brokenAway = false

    /** Incoming connection states are processed one at a time, in arrival order */
    private val statesQueue = ArrayDeque<Session.ConnectionState>()

    /**
     * Called after a disconnect when the UI is not yet prepared in the background
     */
    protected abstract suspend fun prepareInBackground()

    /**
     * Awaited after the UI is prepared in the background, before returning to the default state
     */
    protected abstract suspend fun awaitReady()

    /**
     * Awaited first when the connection comes back while a dialog state is shown
     */
    protected abstract suspend fun awaitDialogDismiss()

    /**
     * Performs the given session event
     */
    protected abstract suspend fun performAction(event: SessionEvent)

    /**
     * Every branch must end in finishState for this same state, or the queue stalls. Asynchronous
     * branches call it at the end of their coroutine, so the next state waits until the hooks
     * return. When brokenAway is set, this returns without finishing, so the state stays queued
     * and later arrivals are only appended; processing stops until onDestroyView clears the queue.
     */
    private fun processState(sessionState: Session.ConnectionState) {
        if (brokenAway) return

        when (sessionState) {
            Session.ConnectionState.DISCONNECTED -> {
                val reason = connectionKeeper.getDisconnectReason()

                // The flag is set before the coroutine runs, so this disconnect is still handled
                // fully and only later states are dropped.
                if (reason == Session.DisconnectReason.NO_USER && silent) brokenAway = true

                viewLifecycleOwner.lifecycleScope.launch {
                    // Background preparation runs only from CREATED or DEFAULT; if the screen is
                    // already prepared or showing a dialog, it is skipped.
                    if (uiState < UiState.PREPARED_BG) prepareInBackground()
                    setState(UiState.PREPARED_BG)

                    // For example, NO_INTERNET leads to performAction(NO_INTERNET). AUTH_COMPLETE
                    // maps to null, so no action runs, but the state still becomes DIALOG.
                    when (reason) {
                        Session.DisconnectReason.UNKNOWN -> SessionEvent.CONNECTING
                        Session.DisconnectReason.KICKED_BY_OTHER_APP,
                        Session.DisconnectReason.KICKED -> SessionEvent.KICKED
                        Session.DisconnectReason.NO_INTERNET -> SessionEvent.NO_INTERNET
                        Session.DisconnectReason.MAINTENANCE -> SessionEvent.MAINTENANCE
                        Session.DisconnectReason.AUTH_COMPLETE -> null
                        Session.DisconnectReason.NO_USER -> SessionEvent.NO_USER
                    }?.let { performAction(it) }

                    setState(UiState.DIALOG)
                    finishState(sessionState)
                }
            }
            // Unlike DISCONNECTED, this shows the connecting action without preparing the UI in
            // the background first.
            Session.ConnectionState.CONNECTING -> viewLifecycleOwner.lifecycleScope.launch {
                performAction(SessionEvent.CONNECTING)
                setState(UiState.DIALOG)
                finishState(sessionState)
            }
            Session.ConnectionState.CONNECTED -> {
                // In silent mode, or when no dialog is up, nothing needs undoing, so the state is
                // finished synchronously and the next queued state starts inside this call.
                if (silent || uiState != UiState.DIALOG) {
                    finishState(sessionState)
                    return
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    awaitDialogDismiss()
                    setState(UiState.PREPARED_BG)
                    awaitReady()
                    setState(UiState.DEFAULT)
                    finishState(sessionState)
                }
            }
            // This is the same return-to-default sequence as CONNECTED, but it runs whatever the
            // silent flag or current uiState.
            Session.ConnectionState.LOGGED_IN -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    awaitDialogDismiss()
                    setState(UiState.PREPARED_BG)
                    awaitReady()
                    setState(UiState.DEFAULT)
                    finishState(sessionState)
                }
            }
            // Log-out performs its action without changing uiState.
            Session.ConnectionState.LOGGIN_OUT -> viewLifecycleOwner.lifecycleScope.launch {
                performAction(SessionEvent.LOG_OUT)
                finishState(sessionState)
            }
            else -> finishState(sessionState)
        }
    }

    private fun setState(uiState: UiState) { this.uiState = uiState }

    /**
     * The finished state must be the queue head; check throws IllegalStateException naming both
     * states otherwise. The next state is started recursively, so a run of synchronous branches is
     * handled in one nested chain.
     */
    private fun finishState(sessionState: Session.ConnectionState) {
        val removed = statesQueue.removeFirst()
        check(removed == sessionState) { "$sessionState $removed" }
        if (statesQueue.isNotEmpty()) processState(statesQueue.first)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        connectionKeeper = context.getServiceLocator().getSession()
    }

    /**
     * Returning to CREATED makes the next DISCONNECTED prepare in the background again, and
     * clearing the queue lets the new view's observer start from empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setState(UiState.CREATED)
        statesQueue.clear()
    }

    /**
     * Observation starts only once the view is laid out with a non-zero size, so hooks can rely on
     * its dimensions. require throws IllegalArgumentException if the width or height is 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view

        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            require(view.width > 0 && view.height > 0)

            setState(UiState.DEFAULT)

            // LiveData calls observers on the main thread. A state starts processing only if the
            // queue was empty before it (size becomes 1); otherwise the running handler's
            // finishState picks it up.
            connectionKeeper.getStateLiveData().observe(viewLifecycleOwner) { state ->
                statesQueue.add(state)
                if (statesQueue.size == 1) processState(state)
            }
        } else {
            // The listener removes itself on the first layout pass, so the setup below runs once,
            // as in the branch above.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    require(view.width > 0 && view.height > 0)

                    setState(UiState.DEFAULT)

                    connectionKeeper.getStateLiveData().observe(viewLifecycleOwner) { state ->
                        statesQueue.add(state)
                        if (statesQueue.size == 1) processState(state)
                    }
                }
            })
        }
    }
}

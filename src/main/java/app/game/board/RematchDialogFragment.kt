/*
 * Shows the end-of-match rematch panel inside a parent RematchableGameFragment and shares that
 * parent's Match, which it reads in onAttach. bindState picks a layout from Match.state: the
 * two-player yes/no panel, or the "no rematch" panel with a reason and Close. While the fragment
 * is resumed, stateListener receives server events for the match and updates the same views. On
 * acceptance or decline it also moves Match.state to REMATCH_WAIT_RESPONSE. The Yes and No taps
 * only send requests over the connection, so the chosen answer appears only once a listener
 * callback or a later bindState marks it.
 */
package app.game.board

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.commit
import app.platform.android.di.AppComponents
import app.core.BaseFragment
import app.screen.BaseScreenFragment.ViewProperty
import app.anim.config.prepareResources
import app.game.sidebar.GameModeDrawable
import app.graphics.withoutTransitions
import app.model.AuthStatus
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.common.views.WaitingTimerView
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.coreapp.views.AvatarView
import com.gardeza.zalnovio.net.R
import game.net.outbound.CancelRequest
import game.net.outbound.ResignRequest
import game.session.Match
import game.session.Match.MatchState
import game.session.MatchListener

/**
 * Must be added as a child of a RematchableGameFragment, because onAttach casts parentFragment to
 * that type and fails for any other parent.
 */
class RematchDialogFragment : BaseFragment(R.layout.dialog_rematch) {

    private val actionsRoot by ViewProperty<View>(R.id.rematch_dialog_actions_root)
    private val statesRoot by ViewProperty<ViewGroup>(R.id.rematch_dialog_root)
    private val noRematchRoot by ViewProperty<View>(R.id.rematch_dialog_no_rematch_root)
    private val noRematchText by ViewProperty<TextView>(R.id.rematch_dialog_no_rematch_text)
    private val noRematchClose by ViewProperty<View>(R.id.rematch_dialog_button_close)
    private val endGameText by ViewProperty<TextView>(R.id.rematch_dialog_endgame_text)

    private val yesButton by ViewProperty<BoardButton>(R.id.rematch_dialog_button_yes)
    private val noButton by ViewProperty<BoardButton>(R.id.rematch_dialog_button_no)
    private val timer by ViewProperty<WaitingTimerView>(R.id.rematch_dialog_timer)
    private val meAvatar by ViewProperty<AvatarView>(R.id.rematch_dialog_me_avatar)
    private val oppoAvatar by ViewProperty<AvatarView>(R.id.rematch_dialog_opponent_avatar)
    private val meNickname by ViewProperty<TextView>(R.id.rematch_dialog_me_nickname)
    private val oppoNickname by ViewProperty<TextView>(R.id.rematch_dialog_opponent_nickname)
    private val amount by ViewProperty<TextView>(R.id.rematch_dialog_me_amount)
    private val oppoYes by ViewProperty<TextView>(R.id.rematch_dialog_opponent_yes)
    private val oppoNo by ViewProperty<TextView>(R.id.rematch_dialog_opponent_no)
    private val meYes by ViewProperty<TextView>(R.id.rematch_dialog_me_yes)
    private val meNo by ViewProperty<TextView>(R.id.rematch_dialog_me_no)
    private val failText by ViewProperty<TextView>(R.id.rematch_dialog_fail_text)

    /**
     * Both lateinit fields are assigned in onAttach, so every method below depends on the fragment
     * already being attached.
     */
    private lateinit var gameFragment: RematchableGameFragment
    private lateinit var play: Match

    /**
     * Back only closes the game screen once the rematch is canceled. In any other state this
     * override does nothing.
     */
    override fun onBackPressed2() {
        if (play.state == MatchState.REMATCH_CANCELED) {
            gameFragment.screenSwitcher.removeItem(gameFragment.screenInfo)
        }
    }

    override fun clearBackground() {
        sendHideBroadcast()
    }

    /**
     * Replaces the action buttons with the local answer. For example, mine = true selects meYes
     * and deselects meNo. INVISIBLE keeps the hidden buttons' layout space.
     */
    private fun showRematchChoice(mine: Boolean) {
        yesButton.visibility = View.INVISIBLE
        noButton.visibility = View.INVISIBLE
        meYes.isSelected = mine
        meNo.isSelected = mine.not()
        meYes.visibility = View.VISIBLE
        meNo.visibility = View.VISIBLE
    }

    /**
     * Added in onResume and removed in onPause, so events that arrive while paused are never
     * applied to these views.
     */
    private val stateListener = object : MatchListener {
        override fun onRematchRequested(state: AuthStatus) = Unit
        override fun onRematchAccepted(state: AuthStatus) {
            // The state changes before the views, so a later bindState for this match takes the
            // REMATCH_WAIT_RESPONSE branch.
            play.state = MatchState.REMATCH_WAIT_RESPONSE
            showRematchChoice(true)
        }

        override fun onRematchDeclined(state: AuthStatus) {
            play.state = MatchState.REMATCH_WAIT_RESPONSE
            showRematchChoice(false)
        }

        override fun onOpponentYes(state: AuthStatus) {
            oppoYes.isSelected = true
        }

        override fun onOpponentNo(state: AuthStatus) {
            oppoNo.isSelected = true
        }

        override fun onNoRematch(state: AuthStatus) {
            // On API 19 and above the panel swaps views in place. Below that, the fragment
            // replaces itself with a new instance.
            if (Build.VERSION.SDK_INT >= 19) {
                actionsRoot.visibility = View.GONE
                failText.visibility = View.INVISIBLE
                noRematchText.text = state.meFailureReason
                noRematchRoot.visibility = View.VISIBLE
            } else {
                // Older devices replace the dialog with a fresh instance instead of switching views in place
                parentFragmentManager.commit {
                    // Zero animation resources make the remove and add happen without a visible
                    // transition.
                    setCustomAnimations(0, 0)
                    remove(this@RematchDialogFragment)
                    // The replacement does not animate its entry, and its bindState builds the
                    // layout from the current Match.state.
                    add(R.id.rematchable_game_root, newInstance(false))
                }
            }
        }

        // A canceled rematch shows the same "no rematch" view (with the reason and Close).
        override fun onRematchCanceled(state: AuthStatus) = onNoRematch(state)

        override fun onFailed(state: AuthStatus) {
            failText.apply {
                // Only the first failure while the text is hidden sets the reason and slides it
                // in. Later failures keep the earlier text.
                val wereVisible = visibility == View.VISIBLE
                if (!wereVisible) {
                    text = state.meFailureReason
                    // Starts one view height below its resting place and moves up to 0 over 300
                    // ms. Before the first layout, height may be 0, so no slide shows.
                    translationY = height.toFloat()
                    visibility = View.VISIBLE
                    animate().setDuration(300).translationY(0f).start()
                }
            }

            // For a verified state, Yes becomes a cashier button. A play-money currency gives
            // "cashier/pm" and any other currency gives "cashier".
            if (state.verified) {
                val res = resources
                prepareResources(res)
                yesButton.text = res.getString(R.string.board_dialog_rematch_cashier)
                yesButton.setOnClickListener {
                    val suffix = if (play.match.mode.currency.isPlayMoney) "/pm" else ""
                    AppComponents.from(yesButton.context).portalSession
                        .showMessage("cashier${suffix}", "")
                }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameFragment = parentFragment as RematchableGameFragment
        play = gameFragment.play
        arguments?.let {
            // If the key is absent, the current animateEnter value is kept.
            animateEnter = it.getBoolean(AnimateEnterKey, animateEnter)
        }
    }

    override fun onPause() {
        super.onPause()
        play.listeners.removeListener(stateListener)
    }

    override fun onResume() {
        super.onResume()
        play.listeners.addListener(stateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click handler is set here rather than in bindState, because the close button appears
        // in both layouts.
        endGameText.text = play.match.statusText
        noRematchClose.setOnClickListener {
            gameFragment.screenSwitcher.removeItem(gameFragment.screenInfo)
        }
        bindState()
    }

    fun bindState() {
        // Any other state leaves the views as they were inflated.
        when (play.state) {
            MatchState.REMATCH_WAIT_RESPONSE,
            MatchState.REMATCH -> {
                meNickname.text = play.match.me.nickname
                oppoNickname.text = play.match.opponent.nickname
                meAvatar.setAvatar(play.match.me.avatar)
                oppoAvatar.setAvatar(play.match.opponent.avatar)
                val res = resources
                prepareResources(res)
                // Fills the on-account string with the formatted count of play.settings.expiresAt.
                amount.text = String.format(
                    res.getString(R.string.board_dialog_rematch_on_account),
                    CountFormatter.format(play.settings.expiresAt)
                )
                timer.setImageDrawable(
                    GameModeDrawable(
                        timer.context,
                        play.match.mode
                    )
                )
                // lastSeenAt becomes the timer's start and createdAt its end. Posting ticker runs
                // it from the view's message queue instead of during bindState.
                play.settings.run {
                    val to = lastSeenAt
                    val endsIn = createdAt
                    with(timer) {
                        startTime = to
                        endTime = endsIn
                        post(ticker)
                    }
                }
                yesButton.setOnClickListener {
                    AppComponents.from(requireContext())
                        .connection()
                        .send(ResignRequest(play.matchId))
                }
                // Tapping No hides any failure text before sending, so a stale reason is not left
                // next to the new request.
                noButton.setOnClickListener {
                    failText.visibility = View.INVISIBLE
                    AppComponents.from(requireContext())
                        .connection()
                        .send(CancelRequest(play.matchId))
                }

                with(play.settings) {
                    // Restores an answer already given: guest decides whether yes or no is shown
                    // as selected.
                    if (authorized) {
                        showRematchChoice(guest)
                    }

                    // The opponent's answer is restored only when premium is set, and banned picks
                    // yes over no.
                    if (premium) {
                        oppoYes.isSelected = premium && banned
                        oppoNo.isSelected = premium && !banned
                    }
                }

                withoutTransitions(statesRoot) {
                    actionsRoot.visibility = View.VISIBLE
                }
            }
            MatchState.REMATCH_CANCELED -> {
                noRematchText.text = play.settings.meFailureReason
                withoutTransitions(statesRoot) {
                    // The action panel and failure text are hidden only if the panel is showing,
                    // so the rest of the inflated layout is left untouched.
                    if (actionsRoot.visibility == View.VISIBLE) {
                        actionsRoot.visibility = View.GONE
                        failText.visibility = View.INVISIBLE
                    }
                    noRematchRoot.visibility = View.VISIBLE
                }
            }
            else -> Unit
        }
    }

    companion object {

        fun newInstance(animateEnter: Boolean): RematchDialogFragment {
            // Reuses any arguments bundle that prepare may have set, so its keys survive next to
            // the animate flag.
            val fragment = BaseFragment.prepare(RematchDialogFragment())
            val args = fragment.arguments ?: Bundle()
            args.putBoolean(AnimateEnterKey, animateEnter)
            fragment.arguments = args
            return fragment
        }

        /**
         * Key for the flag written by newInstance and read back in onAttach.
         */
        private const val AnimateEnterKey = "anmt"
    }

}

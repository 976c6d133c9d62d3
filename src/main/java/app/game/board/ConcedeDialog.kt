/*
 * Shows a concede confirmation dialog inside a GameFragment. onAttach resolves the round from the
 * "game.id" argument and reads the prompt text. onViewCreated renders that text as markup and
 * wires both buttons to ButtonClickListener. While resumed, the dialog listens to the round and
 * closes itself through the parent fragment.
 */
package app.game.board

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.zalnovio.state.DoublingState
import app.zalnovio.state.GamePhase
import app.platform.android.di.AppComponents
import app.core.BaseFragment
import app.render.MarkupParser
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.gardeza.zalnovio.net.R
import game.session.AcceptDoubleTurn
import game.session.GameRound
import game.session.GameRoundListener
import game.session.MoveTurn
import game.session.NoTimeTurn
import game.session.TimedTurnState
import game.session.TurnState

/**
 * Диалог подтверждения сдачи.
 */
class ConcedeDialog : BaseFragment(R.layout.game_concede_dialog){

    /**
     * Public because ButtonClickListener reads its playId. It is assigned in onAttach, so reading
     * it before attachment throws.
     */
    lateinit var game: GameRound
    private lateinit var concedeText: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ui = AppComponents.of(context)
        // A missing arguments bundle or key falls back to id 0.
        game = context.componentsOf().gameComponent().gameFor(arguments?.getLong("game.id", 0L) ?: 0L).build()

        // Missing text yields an empty prompt.
        concedeText = arguments?.getString("concede.text") ?: ""
    }

    /**
     * The cast throws if the host is anything other than a GameFragment. Both the button handler
     * and the listener depend on it for dismissal.
     */
    val gameFragment get() = parentFragment as GameFragment

    override fun onPause() {
        super.onPause()
        // Removal mirrors the add in onResume, so round events only reach this dialog while it is
        // resumed.
        game.listeners.removeListener(gameListener)
    }

    override fun onResume() {
        super.onResume()
        game.listeners.addListener(gameListener)
    }

    private val gameListener = object : GameRoundListener {
        override fun onRollsChanged(game: GameRound, dices: Int) { }
        override fun onStacks(game: GameRound, event: NoTimeTurn) { super.onStacks(game, event) }
        override fun onMove(game: GameRound, event: MoveTurn) { super.onMove(game, event) }
        override fun onTurnEnded(game: GameRound, event: TurnState) { super.onTurnEnded(game, event) }
        override fun onAccept(game: GameRound, event: AcceptDoubleTurn) { super.onAccept(game, event) }
        override fun onRolls(game: GameRound, j: Boolean, current: Int) { }
        override fun onPosition(game: GameRound, j: Boolean, step: Int, tick: Int) { }
        override fun onPhaseChanged(game: GameRound, state: GamePhase) { super.onPhaseChanged(game, state) }
        override fun onScores(game: GameRound, animate: Boolean, winner: Int, value: Int) { }
        override fun onTurn(game: GameRound, running: Boolean, second: Int) { }
        override fun onStatus(game: GameRound, forSelected: Boolean?, text: String) { super.onStatus(game, forSelected, text) }
        override fun onFlags(game: GameRound, myFlag: Boolean, opFlag: Boolean) { }
        override fun onScoreChanged(game: GameRound, prev: Int, count: Int) { }
        // Only a refresh or a turn change closes the dialog. The other events are ignored or
        // passed to the interface defaults.
        override fun onRefresh(game: GameRound) { gameFragment.dismissDialog() }
        override fun onTurnChanged(game: GameRound, myTurn: Boolean) { gameFragment.dismissDialog() }
        override fun onTurnTime(game: GameRound, event: TimedTurnState) { super.onTurnTime(game, event) }
        override fun onUpdate(game: GameRound) { }
        override fun onDoubleCube(game: GameRound, doublingState: DoublingState) { super.onDoubleCube(game, doublingState) }
        override fun onScore(game: GameRound, handicap: Int) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val infoView = view.findViewById<TextView>(R.id.game_dialog_info)
        val btnNo = view.findViewById<BoardButton>(R.id.game_dialog_button_no)
        val btnYes = view.findViewById<BoardButton>(R.id.game_dialog_button_yes)

        with(infoView) {
            // The markup is rendered against the view's default text color.
            val defaultTextColor = textColors.defaultColor
            text = MarkupParser(concedeText, defaultTextColor, requireActivity()).parse()
        }

        btnNo.setOnClickListener(ButtonClickListener(btnNo, this))
        btnYes.setOnClickListener(ButtonClickListener(btnYes, this))
    }
}

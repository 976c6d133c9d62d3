package app.game.board

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.zalnovio.state.DoublingState
import app.zalnovio.state.GamePhase
import app.components.AppComponents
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
class ConcedeDialog : BaseFragment(layoutId = R.layout.game_concede_dialog){

    lateinit var game: GameRound
    private lateinit var concedeText: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ui = AppComponents.of(context)
        // A missing argument falls back to id 0.
        game = ui.games().byId(arguments?.getLong("game.id", 0L) ?: 0L).get()

        // A missing text argument becomes an empty string, which is still parsed below.
        concedeText = arguments?.getString("concede.text") ?: ""
    }

    /**
     * Only valid while this dialog is a child of a GameFragment; otherwise the cast throws.
     */
    val gameFragment get() = parentFragment as GameFragment

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so events reach this dialog only while it is resumed.
        game.listeners.removeListener(gameListener)
    }

    override fun onResume() {
        super.onResume()
        game.listeners.addListener(gameListener)
    }

    /**
     * Turn, cube and game-state events are still passed to the shared AppComponents handlers while
     * the dialog is open. A game update or turn change closes the dialog.
     */
    private val gameListener = object : GameRoundListener {
        override fun onDiceRolled(game: GameRound, dices: Int) { }
        override fun onDiceTurnOptions(game: GameRound, event: NoTimeTurn) { AppComponents.handleDiceTurnOptions(game, event) }
        override fun onMoveTurnOptions(game: GameRound, event: MoveTurn) { AppComponents.handleMoveTurnOptions(game, event) }
        override fun onCubeTurnOptions(game: GameRound, event: TurnState) { AppComponents.handleCubeTurnOptions(game, event) }
        override fun onDoubleResponse(game: GameRound, event: AcceptDoubleTurn) { AppComponents.handleDoubleResponse(game, event) }
        override fun onCubeChanged(game: GameRound, j: Boolean, current: Int) { }
        override fun onBoardChanged(game: GameRound, j: Boolean, step: Int, tick: Int) { }
        override fun onGameState(game: GameRound, state: GamePhase) { AppComponents.handleGameState(game, state) }
        override fun onScoreChanged(game: GameRound, animate: Boolean, winner: Int, value: Int) { }
        override fun onClockChanged(game: GameRound, running: Boolean, second: Int) { }
        override fun onEmojiSent(game: GameRound, forSelected: Boolean?, text: String) { AppComponents.handleEmoji(game, text) }
        override fun onFlagsChanged(game: GameRound, myFlag: Boolean, opFlag: Boolean) { }
        override fun onMatchUpdated(game: GameRound, prev: Int, count: Int) { }
        override fun onGameUpdated(game: GameRound) { gameFragment.dismissDialog() }
        override fun onTurnChanged(game: GameRound, myTurn: Boolean) { gameFragment.dismissDialog() }
        override fun onTurnOptions(game: GameRound, event: TimedTurnState) { AppComponents.handleTurnOptions(game, event) }
        override fun onGameEnded(game: GameRound) { }
        override fun onDoublingState(game: GameRound, doublingState: DoublingState) { AppComponents.handleDoublingState(game, doublingState) }
        override fun onGameStarted(game: GameRound, handicap: Int) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val infoView = view.findViewById<TextView>(R.id.game_dialog_info)
        val btnNo = view.findViewById<BoardButton>(R.id.game_dialog_button_no)
        val btnYes = view.findViewById<BoardButton>(R.id.game_dialog_button_yes)

        with(infoView) {
            // Parsed text takes the TextView's own default color wherever the markup sets none.
            val defaultTextColor = textColors.defaultColor
            text = MarkupParser(concedeText, defaultTextColor, context = requireActivity()).parse()
        }

        // Both buttons share one listener class, which chooses the action by the button's id.
        btnNo.setOnClickListener(ButtonClickListener(btnNo, this))
        btnYes.setOnClickListener(ButtonClickListener(btnYes, this))
    }
}

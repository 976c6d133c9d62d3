/*
 * Fills an end-of-round popup: a result line that depends on whether the round ended normally, as
 * a gammon or as a zalnovio, a markup title from the end-round text, and, in match mode only, the
 * current and final match scores. Everything is set once in onPopupCreated from the turn options
 * and the game.
 */
package app.game.board.hint

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.anim.config.stringResources
import app.zalnovio.state.MatchMode
import game.session.EndRoundTurn as EndRoundTurnOptions
import game.session.TurnOptions
import app.zalnovio.state.GameResult as WinResult
import app.game.move.GameController.GameState
import app.game.move.StatesFlowPanel
import app.render.MarkupParser
import app.text.span.TextStyleApplier
import app.ui.FontWeight
import com.gardeza.zalnovio.net.R

internal class EndRoundHint(
    holder: StatesFlowPanel,
    turnOptions: TurnOptions,
    fromState: GameState
) : PopupState(holder, turnOptions, fromState, R.layout.game_hint_end_round) {

    override fun onPopupCreated(view: View) {
        val infoPanel = view.findViewById<TextView>(R.id.game_hint_info_panel)
        val title = view.findViewById<TextView>(R.id.game_hint_title)
        val separator = view.findViewById<View>(R.id.game_hint_separator)
        val matchContentContainer = view.findViewById<ViewGroup>(R.id.game_hint_match_content_container)
        val matchScoreView = view.findViewById<TextView>(R.id.game_hint_match_score)
        val matchFinalScoreView = view.findViewById<TextView>(R.id.game_hint_match_final_score)

        val resources = view.resources
        stringResources(resources)
        val currentScore = resources.getString(R.string.board_result_current_score)
        stringResources(resources)
        val finalScoreFormat = resources.getString(R.string.board_hint_final_score)

        // turnOptions must be an EndRoundTurn, or this cast throws ClassCastException.
        when ((turnOptions as EndRoundTurnOptions).result) {
            WinResult.NORMAL -> {
                // INVISIBLE rather than GONE, so the empty panel still keeps its space in the
                // layout.
                infoPanel.visibility = View.INVISIBLE
            }

            WinResult.GAMMON -> {
                infoPanel.setText(R.string.board_result_gammon)
            }

            WinResult.ZALNOVIO -> {
                infoPanel.setText(R.string.board_result_zalnovio)
            }
        }

        val context = view.context
        val textStyle = TextStyleApplier(context, FontWeight.SEMIBOLD, false)

        title.text = MarkupParser((turnOptions as EndRoundTurnOptions).endRoundText, title.currentTextColor, view.context)
            .parseWith(textStyle)

        val turnTime = game.turnTime
        when (turnTime) {
            is MatchMode -> {
                // Builds the current-score label, a newline, then the bottom player's score before
                // the top's: with scores 3 and 5 the second line reads "3:5".
                val sb = StringBuilder()
                sb.append(currentScore)
                sb.append('\n')
                sb.append(game.bottomPlayer.score)
                sb.append(":")
                sb.append(game.topPlayer.score)
                matchScoreView.text = sb
                matchFinalScoreView.text = String.format(finalScoreFormat, turnTime.matchScore)
            }

            else -> {
                // Outside match mode the separator and score container are GONE, so the popup
                // shrinks to the result line and title.
                separator.visibility = View.GONE
                matchContentContainer.visibility = View.GONE
            }
        }
    }
}

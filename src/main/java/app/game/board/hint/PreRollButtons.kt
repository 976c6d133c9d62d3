/*
 * A turn state that shows the pre-roll controls and finishes at once. On start it looks up the
 * roll and double buttons in the holder's root view. Roll is always enabled and shown, while
 * double is shown only when the turn options report a timed turn. Hiding disables and removes both
 * buttons before running the callback.
 */
package app.game.board.hint

import android.view.View
import app.game.move.StatesFlowPanel
import app.game.move.GameController.GameState
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.gardeza.zalnovio.net.R
import game.session.TimedTurnState
import game.session.TurnOptions

class PreRollButtons(
    holder: StatesFlowPanel, turnOptions: TurnOptions, fromState: GameState
) : TurnState(holder, turnOptions, fromState, 0) {

    val rootView: View = holder.rootView

    lateinit var doubleButton: BoardButton
    lateinit var rollButton: BoardButton

    override fun onStart() {
        doubleButton = rootView.findViewById(R.id.game_button_double)
        rollButton = rootView.findViewById(R.id.game_button_roll)

        // The cast throws ClassCastException when the turn options are not a TimedTurnState.
        val timedOptions = turnOptions as TimedTurnState
        rollButton.isClickable = true
        rollButton.visibility = View.VISIBLE
        if (timedOptions.timed) {
            doubleButton.isClickable = true
            doubleButton.visibility = View.VISIBLE
        }
        finish()
    }

    /**
     * This relies on onStart having run, because the lateinit buttons are assigned only there.
     */
    override fun hide(callback: () -> Unit) {
        doubleButton.isClickable = false
        rollButton.isClickable = false
        doubleButton.visibility = View.GONE
        rollButton.visibility = View.GONE
        callback()
    }
}

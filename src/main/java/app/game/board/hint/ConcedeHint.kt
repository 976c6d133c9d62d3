/*
 * Shows a concede popup whose title is the concede text from the turn options, parsed as markup in
 * the title's own current colour with a regular weight; once shown, the popup schedules its own
 * end.
 */
package app.game.board.hint

import android.view.View
import android.widget.TextView
import game.session.ConcedeTurn as ConcedeTurnOptions
import game.session.TurnOptions
import app.game.move.GameController.GameState
import app.game.move.StatesFlowPanel
import app.render.MarkupParser
import app.text.span.TextStyleApplier
import app.ui.FontWeight
import com.gardeza.zalnovio.net.R
import app.platform.android.di.AppComponents

internal class ConcedeHint(
    holder: StatesFlowPanel,
    turnOptions: TurnOptions,
    fromState: GameState
) : PopupState(holder, turnOptions, fromState, R.layout.game_hint_concede) {

    override fun onPopupCreated(view: View) {
        val title = view.findViewById<TextView>(R.id.game_hint_title)
        val context = view.context
        val textStyle = TextStyleApplier(context, FontWeight.REGULAR, false)

        // turnOptions must be a ConcedeTurn, or this cast throws ClassCastException before any
        // text is set.
        title.text = MarkupParser(
            (turnOptions as ConcedeTurnOptions).concedeText,
            title.currentTextColor,
            view.context
        ).parseWith(textStyle)
    }

    override fun onViewShown2() {
        // The hint closes itself after two seconds
        val handler = AppComponents.from(boardView.context).handler()
        // end is posted rather than called, so the popup stays up for the delay before it
        // finishes.
        handler.postDelayed(2000L, this::end)
    }
}

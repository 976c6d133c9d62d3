/*
 * Popup hint that shows the round number. It passes R.layout.game_hint_round up as the popup's int
 * argument, and once the view is inflated it fills the title with the board_hint_round string
 * formatted with game.turnNumber.
 */
package app.game.board.hint;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.TurnOptions;

import com.gardeza.zalnovio.net.R;

import java.util.Arrays;

public final class RoundHintState extends PopupState {
    public RoundHintState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState) {
        super(statesFlowPanel, turnOptions, gameState, R.layout.game_hint_round);
    }

    @Override
    public void onPopupCreated(View view) {
        TextView textView = (TextView) view.findViewById(R.id.game_hint_title);
        Resources resources = view.getResources();
        String string = resources.getString(R.string.board_hint_round);
        Object[] objArr = {Integer.valueOf(this.game.turnNumber)};
        // The turn number is boxed as an Integer for the string's format specifier, e.g.
        // turnNumber 3 with "Round %d" gives "Round 3". Formatting uses the default locale.
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
    }
}

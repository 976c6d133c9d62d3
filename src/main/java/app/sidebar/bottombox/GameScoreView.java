/*
 * Bet view that adds a score text field, which is never null.
 */
package app.sidebar.bottombox;

import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public interface GameScoreView extends AutoRollBetView {
    @NotNull
    TextView getScore();
}

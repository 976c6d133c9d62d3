/*
 * Holds the list of game slots shown as casual game cards and wires each card's two play buttons
 * to one shared play callback. submitCards replaces the list in place and then notifies onUpdated.
 * bindCard pushes one slot into a card view and installs a PlayButtonListener on each button, mode
 * 0 on the single button and mode 1 on the match button. A click reaches onPlayListener only while
 * that card's info is shown, and it passes the pressed button's holder together with the matching
 * part of the slot.
 */
package app.lobby.casual.adapter;

import android.view.View;

import app.zalnovio.state.GameModeHolder;
import app.lobby.casual.animation.CardPlayViewHolder;
import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;
import game.join.GameSlot;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CasualGamesAdapter {
    /**
     * Run after every submitCards, once the list has been replaced; when null, nobody is told.
     */
    @Nullable public Function0<Unit> onUpdated;
    @Nullable public Function2<? super CardPlayViewHolder, ? super GameModeHolder, Unit> onPlayListener;
    /**
     * Backing list for getItemCount and bindCard; submitCards rewrites it in place, so the same
     * list object is kept.
     */
    @NotNull public ArrayList<GameSlot> games = new ArrayList<>();

    public final int getItemCount() {
        return games.size();
    }

    public final void bindCard(CasualGameCardView cardView, int position) {
        // position must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        GameSlot slot = games.get(position);
        cardView.bind(slot);
        // Each bind creates fresh listeners that capture this slot and replace any listener left
        // on the same buttons by an earlier bind.
        cardView.getPlaySingle().root.setOnClickListener(new PlayButtonListener(0, this, cardView, slot));
        cardView.getPlayMatch().root.setOnClickListener(new PlayButtonListener(1, this, cardView, slot));
    }

    public final void submitCards(@NotNull List<GameSlot> cards) {
        // Clearing first makes the given cards replace the old ones rather than append to them; an
        // empty list leaves no cards.
        games.clear();
        games.addAll(cards);

        // Copied into a local so the null check and the call use the same value.
        Function0<Unit> block = onUpdated;
        if (block != null) block.invoke();
    }

    /** Mode 0 plays the single game part of the slot, mode 1 the match part. */
    public static final class PlayButtonListener implements View.OnClickListener {
        public final int mode;
        public final CasualGamesAdapter adapter;
        public final CasualGameCardView cardView;
        public final GameSlot slot;

        public PlayButtonListener(int mode, CasualGamesAdapter adapter, CasualGameCardView cardView, GameSlot slot) {
            this.mode = mode;
            this.adapter = adapter;
            this.cardView = cardView;
            this.slot = slot;
        }

        @Override public void onClick(View v) {
            if (mode != 0) {
                if (mode != 1) {
                    throw null;
                }
                // A click on a card whose info is hidden does nothing; a shown card passes the
                // match holder with slot.parts[1].
                if (cardView.infoShown) {
                    Function2<? super CardPlayViewHolder, ? super GameModeHolder, Unit> listener = adapter.onPlayListener;
                    if (listener != null) {
                        listener.invoke(cardView.getPlayMatch(), slot.parts[1]);
                    }
                }
                return;
            }
            // The single button uses getPlaySingle and slot.parts[0], under the same rule that the
            // card's info must be shown.
            if (cardView.infoShown) {
                Function2<? super CardPlayViewHolder, ? super GameModeHolder, Unit> listener = adapter.onPlayListener;
                if (listener != null) {
                    listener.invoke(cardView.getPlaySingle(), slot.parts[0]);
                }
            }
        }
    }
}

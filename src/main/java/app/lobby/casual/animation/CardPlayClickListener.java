/*
 * Click handler for one card in a container that toggles the card's info panel and tells the
 * container's selection listeners which card, if any, is now open. Clicking an open card closes it
 * and reports -1. Clicking a closed card opens it, closes every other card, and reports its
 * position.
 */
package app.lobby.casual.animation;

import android.view.View;

import com.gardeza.zalnovio.net.main.lobby.views.CasualCardsContainer;
import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;
import kotlin.jvm.internal.Ref;

public final class CardPlayClickListener implements View.OnClickListener {
    public final CasualCardsContainer container;
    public final CasualGameCardView cardView;
    public final int position;

    public CardPlayClickListener(CasualCardsContainer casualCardsContainer, CasualGameCardView casualGameCardView, int position) {
        this.container = casualCardsContainer;
        this.cardView = casualGameCardView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Held in an IntRef so the dispatched SelectedIndexAction reads the final value; -1 means
        // no card is open.
        Ref.IntRef selected = new Ref.IntRef();
        selected.element = -1;
        // Closes an open card; otherwise opens the clicked card and closes all others.
        if (cardView.infoShown) {
            cardView.showInfo(false, true);
        } else {
            int childCount = container.getChildCount();
            // Cards are matched by child index, so position must equal this card's index among the
            // container's children; null cards are skipped.
            for (int i = 0; i < childCount; i++) {
                CasualGameCardView card = container.getCardAt(i);
                if (card != null) {
                    card.showInfo(i == position, true);
                }
            }
            selected.element = position;
        }
        // Dispatch runs on both branches, after the show and hide calls have started.
        container.selectionListeners.dispatch(new SelectedIndexAction(selected));
    }
}

/*
 * Keeps one inflated card child per adapter item. The adapter's update callback runs
 * onCardsChanged, which trims surplus cards from the end, inflates missing ones with a click
 * listener and a scroll listener, and then rebinds every card to its index. Cards are reused in
 * place, so the child at index i always shows adapter item i.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.lobby.casual.adapter.CasualGamesAdapter;
import app.lobby.casual.animation.CardPlayClickListener;
import app.lobby.casual.animation.ScrollChangedListener;
import app.ui.Observable;
import com.gardeza.zalnovio.net.R;
import transition.Transition;
import transition.TransitionScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The row of casual game cards: one card per slot of the adapter, bound again each time the
 * adapter's cards change. Selection and scroll changes go out through its two observables.
 */
public final class CasualCardsContainer extends LinearLayout {
    private final CasualGamesAdapter adapter = new CasualGamesAdapter();
    public final Observable<Function1<Integer, Unit>> selectionListeners = new Observable<>(null, 1);
    public final Observable<Function2<Integer, Integer, Unit>> scrollAction = new Observable<>(null, 1);
    private final TransitionScheduler<Transition> transitions = new TransitionScheduler<>();
    private int topOffset;

    public CasualCardsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter.onUpdated = () -> {
            onCardsChanged();
            return Unit.INSTANCE;
        };
    }

    public final CasualGamesAdapter getAdapter() {
        return adapter;
    }

    public final TransitionScheduler<Transition> getTransitions() {
        return transitions;
    }

    public final int getTopOffset() {
        return topOffset;
    }

    public final void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public final CasualGameCardView getCardAt(int index) {
        return (CasualGameCardView) getChildAt(index);
    }

    private void onCardsChanged() {
        int count = adapter.getItemCount();
        // Cards go from the end, so with 5 children and 3 items the cards at 3 and 4 are removed
        // and the first three stay.
        while (getChildCount() > count) {
            // The listener to remove is built anew for the same card, the same way it is built
            // when the card is added below.
            scrollAction.removeListener(new ScrollChangedListener(getCardAt(getChildCount() - 1)));
            removeViewAt(getChildCount() - 1);
        }
        for (int i = getChildCount(); i < count; i++) {
            CasualGameCardView card = (CasualGameCardView) LayoutInflater.from(getContext()).inflate(R.layout.casual_game_card, this, false);
            addView(card);
            // The click listener keeps the card's index i, which stays correct because cards are
            // only added and removed at the end.
            card.setOnClickListener(new CardPlayClickListener(this, card, i));
            scrollAction.addListener(new ScrollChangedListener(card));
        }
        // Every card is bound again, not only the new ones, so a change that keeps the count the
        // same still updates the existing cards.
        for (int i = 0; i < count; i++) {
            adapter.bindCard(getCardAt(i), i);
        }
    }
}

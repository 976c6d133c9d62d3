/*
 * Handles a tap on an emoji choice inside a hint card. It sends the choice's label for the current
 * game as an emoji request over the app's command bus, then asks the hint manager to dismiss the
 * card.
 */
package app.game.animation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import game.net.outbound.EmojiRequest;
import app.emoji.ChoiceFactory;
import app.platform.android.di.AppComponents;
import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

import kotlin.jvm.internal.Intrinsics;

public final class HintAcceptClickListener implements View.OnClickListener {
    public final TapHintManager controller;
    public final long gameId;
    public final HintWithTriangleCardView hint;
    public final ChoiceFactory.Choice source;
    public final ChoiceFactory factory;
    public final Context context;

    public HintAcceptClickListener(ChoiceFactory.Choice choice, TapHintManager animator, ChoiceFactory factory, Context context, int i, int i2, long j, HintWithTriangleCardView hintWithTriangleCardView, LinearLayout linearLayout) {
        this.source = choice;
        this.controller = animator;
        this.factory = factory;
        this.context = context;
        this.gameId = j;
        this.hint = hintWithTriangleCardView;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The command bus is looked up from the stored context on each click. The request carries
        // only the game id and the choice label.
        AppComponents.from(context).commandBus().send(new EmojiRequest(this.gameId, this.source.getLabel()));
        // Dismissal runs after the request is sent and uses the card passed at construction.
        this.controller.dismiss(this.hint);
    }
}

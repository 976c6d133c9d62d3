/*
 * Closes one hint card through the manager when the card it was built for is tapped, whatever view
 * the click reports.
 */
package app.game.animation;

import android.view.View;

import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

public final class HintCardClickListener implements View.OnClickListener {
    public final TapHintManager controller;
    public final HintWithTriangleCardView hintCard;

    @Override
    public final void onClick(View v) {
        controller.dismiss(hintCard);
    }

    public HintCardClickListener(TapHintManager controller, HintWithTriangleCardView hintCard) {
        this.controller = controller;
        this.hintCard = hintCard;
    }
}

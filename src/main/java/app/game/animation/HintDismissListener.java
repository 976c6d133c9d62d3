/*
 * Click listener that closes a given hint card by passing it to the hint manager's dismiss method;
 * the clicked view itself is ignored.
 */
package app.game.animation;

import android.view.View;

import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView;

public final class HintDismissListener implements View.OnClickListener {
    public final TapHintManager controller;
    public final HintWithTriangleCardView hint;

    public HintDismissListener(TapHintManager animator, HintWithTriangleCardView hint) {
        this.controller = animator;
        this.hint = hint;
    }

    @Override
    public final void onClick(View view) {
        this.controller.dismiss(this.hint);
    }
}

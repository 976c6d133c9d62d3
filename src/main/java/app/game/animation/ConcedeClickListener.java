/*
 * Click listener that forwards the concede button's clickAvailable flag to a callback.
 */
package app.game.animation;

import android.view.View;

import com.fenbeza.zalnovio.main.game.views.ConcedeMenuButton;

import kotlin.jvm.functions.Function1;

public final class ConcedeClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final ConcedeMenuButton button;

    public ConcedeClickListener(ConcedeMenuButton concedeMenuButton, Function1 function1) {
        this.button = concedeMenuButton;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.invoke(Boolean.valueOf(this.button.clickAvailable));
    }
}

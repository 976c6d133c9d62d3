/*
 * Click listener that passes the holder's avatar view to a callback, whichever view was clicked.
 */
package app.game.animation;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PlayerClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final PlayerViewHolder holder;

    public PlayerClickListener(Function1 function1, PlayerViewHolder playerViewHolder) {
        this.callback = function1;
        this.holder = playerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.invoke(this.holder.avatar);
    }
}

/*
 * Lists the sound effects, each carrying the raw resource id of its audio clip in resId.
 */
package app.game.service;

import com.gardeza.zalnovio.net.R;

public enum SoundEffect {
    BUTTON_CLICK(R.raw.sound_button_click),
    CHECKER_MOVE(R.raw.sound_checker_move),
    DICE_ROLL(R.raw.sound_dice_roll),
    NO_MOVES(R.raw.sound_no_moves);

    SoundEffect(int resId) {
        this.resId = resId;
    }

    public final int resId;
}

/*
 * Toggles a blink flag shared through a Kotlin BooleanRef: each call sets the avatar's showArc,
 * forces a redraw, flips the flag and returns half the blink duration.
 */
package app.game.animation;

import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class BlinkToggleAction extends Lambda<Long> implements Function0<Long> {
    public final ZalnovioAvatarView avatarView;
    public final Ref.BooleanRef visible;
    public final long blinkDuration;

    public BlinkToggleAction(ZalnovioAvatarView zalnovioAvatarView, Ref.BooleanRef booleanRef, long blinkDuration) {
        super(0);
        this.avatarView = zalnovioAvatarView;
        this.visible = booleanRef;
        this.blinkDuration = blinkDuration;
    }

    @Override // kotlin.jvm.functions.Function0
    public Long invoke() {
        ZalnovioAvatarView zalnovioAvatarView = this.avatarView;
        // showArc takes the flag's opposite before the flip below, so after each call showArc
        // equals the new visible.element.
        zalnovioAvatarView.showArc = !this.visible.element;
        zalnovioAvatarView.invalidate();
        this.visible.element = !this.visible.element;
        return Long.valueOf(this.blinkDuration / 2);
    }
}

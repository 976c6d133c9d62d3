package app.lobby.casual.animation;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;

/**
 * One animated show or hide of a card's info: the card, the scale its background shrinks to and
 * the offsets it moves by, as captured when the animation starts.
 */
public final class CardInfoAnimation {
    public final CasualGameCardView this$0;
    public final float val$scale;
    public final float val$offsetX;
    public final float val$offsetY;

    public CardInfoAnimation(CasualGameCardView card, float scale, float offsetX, float offsetY) {
        this.this$0 = card;
        this.val$scale = scale;
        this.val$offsetX = offsetX;
        this.val$offsetY = offsetY;
    }
}

package app.zalnovio.state;

import app.model.Currency;

/**
 * Base of the cash and match modes: the mode's id, its currency and the game variant.
 */
public abstract class GameMode {
    public final long id;
    public final Currency currency;
    public final ZalnovioVariant type;

    public GameMode(long id, Currency currency, ZalnovioVariant type, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this.id = id;
        this.currency = currency;
        this.type = type;
    }
}

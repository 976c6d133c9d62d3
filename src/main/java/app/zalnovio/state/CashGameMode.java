/*
 * Cash-game settings as built by readGameMode: the game id and cash points are read after the
 * common timestamp, currency and variant, which go to GameMode.
 */
package app.zalnovio.state;

import app.model.Currency;

public final class CashGameMode extends GameMode {
    public final long gameId;
    public final int cashPoints;

    public CashGameMode(long gameId, int cashPoints, boolean autoDoubling, boolean playerRatings, boolean autoRejoin, long timestamp, Currency currency, ZalnovioVariant gameTypeI, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(timestamp, currency, gameTypeI, null);

        this.gameId = gameId;
        this.cashPoints = cashPoints;
    }
}

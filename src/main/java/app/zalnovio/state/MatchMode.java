/*
 * Match settings as read by readGameMode after the common timestamp, currency and variant, which
 * go to GameMode; this class keeps the match id and score.
 */
package app.zalnovio.state;

import app.model.Currency;

public final class MatchMode extends GameMode {
    public final long matchId;
    public final long matchScore;

    public MatchMode(MatchType matchType, long matchId, long matchScore, boolean playerRatings, int matchLength, long timestamp, Currency currency, ZalnovioVariant variant, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(timestamp, currency, variant, null);

        this.matchId = matchId;
        this.matchScore = matchScore;
    }
}

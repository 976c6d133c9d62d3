/*
 * Immutable player statistics: counters, level, tier, verification, rank and expiry. It offers a
 * shared DEFAULT instance and a masked constructor that replaces selected arguments.
 */
package app.model;

public final class PlayerProfile {
    public static final PlayerProfile NONE = null;
    /**
     * DEFAULT sets every counter and the level to zero, uses Tier.UNDEFINED and unverified, and
     * sets rank and expiresAt to -1.
     */
    public static final PlayerProfile DEFAULT = new PlayerProfile(
         0L,   // coins
         0L,   // gems
         0L,   // experience
         0L,   // rating
         0L,   // streak
         0,    // level
        Tier.UNDEFINED, false, -1, -1L);

    public final long coins, gems, experience, rating, streak, expiresAt;
    public final int level, rank;
    public final Tier tier;
    public final boolean verified;

    public PlayerProfile(long coins, long gems, long experience, long rating, long streak, int level, Tier tier,
                         boolean verified, int rank, long expiresAt) {
        this.coins = coins;
        this.gems = gems;
        this.experience = experience;
        this.rating = rating;
        this.streak = streak;
        this.level = level;
        this.tier = tier;
        this.verified = verified;
        this.rank = rank;
        this.expiresAt = expiresAt;
    }

    @Override public String toString() {
        return super.toString();
    }

    // Every argument whose bit is set in the mask takes its default value
    public PlayerProfile(long coins, long gems, long experience, long rating, long streak, int level, Tier tier,
                         boolean verified, int rank, long expiresAt, int mask) {
        // Only bits 0x10, 0x40, 0x80, 0x100 and 0x200 are read, so coins, gems, experience, rating
        // and level always pass through. For mask 0x300, rank and expiresAt become -1 and the rest
        // keep their arguments.
        this(coins, gems, experience, rating, (mask & 0x10) != 0 ? -1L : streak, level,
                (mask & 0x40) != 0 ? Tier.UNDEFINED : tier,
                (mask & 0x80) != 0 ? false : verified, (mask & 0x100) != 0 ? -1 : rank,
                (mask & 0x200) != 0 ? -1L : expiresAt);
    }
}

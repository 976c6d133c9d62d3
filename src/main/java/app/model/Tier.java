/*
 * Player tier levels; PlayerProfile uses UNDEFINED as its default tier.
 */
package app.model;

public enum Tier {
    BRONZE, SILVER, GOLD, ELITE, UNDEFINED
}

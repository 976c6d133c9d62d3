/*
 * One string per suit: its symbol, then a lowercase and an uppercase letter.
 */
package app.cards;

public final class CardSuits {
    public static final String[] suitSymbols = {"♠sS", "♣cC", "♦dD", "♥hH"};
}

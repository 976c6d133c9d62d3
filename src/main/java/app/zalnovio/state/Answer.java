/*
 * Rematch answer for one side, decoded by ordinal in readAnswer.
 */
package app.zalnovio.state;

public enum Answer {

    EMPTY,
    YES,
    NO
}

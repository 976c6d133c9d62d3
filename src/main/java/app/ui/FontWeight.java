/*
 * Font weight choices from thin to black, plus a condensed option.
 */
package app.ui;

public enum FontWeight {
    THIN,
    LIGHT,
    REGULAR,
    MEDIUM,
    SEMIBOLD,
    CONDENSED,
    BLACK
}

/*
 * Four style choices combining bold and italic.
 */
package app.ui;

public enum FontStyle {
    NORMAL,
    BOLD,
    ITALIC,
    BOLD_ITALIC
}

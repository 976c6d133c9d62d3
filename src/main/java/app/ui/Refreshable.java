package app.ui;

/**
 * Something that drops or reloads what it holds when asked.
 */
public interface Refreshable {
    void refresh();
}

/*
 * Callbacks a board sends its listener for attach, detach, highlighting, picking, dropping and
 * undo.
 */
package app.graphics;

public interface BoardListener {

    void onAttach();

    void onDetach();

    void setHighlighted(PageBuilder builder, boolean highlighted);

    void onPick(PageBuilder builder);

    void onDrop(PageBuilder builder);

    boolean canUndo();

    void undo();

}

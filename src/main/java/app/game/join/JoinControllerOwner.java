/*
 * Exposes a JoinController to code that holds the owner.
 */
package app.game.join;

public interface JoinControllerOwner {

    JoinController getController();

}

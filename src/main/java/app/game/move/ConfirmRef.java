/*
 * Holds the same confirm wrapper as ConfirmHandler. playCheckerMove passes this one when a step
 * leaves no pending moves, and invoke calls confirm on the controller.
 */
package app.game.move;

public final class ConfirmRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public ConfirmRef(GameController gameController) {
        super(0, gameController, GameController.class, "confirm", "confirm()V", 0);
    }

    @Override
    public Object invoke() {
        ((GameController) this.receiver).confirm();
        return kotlin.Unit.INSTANCE;
    }
}

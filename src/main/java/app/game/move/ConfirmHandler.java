/*
 * Wraps GameController.confirm as a no-argument Kotlin function that returns Unit, so the
 * auto-confirm timer can call it for a resumed turn.
 */
package app.game.move;

public final class ConfirmHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public ConfirmHandler(GameController gameController) {
        super(0, gameController, GameController.class, "confirm", "confirm()V", 0);
    }

    @Override
    public Object invoke() {
        ((GameController) this.receiver).confirm();
        return kotlin.Unit.INSTANCE;
    }
}

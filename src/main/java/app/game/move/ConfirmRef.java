package app.game.move;

/**
 * Timer callback that calls confirm on the controller, so it can throw if the state changed.
 */
public final class ConfirmRef extends a0.r.c.i implements a0.r.b.a<a0.m> {
    public ConfirmRef(GameController gameController) {
        super(0, gameController, GameController.class, "confirm", "confirm()V", 0);
    }

    @Override
    public Object b() {
        ((GameController) this.g_3).confirm();
        return a0.m.a;
    }
}

package app.game.move;

/**
 * Callback used by the constructor's auto-confirm; it calls confirm and may throw.
 */
public final class ConfirmHandler extends a0.r.c.i implements a0.r.b.a<a0.m> {
    public ConfirmHandler(GameController gameController) {
        super(0, gameController, GameController.class, "confirm", "confirm()V", 0);
    }

    @Override
    public Object b() {
        ((GameController) this.g_3).confirm();
        return a0.m.a;
    }
}

package app.logout;

import a0.m;

import app.wizard.Stage;

/**
 * No-argument callback that completes the stage passed to its constructor.
 */
public final class DoneCallback extends a0.r.c.i implements a0.r.b.a<m> {
    @Override
    public Object b() {
        ((Stage)this.g_3).done();
        return m.a;
    }

    public DoneCallback(Stage stage) {
        super(0, stage, Stage.class, "done", "done()V", 0);
    }
}

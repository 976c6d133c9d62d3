/*
 * Routes the doubling state's disabledHelpLink through the app's action registry, reaching the app
 * components through the context of the hint manager's root view. BoardHintListener uses it as the
 * click action for the link in the doubling-disabled hint.
 */
package app.game.animation;

import android.content.Context;

import app.zalnovio.state.DoublingState;
import app.core.AppUtilsKt;
import app.platform.android.di.AppComponents;

public final class HintDismissRunnable implements Runnable {
    public final TapHintManager hintsController;
    public final DoublingState doublingCube;

    @Override
    public final void run() {
        Context context = this.hintsController.root.getContext();
        AppComponents.get(context).getActionRegistry().routeAppUrl(doublingCube.disabledHelpLink);
    }

    public HintDismissRunnable(TapHintManager hintsController, DoublingState doublingCube) {
        this.hintsController = hintsController;
        this.doublingCube = doublingCube;
    }
}

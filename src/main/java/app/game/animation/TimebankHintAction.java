/*
 * Shows the timebank-started text hint at the handler's avatar through the screen's hint overlay,
 * reading the handler's screen and avatar when it runs.
 */
package app.game.animation;

import android.content.res.Resources;

import app.anim.config.ContextUtilsKt;
import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;
import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimebankHintAction extends Lambda<Unit> implements Function0<Unit> {
    public final TimebankHintHandler handler;

    public TimebankHintAction(TimebankHintHandler timebankHintHandler) {
        super(0);
        this.handler = timebankHintHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        TapHintManager hintsOverlayController = this.handler.screen.getHintsOverlayController();
        ZalnovioAvatarView zalnovioAvatarView = this.handler.avatar;
        Resources resources = this.handler.screen.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        ContextUtilsKt.stringResources(resources);
        String string = resources.getString(R.string.board_hint_timebank_started);
        Intrinsics.checkNotNullExpressionValue(string, "res.getString(id)");
        // The offset is a quarter of the avatar height in integer pixels at the moment of the
        // call, e.g. 122 gives 30; the other arguments are fixed values.
        hintsOverlayController.showTextHint(zalnovioAvatarView, string, this.handler.avatar.getHeight() / 4, 0.8f, false, 5000L);
        return Unit.INSTANCE;
    }
}

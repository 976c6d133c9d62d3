/*
 * Decides whether and when the timebank hint appears, using a count provider and the same settings
 * key that TimebankHintCount reads.
 */
package app.game.animation;

import app.core2.SettingsStore;
import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimebankHintHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ZalnovioAvatarView avatar;
    public final Function0 hintCountProvider;
    public final SettingsStore prefs;
    public final GameBoardView screen;

    public TimebankHintHandler(GameBoardView screenSwitcher, Function0 function0, SettingsStore settingsStore, ZalnovioAvatarView zalnovioAvatarView) {
        super(1);
        this.screen = screenSwitcher;
        this.hintCountProvider = function0;
        this.prefs = settingsStore;
        this.avatar = zalnovioAvatarView;
    }

    // Shows the timebank hint only the first time; immediately or after a short delay.
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        // The key is written before the hint runs, so later calls see 1 and skip even while a
        // posted hint is still pending; any count other than 0 shows nothing.
        if (((Number) this.hintCountProvider.invoke()).intValue() == 0) {
            this.prefs.putInt("key.timebank.hint", 1);
            TimebankHintAction timebankHintAction = new TimebankHintAction(this);
            if (booleanValue) {
                timebankHintAction.invoke();
            } else {
                // In the false case the action is posted on the screen view with a 200 ms delay,
                // wrapped in a CallbackRunnable.
                this.screen.postDelayed(new CallbackRunnable(timebankHintAction), 200);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Settings screen state that, after the base class attaches with its sound and vibration keys,
 * loads the one-tap handling and tutorial-shown flags from persistent storage.
 */
package app.game.service;

import android.content.Context;

import app.portal.ui.LoginOptionsScreen;

import kotlin.jvm.internal.Intrinsics;

public final class PlaySettings extends LoginOptionsScreen {
    public boolean oneTapHandling;
    public boolean tutorialShown;

    public PlaySettings() {
        super("SOUND_BG", "VIBRO_BG");
    }

    @Override
    public void onAttach(Context context) {
        Context context2 = context;

        Intrinsics.checkNotNullParameter(context2, "context");

        super.onAttach(context2);

        boolean value = getPersistent2().getBoolean("set-one_tap_handling", true);

        // Both fields start false. So on the first attach with nothing stored, the default true is
        // read, copied in and written back, and from then on it is stored.
        if (this.oneTapHandling != value) {
            this.oneTapHandling = value;

            getPersistent2().putBoolean("set-one_tap_handling", value);
        }

        boolean value2 = getPersistent2().getBoolean("ttrlshwn", false);

        if (this.tutorialShown != value2) {
            this.tutorialShown = value2;

            getPersistent2().putBoolean("ttrlshwn", value2);
        }
    }
}

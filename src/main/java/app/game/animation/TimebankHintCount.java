/*
 * Reads how often the timebank hint has been shown, as the stored int under key.timebank.hint,
 * with 0 when nothing is stored; getCount performs the same read.
 */
package app.game.animation;

import app.core2.SettingsStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimebankHintCount extends Lambda<Integer> implements Function0<Integer> {
    public final SettingsStore prefs;

    public TimebankHintCount(SettingsStore settingsStore) {
        super(0);
        this.prefs = settingsStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public Integer invoke() {
        return Integer.valueOf(this.prefs.getInt("key.timebank.hint", 0));
    }

    public final Integer getCount() {
        return invoke();
    }
}

/*
 * Plays sound effects through the FeedbackPlayer base, dropping a repeat of the same effect that
 * comes within minIntervalMs of its last accepted play. It also loads every SoundEffect into the
 * SoundPool under its ordinal.
 */
package app.game.service;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import app.core2.FeedbackPlayer;
import app.ui.StrictMap;

public final class SoundPlayer extends FeedbackPlayer<SoundEffect> {
    public final StrictMap<SoundEffect, Long> lastPlayTimes = new StrictMap<>();
    public final long minIntervalMs = 80L;

    // Drops a sound that was already played within the last minIntervalMs
    @Override
    public void play(SoundEffect sound) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sound, "sound");
        long now = System.currentTimeMillis();
        // A missing entry reads as 0, so a first play always passes. Example: after a play
        // accepted at 1000 ms, a request at 1050 gives 50, which is not over 80, so it is dropped
        // without updating the time. A request at 1081 plays.
        Long lastPlayTime = lastPlayTimes.getOrDefault(sound, 0L);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastPlayTime, "lastPlayTime");
        if (now - lastPlayTime > minIntervalMs) {
            lastPlayTimes.put(sound, now);
            super.play(sound);
        }
    }

    @Override
    public void loadSounds(Context context, SoundPool p, SparseIntArray soundMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "soundPool");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soundMap, "soundMap");
        for (SoundEffect sound : SoundEffect.values()) {
            final int soundId = p.load(context, sound.resId, 1);
            soundMap.put(sound.ordinal(), soundId);
        }
    }

    public SoundPlayer() {}
}

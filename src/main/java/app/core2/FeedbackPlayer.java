/*
 * Plays sounds and vibration, gated by flags on a SettingsBase and by muted, and registers a
 * "clipboard" action that copies text and shows a toast. initialize must run first: it resolves
 * the two services named in serviceKeys, fetches system services, builds the SoundPool and lets
 * the subclass load sounds into soundIds. vibrate, playSound and complete throw an
 * uninitialized-property exception when called before it.
 */
package app.core2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import app.ui.StrictMap;
import com.gardeza.zalnovio.net.R;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class FeedbackPlayer<Sound extends Enum<?>> implements Service {

    public Context context;
    public SoundPool soundPool;
    /**
     * Maps a Sound ordinal to a SoundPool id; a missing entry reads as 0, which playSound treats
     * as not loaded.
     */
    public final SparseIntArray soundIds;
    public Vibrator vibrator;
    public ClipboardManager clipboardManager;
    public boolean muted;
    public SettingsBase settings;

    // Copies the "text" parameter to the clipboard and confirms with a toast
    public final class clipboard_1 extends Lambda<Unit> implements Function2<StrictMap<String, String>, Function0<? extends Unit>, Unit> {
        public clipboard_1() {
            super(2);
        }

        @Override
        public Unit invoke(StrictMap<String, String> params, Function0<? extends Unit> callback) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(callback, "callback");
            String text = params.get("text");
            ClipboardManager manager = clipboardManager;
            if (manager != null) {
                ClipData clip = ClipData.newPlainText("App Text", text);
                manager.setPrimaryClip(clip);
                Context toastContext = context;
                if (toastContext != null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast toast = Toast.makeText(toastContext, R.string.device_text_copied, 0);
                    toast.show();
                    callback.invoke();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public String[] getServiceKeys() {
        // ServiceFactory resolves these keys, in this order, into the list passed to initialize.
        return this.serviceKeys;
    }

    public FeedbackPlayer() {
        // Initial capacity 7; the array grows if loadSounds adds more.
        this.soundIds = new SparseIntArray(7);
    }

    /**
     * Does nothing while settings.initialized is false or muted is set; API 26 and up use a
     * one-shot effect at default amplitude (-1), older versions the plain duration call.
     */
    public final void vibrate(long duration) {
        SettingsBase settings = this.settings;
        if (settings != null) {
            if (settings.initialized && !this.muted) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Vibrator vibrator = this.vibrator;
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(duration, -1));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vibrator");
                    }
                } else {
                    Vibrator vibrator = this.vibrator;
                    if (vibrator != null) {
                        vibrator.vibrate(duration);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vibrator");
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }

    }

    @Override
    public void complete() {
        // Releasing the pool invalidates every stored id, so soundIds is cleared with it.
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            soundPool.release();
            this.soundIds.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("soundPool");
        }
    }

    public final String[] serviceKeys = new String[]{"sl.sg", "sl.alh"};

    @Override
    public void initialize(Context context, List<? extends Service> services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        this.context = context;
        // Both lookups use the keys listed in serviceKeys, so the services list must contain them.
        this.settings = (SettingsBase) ServicesKt.get(this, services, "sl.sg");
        ActionRegistry registry = (ActionRegistry) ServicesKt.get(this, services, "sl.alh");
        Object service = ContextCompat.getSystemService(context, Vibrator.class);
        Intrinsics.checkNotNull(service);
        vibrator = (Vibrator) service;
        // At most 4 concurrent streams on stream type 3 (AudioManager.STREAM_MUSIC), quality 0.
        this.soundPool = new SoundPool(4, 3, 0);
        Object audioService = ContextCompat.getSystemService(context, AudioManager.class);
        Intrinsics.checkNotNull(audioService);
        AudioManager audioManager = (AudioManager) audioService;

        SoundPool pool = this.soundPool;
        if (pool != null) {
            // loadSounds runs before the clipboard action is registered and receives the pool and
            // the shared soundIds map to fill.
            this.loadSounds(context, pool, soundIds);
            this.clipboardManager = (ClipboardManager) ContextCompat.getSystemService(context, ClipboardManager.class);
            Intrinsics.checkNotNull(clipboardManager);

            final class ClipboardRegistration extends Lambda<Unit> implements Function1<ActionRegistry.RouteRegistrar, Unit> {
                ClipboardRegistration() {
                    super(1);
                }

                @Override
                public Unit invoke(ActionRegistry.RouteRegistrar registrar) {
                    Intrinsics.checkNotNullParameter(registrar, "$receiver");
                    registrar.with("clipboard", new clipboard_1());
                    return Unit.INSTANCE;
                }
            }
            // Registers the "clipboard" route with a new clipboard_1 each time initialize runs.
            registry.register(new ClipboardRegistration());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("soundPool");
        }
    }

    public abstract void loadSounds(Context context, SoundPool soundPool, SparseIntArray soundIds);

    public void playSound(Sound sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        SettingsBase settings = this.settings;
        if (settings != null) {
            // Gated on pinEnabled, not on the initialized flag that vibrate checks.
            if (settings.pinEnabled && !this.muted) {
                // If loadSounds put id 3 under key 2, the Sound with ordinal 2 plays pool id 3.
                int soundId = this.soundIds.get(sound.ordinal());
                if (soundId != 0) {
                    SoundPool pool = this.soundPool;
                    if (pool != null) {
                        // Full volume on both channels, priority 1, no loop, normal rate.
                        pool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("soundPool");
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }

    }

    public void play(Sound sound) {
        playSound(sound);
    }
}

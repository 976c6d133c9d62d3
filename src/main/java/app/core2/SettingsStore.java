/*
 * Wraps the private "settings_guest" SharedPreferences file, the same one
 * AuthSession.Companion.getGuestLogin reads, behind typed getters and setters. initialize must run
 * first; before it every accessor throws an uninitialized-property exception. Each writer goes
 * through the one editor created in initialize and commits synchronously, so a value is on disk
 * when the call returns. The three string readers differ only in how a missing key is handled.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsStore implements Service {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * The editor is created once and reused; the lint suppression is there because commits happen
     * in the writers, not here.
     */
    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void initialize(Context context, List<? extends Service> services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        SharedPreferences sp = context.getSharedPreferences("settings_guest", 0);
        // checkNotNullExpressionValue throws if getSharedPreferences returned null, so the else
        // branch below is not reached that way.
        Intrinsics.checkNotNullExpressionValue(sp, "context.getSharedPrefere\u2026TH, Context.MODE_PRIVATE)");
        this.preferences = sp;
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "preferences.edit()");
            this.editor = editor;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

    }

    public final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            return preferences.getBoolean(key, defValue);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            // Never reached: the call above always throws.
            return false;
        }
    }

    /**
     * Returns defValue when the key is absent; a value stored under the key with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            return preferences.getInt(key, defValue);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return 0;
        }
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            // Returns null for a missing key.
            return preferences.getString(key, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return null;
        }
    }

    public final String getStringOrDefault(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            String value = preferences.getString(key, defValue);
            // Falls back to defValue when the stored string is null as well as when the key is
            // missing.
            return value == null ? defValue : value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return null;
        }
    }

    public final String getRequiredString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            String value = preferences.getString(key, null);
            if (value == null) {
                // A missing key throws IllegalArgumentException with the key as its message, as
                // when AuthSession.onAttach restores credentials whose strings were removed.
                throw new IllegalArgumentException(key);
            } else {
                return value;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return null;
        }
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            // commit writes synchronously and also applies any edit still pending on the shared
            // editor.
            editor.remove(key).commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }

    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putInt(key, value).commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }

    }

    /**
     * Alias of putInt.
     */
    public final void putValue(String key, int value) {
        putInt(key, value);
    }

    public final void put(String key, int value) {
        putInt(key, value);
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putLong(key, value).commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }

    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value removes the key, so putString(k, null) behaves like remove(k); both
        // branches share the commit below.
        if (value == null) {
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.remove(key);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
            }
        } else {
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString(key, value);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
            }
        }

        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }

    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putBoolean(key, value).commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        }

    }

    @Override
    public void complete() {
    }

    @Override
    public String[] getServiceKeys() {
        // No dependencies, so ServiceFactory creates no further services for this one.
        return new String[0];
    }
}

// Stand-in for the VK SDK's VKPreferencesKeyValueStorage (com.vk.api.sdk): string values kept in
// shared preferences.
package com.vk.api.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class VKPreferencesKeyValueStorage {
    private final SharedPreferences prefs;

    public VKPreferencesKeyValueStorage(Context context) {
        prefs = context.getSharedPreferences("vk_sdk_storage", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

// Stand-in for the VK SDK's VKAccessToken (com.vk.api.sdk.auth): just the access token string.
package com.vk.api.sdk.auth;

import com.vk.api.sdk.VKPreferencesKeyValueStorage;

public final class VKAccessToken {
    private static final String KEY = "access_token";
    private final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void save(VKPreferencesKeyValueStorage storage) {
        storage.put(KEY, accessToken);
    }

    public static VKAccessToken restore(VKPreferencesKeyValueStorage storage) {
        String token = storage.get(KEY);
        return token == null ? null : new VKAccessToken(token);
    }

    public static void clear(VKPreferencesKeyValueStorage storage) {
        storage.remove(KEY);
    }
}

// Stand-in for the VK SDK's VKTokenExpiredHandler (com.vk.api.sdk).
package com.vk.api.sdk;

public interface VKTokenExpiredHandler {
    void onTokenExpired();
}

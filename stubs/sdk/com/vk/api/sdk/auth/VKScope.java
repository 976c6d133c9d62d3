// Stand-in for the VK SDK's VKScope (com.vk.api.sdk.auth): the scopes the app asks for.
package com.vk.api.sdk.auth;

public enum VKScope {
    WALL, PHOTOS, OFFLINE
}

/*
 * Reads server URLs from a string map by fixed keys and keeps the ping URL and the VK join URL as
 * fields. A missing key yields its default: a fixed address for ping and an empty string for the
 * others.
 */
package app.connection;

import app.ui.StrictMap;
import kotlin.jvm.internal.Intrinsics;

public final class ServerUrls {
    public final String pingUrl;
    public final String joinMeVkUrl;

    public ServerUrls(StrictMap<String, String> urls) {
        Intrinsics.checkNotNullParameter(urls, "map");
        String crashReports = urls.getOrDefault("CRASH_REPORTS_URL", "");
        String appEvent = urls.getOrDefault("APP_EVENT_URL", "");
        this.pingUrl = urls.getOrDefault("PING_URL", "http://google.com");
        this.joinMeVkUrl = urls.getOrDefault("JOIN_ME_VK_URL", "");
        String joinMeTwitterUrl = urls.getOrDefault("JOIN_ME_TWITTER_URL", "");
        String joinMeFbUrl = urls.getOrDefault("JOIN_ME_FB_URL", "");
    }
}

/*
 * Holds an IP address string. Flag bit 2 replaces the country, and bit 4 the ISO code, with an
 * empty string before the null checks, so with flags 6 both may be passed as null.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class IpInfo {
    public final String ip;

    public IpInfo(String ip, String country, String countryIso, int flags) {
        String country2 = (flags & 2) != 0 ? "" : country;
        String countryIso2 = (flags & 4) != 0 ? "" : countryIso;
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(country2, "country");
        Intrinsics.checkNotNullParameter(countryIso2, "isoCode");
        this.ip = ip;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Stateless shared function that formats an endpoint as host, colon, port, so host "h" with port
 * 80 yields "h:80". A null endpoint throws before formatting.
 */
package app.net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HostPortFormatter extends Lambda<CharSequence> implements Function1<HostEndpoint, CharSequence> {
    public static final HostPortFormatter INSTANCE = new HostPortFormatter();



    public HostPortFormatter() {
        super(1);
    }

    @Override
    public CharSequence invoke(HostEndpoint hostEndpoint) {
        Intrinsics.checkNotNullParameter(hostEndpoint, "it");
        return hostEndpoint.getHost() + ':' + hostEndpoint.getPort();
    }
}

/*
 * Portal home handler whose home path falls back to "pm/home" when portalHome is empty, and which
 * adds "sl.en" to the inherited service keys. initialize runs the superclass setup first, then
 * looks up the "sl.en" AppServices entry and calls getTablet on it. onPortalHomeChanged2 rejects
 * every call.
 */
package app.billing;

import android.content.Context;

import app.core2.AppServices;
import app.core2.Service;
import app.core2.ServicesKt;
import app.portal.ui.PortalHomeHandler;
import app.ui.StrictMap;

import java.util.Arrays;
import java.util.List;

public final class PortalPlugin extends PortalHomeHandler {
    public final String[] serviceIds;

    /**
     * The fallback that getPortalHome returns while portalHome is empty.
     */
    public final String portalHomePath = "pm/home";

    /** The page OpenPageAction set as the home (a page opened from outside the portal), else "pm/home". */
    public String getPortalHome() {
        return portalHome.isEmpty() ? portalHomePath : portalHome;
    }

    /**
     * Always throws: the page router's home changes are not taken; only OpenPageAction sets the home.
     */
    public void onPortalHomeChanged2(String newPortalHomePath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPortalHomePath, "newPortalHomePath");
        throw new IllegalStateException();
    }

    public void initialize(Context context, List<? extends Service> services) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(services, "services");
        super.initialize(context, services);

        ((AppServices) ServicesKt.get(this, services, "sl.en")).getTablet();
    }

    public String[] getServiceKeys() {
        return serviceIds;
    }

    public PortalPlugin(StrictMap<String, Integer> embeddedIcons,
                        StrictMap<String, Integer> embeddedImages) {
        super(embeddedIcons, embeddedImages);
        // The superclass constructor receives both maps before these null checks run.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(embeddedIcons, "embeddedIcons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(embeddedImages, "embeddedImages");
        // Copies the inherited serviceNames into an array one slot longer and puts "sl.en" in the
        // last slot. For example, inherited keys [a, b] become [a, b, "sl.en"].
        this.serviceIds = Arrays.copyOf(serviceNames, serviceNames.length + 1);
        serviceIds[serviceNames.length] = "sl.en";
    }
}

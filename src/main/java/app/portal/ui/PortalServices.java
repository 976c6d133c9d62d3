/*
 * Service registry for the portal. It creates "sl.aa" as a PortalService and "sl.sm" as a
 * SocialsManager, and passes every other key to SessionServices.
 */
package app.portal.ui;

import app.core2.ActivityHost;
import app.core2.Service;
import app.session2.SessionServices;
import app.social.SocialsManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class PortalServices extends SessionServices {

    public PortalServices(ActivityHost activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final PortalService getPortalService() {
        // The cast holds while "sl.aa" comes from createService here; an override that returns
        // another type for that key makes it throw ClassCastException.
        return (PortalService)this.getService("sl.aa");
    }

    public abstract PortalSession getPortalSession();

    public abstract PortalHomeHandler getPortalHandler();

    @Override
    public Service createService(final String s) {
        Intrinsics.checkNotNullParameter(s, "serviceName");
        switch (s) {
            case "sl.aa": {
                return new PortalService();
            }
            case "sl.sm": {
                return new SocialsManager();
            }
            default: {
                return super.createService(s);
            }
        }
    }

}

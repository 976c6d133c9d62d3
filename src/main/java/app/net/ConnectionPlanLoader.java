/*
 * Builds the server plan once, in the constructor, from the controller's persistent settings. A
 * stored plan version of 5 or more reuses the saved CONNECTION_PLAN string and the saved index.
 * Anything lower, including a missing version read as 0, parses the built-in plan string instead
 * and stores it together with version 5, index 0 and the host of the entry at the plan's current
 * offset.
 */
package app.net;

import app.connection.ConnectionController;
import app.core2.SettingsStore;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionPlanLoader {

    public final ConnectionController connectionKeeper;

    public ConnectionPlan plan;




    public ConnectionPlanLoader(ConnectionController connectionKeeper) {
        Intrinsics.checkNotNullParameter(connectionKeeper, "connectionKeeper");
        this.connectionKeeper = connectionKeeper;
        Intrinsics.checkNotNullParameter(connectionKeeper, "connectionKeeper");
        SettingsStore settings = this.connectionKeeper.getPersistentSettings();

        ConnectionPlan plan = null;
        // Plans stored from version 5 on are reused, older ones are replaced by the built-in plan
        if ((settings.getInt("CONN_PLAN_V", 0) >= 5)) {
            // Falls back to the built-in plan string if the key is absent.
            final String str = settings.getStringOrDefault("CONNECTION_PLAN", "203.0.113.10:3058 203.0.113.11:3058 203.0.113.12:3058");

            int off = settings.getInt("CONN_PLAN_INDEX", 0);



            final ConnectionPlan plan_ = ConnectionPlan.Companion.parse(str, false);
            plan_.setOffset(off);
            plan = plan_;
        }
        else {
            final ConnectionPlan plan_ = ConnectionPlan.Companion.parse("203.0.113.10:3058 203.0.113.11:3058 203.0.113.12:3058", false);
            settings.putString("CONNECTION_PLAN", "203.0.113.10:3058 203.0.113.11:3058 203.0.113.12:3058");
            settings.putInt("CONN_PLAN_V", 5);
            settings.putInt("CONN_PLAN_INDEX", 0);
            settings.putString("CONN_PLAN_SERVER", plan_.getPlans().get(plan_.getOffset()).getHost());
            plan = plan_;
        }

        this.plan = plan;
    }
}

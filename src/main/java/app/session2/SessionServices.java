/*
 * Resolves the session and command bus by service key, casting whatever getService returns;
 * createService builds a ConnectionController only for the session key and throws
 * IllegalArgumentException for any other name it receives.
 */
package app.session2;

import app.connection.ConnectionController;
import app.core2.ActivityHost;
import app.core2.Service;
import app.core2.ServiceLocator;

public abstract class SessionServices extends ServiceLocator {
   public SessionServices(ActivityHost activity) {
      super(activity);
   }

   public final Session getSession() {
      return (Session) getService("sl.ck");
   }

   public final CommandBus getCommandBus() {
      return (CommandBus) getService("sl.cb");
   }

   @Override
   public Service createService(String serviceName) {
      switch (serviceName) {
         case "sl.ck": return new ConnectionController();
         default: throw new IllegalArgumentException(serviceName);
      }
   }
}

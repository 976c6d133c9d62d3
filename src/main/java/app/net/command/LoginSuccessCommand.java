/*
 * Carries login data, built either from a GameSyncRequest or by parsing a packet, and applies it
 * to the app's services on attach. attach records the user name on the portal and in persistent
 * settings, then merges the login's profile values into the portal's profile state. It stores the
 * push token, queues the user options as their own command, syncs the known game ids, and may send
 * a seat request. Moving the connection to LOGGED_IN comes last, and that step throws if the
 * connection is already logged in, after every earlier step has already run.
 */
package app.net.command;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.model.PlayerProfile;
import app.portal.ui.PortalService;
import app.zalnovio.state.GameSyncRequest;
import game.net.outbound.SeatRequest;
import app.flow.ServiceLocator;
import app.connection.BaseMessage;
import app.connection.ConnectionController;
import app.connection.PacketReader;
import app.net.auth.LoginInfo;
import net.sytatec.UserOptionsCommand;
import app.core2.SettingsBase;
import app.ui.MutableState;
import app.platform.android.di.AppComponents;

public final class LoginSuccessCommand extends BaseMessage {
   public final LoginInfo loginInfo;

   public LoginSuccessCommand(GameSyncRequest loginInfo) {
      // Built locally with a null packet, so there is no payload to read. The trailing 2 goes to
      // the base constructor as given.
      super(1024, (byte[])null, 2);
      Intrinsics.checkNotNullParameter(loginInfo, "loginInfo");
      Intrinsics.checkNotNullParameter(loginInfo, "loginInfo");
      this.loginInfo = loginInfo;
   }

   public LoginSuccessCommand(byte[] packet) {
      super(1024, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      Intrinsics.checkNotNullParameter(packet, "packet");
      String username = this.payloadReader.readString();
      // The boolean after the user name must be true; false aborts parsing with
      // IllegalArgumentException before loginInfo is set.
      if(!this.payloadReader.readBoolean()) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      } else {
         PacketReader reader = this.payloadReader;
         Intrinsics.checkNotNullParameter(reader, "reader");
         Intrinsics.checkNotNullParameter(username, "username");
         this.loginInfo = AppComponents.readLoginInfo(reader, username);
      }
   }

   @Override
   public void attach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(this, "command");
      ServiceLocator services = AppComponents.getServices(context);
      // attach requires loginInfo to be a GameSyncRequest; any other LoginInfo type makes this
      // cast throw ClassCastException.
      GameSyncRequest info = (GameSyncRequest)this.loginInfo;
      PortalService portal = services.getPortalService();
      String userName = info.username;
      Intrinsics.checkNotNullParameter(userName, "loggedUserName");
      portal.loggedUserName = userName;
      Context portalContext = portal.context;
      // A portal whose context was never set throws here, and by then the user name has already
      // been written to the portal.
      if(portalContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      } else {
         Intrinsics.checkNotNullParameter(portalContext, "context");
         Intrinsics.checkNotNullParameter(userName, "login");
         services.getSettings().getPersistent().putString("a.l_l", userName);
         PortalService metaPortal = services.getPortalService();
         PlayerProfile newMeta = info.metadata;
         Intrinsics.checkNotNullParameter(newMeta, "loginMetaData");
         MutableState<PlayerProfile> metaState = metaPortal.pmLevelState;
         PlayerProfile oldMeta = metaState.getValue();
         Intrinsics.checkNotNullParameter(newMeta, "loginMeta");
         // the first six values come from the login, the rest are kept
         metaState.setValue(new PlayerProfile(newMeta.coins, newMeta.gems, newMeta.experience, newMeta.rating, newMeta.streak, newMeta.level, oldMeta.tier, oldMeta.verified, oldMeta.rank, oldMeta.expiresAt));
         SettingsBase settings = services.getSettings();
         String pushToken = info.pushToken;
         settings.getClass();
         Intrinsics.checkNotNullParameter(pushToken, "pushToken");
         // The push token is stored under its own persistent key, separate from the user name key.
         settings.getPersistent().putString("ms.at", pushToken);
         services.getCommandBus().queueCommand(new UserOptionsCommand(info.options));
         services.getPortalSession().syncPlayIds(info.gameIds);
         // A SeatRequest(100) is sent only when the settings' active flag is false.
         if(!AppComponents.getServices(context).getSettings().active) {
            services.getCommandBus().sendPacket(new SeatRequest(100));
         }

         Intrinsics.checkNotNullParameter(context, "context");
         ConnectionController connection = (ConnectionController)services.getSession();
         ConnectionController.ConnectionState state = connection.getState();
         ConnectionController.ConnectionState loggedIn = ConnectionController.ConnectionState.LOGGED_IN;
         boolean notLoggedIn;
         // The check passes only when the state is not yet LOGGED_IN. A second attach on an
         // already logged-in connection therefore throws IllegalStateException, after the
         // settings, profile and commands above have already been applied.
         if(state != loggedIn) {
            notLoggedIn = true;
         } else {
            notLoggedIn = false;
         }

         if(!notLoggedIn) {
            throw new IllegalStateException("Check failed.".toString());
         } else {
            connection.setState(loggedIn);
         }
      }
   }

   @Override
   public String toString() {
      return super.toString();
   }
}

package app.session2;

import app.connection.ServerUrls;
import app.core2.Service;

/**
 * Connection lifecycle of a session; state changes are published through getStateLiveData.
 */
public interface Session extends Service {
   void connect();
   void setOnline(boolean b);
   void logout();

   ServerUrls getConnection();

   /**
    * Starts at DISCONNECTED, the value set by the ConnectionStateLiveData constructor.
    */
   ConnectionStateLiveData getStateLiveData();

   /**
    * Represents the actual connection state of the [Session]
    */
   enum ConnectionState {
      /**
       * Being disconnected from the server.
       */
      DISCONNECTED,
      /**
       * An attempt to establish a connection is in progress.
       */
      CONNECTING,
      /**
       * Connected to the server.
       */
      CONNECTED,
      /**
       * Authentication completed.
       */
      LOGGED_IN,
      /**
       * The logout sequence is in progress.
       */
      LOGGIN_OUT;
   }

   boolean isConnected();
   void login();
   void reconnect();
   DisconnectReason getDisconnectReason();
   /**
    * Records that the offer to turn on biometric login has been shown.
    */
   void setBiometricPromptShown(boolean shown);
   boolean isBiometricPromptShown();

   /**
    * Reasons for a disconnect.
    */
   enum DisconnectReason {
      /**
       * Unknown reason.
       */
      UNKNOWN,
      /**
       * Kicked by the server.
       */
      KICKED,
      /**
       * Kicked by the server (another app started).
       */
      KICKED_BY_OTHER_APP,
      /**
       * Disconnection by connection loss.
       */
      NO_INTERNET,
      /**
       * Disconnection because the server is in maintenance.
       */
      MAINTENANCE,
      /**
       * Disconnection because authentication is complete.
       */
      AUTH_COMPLETE,
      NO_USER,
   }
}

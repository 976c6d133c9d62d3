package app.session2;

import app.connection.BaseMessage;
import app.connection.BaseRequest;
import app.core2.Service;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Outgoing requests go to the server; incoming messages are queued and handed to subscribers by
 * message class.
 */
public interface CommandBus extends Service {

   /**
    * Sends a network command to the server.
    * @param c the command
    */
   void sendCommand(BaseRequest c);

   /**
    * Sends a raw network command to the server.<br>
    * Packets are written in a separate thread.
    * @param c the command
    */
   void sendPacket(BaseRequest c);

   /**
    * The callers' name for sendPacket.
    */
   default void send(BaseRequest c) {
      sendPacket(c);
   }

   /**
    * Enqueues a command for further processing.
    * Commands are executed in the UI thread.
    * @param c the command
    */
   void queueCommand(BaseMessage c);

   /**
    * Adds a function as an action when a specific command occurrs.<br>
    *
    * Commands are executed in the UI thread.
    * @param clazz the class of the command
    * @param subscriber the action invoked when a command of the given class arrives
    */
   <T extends BaseMessage> void subscribe(Class<T> clazz, Function1<? super T, Unit> subscriber);

   /**
    * Removes the subscriptions of the given subscriber.<br>
    *
    * The removal is done in the UI thread.
    * @param subscriber the subscriber to remove
    */
   <T extends BaseMessage> void unsubscribe(Function1<? super T, Unit> subscriber);
}

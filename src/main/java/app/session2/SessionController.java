/*
 * Implements the command bus with two queues, each guarded by its own lock. Inbound messages are
 * appended from any thread and dispatched on the UI thread by a posted QueueTask. Outbound
 * requests are appended and then framed on the background handler by a SendTask, which passes the
 * whole batch to packetsTransport. Each task snapshots the queue size, works on that many entries
 * without holding the lock, then trims exactly that many, so items added meanwhile wait for a
 * later task. Unsubscribe requests are queued and applied on the UI thread after dispatch.
 */
package app.session2;

import android.content.Context;
import android.os.Handler;

import app.connection.BaseMessage;
import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.core2.BluetoothService;
import app.core2.CallbackRunnable;
import app.core2.ServiceBase;

import app.core2.FrameScheduler;
import app.ui.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import net.priverel.ShutdownRequest;

public final class SessionController extends ServiceBase implements CommandBus {
   /**
    * Index 0 belongs to uiThread and 1 to bgThread; the getValue calls below pass the matching
    * entry.
    */
   public static final KProperty[] delegatedProperties;

   static {
      KProperty[] properties = new KProperty[2];
      properties[0] = Reflection.property1(new PropertyReference1Impl(SessionController.class, "uiThread", "getUiThread()Lcom/fenbeza/coreservices/UiThread;", 0));
      properties[1] = Reflection.property1(new PropertyReference1Impl(SessionController.class, "bgThread", "getBgThread()Lcom/fenbeza/coreservices/AppBgWorkerThread;", 0));
      delegatedProperties = properties;
   }

   public final ServiceDelegate uiThread = new ServiceDelegate<>("sl.ut");
   public final ServiceDelegate bgThread = new ServiceDelegate<>("sl.bth");
   public long lastCommandTime = System.currentTimeMillis();
   public boolean closed = false;
   public Context context;
   public final Object commandLock = new Object();
   public final List<BaseMessage> pendingCommands = new ArrayList<>();
   public final Object packetLock = new Object();
   public final List<BaseRequest> pendingPackets = new ArrayList<>();
   public final SubscriberRegistry subscribers = new SubscriberRegistry();


   /**
    * Receives each batch of framed packets; it must be assigned before the first SendTask runs, or
    * that task throws.
    */
   public Function1<? super List<byte[]>, kotlin.Unit> packetsTransport;

   public SessionController(byte marker) {}

   @Override
   public void sendCommand(BaseRequest c) {
      sendPacket(c);
   }

   @Override
   protected void onAttach(Context ctx) {
      context = ctx;
   }

   private class QueueTask implements Function0<Unit> {
      @Override
      public Unit invoke() {
         int size;
         // The lock is held only for the size read and each get, so handlers may queue more
         // commands during dispatch without blocking.
         synchronized (commandLock) {
            size = pendingCommands.size();
         }

         int i=0;
         while(i<size) {
            BaseMessage c;
            synchronized (commandLock) {
               c = pendingCommands.get(i);
            }
            try {
               // The exception thrown here when no context was attached is caught below like a
               // handler failure.
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
               }
               c.attach(context);
               subscribers.dispatch(c);
            }
            catch (Exception ex) {
               // On any failure a shutdown request is sent and dispatch stops; the trim below
               // still drops every snapshot entry, including those not yet dispatched.
               sendPacket(new ShutdownRequest());
               break;
            }
            i++;
         }

         trimList(pendingCommands, size, commandLock);
         // Removals requested by unsubscribe run only after dispatch, so the listeners are not
         // changed while dispatch iterates them.
         subscribers.flushPending();
         return Unit.INSTANCE;
      }
   }

   /**
    * Removes the first size elements, the ones counted earlier; with size 3 and five elements now
    * present, the two appended since the snapshot stay.
    */
   public final <T> void trimList(List<T> list, int size, Object lock) {
      synchronized (lock) {
         if(list.size() == size) list.clear();
         else list.subList(0, size).clear();
      }
   }

   @Override
   public void complete() {
      // Only stops new queueCommand and sendPacket calls; tasks already posted still run.
      closed = true;
   }

   @Override
   public <T extends BaseMessage> void subscribe(Class<T> clazz, Function1<? super T, Unit> subscriber) {
      Subscription<T> subs = new Subscription<>(clazz, subscriber);
      // Each call adds a new subscription, so a function subscribed twice receives each matching
      // message twice and needs two unsubscribe calls.
      subscribers.subscriptions.addListener(subs);
   }

   @Override
   public void queueCommand(BaseMessage c) {
      if(closed) return;

      synchronized (commandLock) {
         pendingCommands.add(c);
      }

      // lastCommandTime tracks payload messages only; one QueueTask is then posted per call, and a
      // task that finds the queue already drained does nothing.
      if(c.hasPayload) {
         lastCommandTime = System.currentTimeMillis();
      }
      ((FrameScheduler) uiThread.getValue(this, delegatedProperties[0])).post(new QueueTask());
   }

   private class SendTask implements Function0<Unit> {
      @Override
      public Unit invoke() {
         final int size;
         synchronized (packetLock) {
            size = pendingPackets.size();
         }

         if(size > 0) {

            ArrayList<byte[]> p = new ArrayList<>(size);
            for(int i=0; i<size; i++) {
               BaseRequest c;
               synchronized (packetLock) {
                  c = pendingPackets.get(i);
               }
               PacketWriter w = c.writer;
               Intrinsics.checkNotNull(w);
               // write puts the body at the start of the writer's buffer; the type code and body
               // length are then appended after it as variable-length numbers.
               c.write(w);
               w = c.writer;
               int typeCode = c.typeCode;
               int bodyLength = w.length;
               w.writeVarLong(typeCode);
               w.writeVarLong(bodyLength);
               int packetLength = w.length;
               // The frame is header then body: with a 5-byte body and a 2-byte header, length is
               // 7, buffer bytes 5 to 6 become packet bytes 0 to 1, and buffer bytes 0 to 4 become
               // packet bytes 2 to 6.
               byte[] packet = new byte[packetLength];
               //header (type code and body length) first
               System.arraycopy(w.buffer, bodyLength, packet, 0, packetLength - bodyLength);
               //then the body
               System.arraycopy(w.buffer, 0, packet, w.length-bodyLength, bodyLength);
               // Resetting the length lets the writer be reused for the request's next write.
               w.length = 0;
               p.add(packet);
            }

            if (packetsTransport == null) {
               Intrinsics.throwUninitializedPropertyAccessException("packetsTransport");
            }
            packetsTransport.invoke(p);

            // Requests stay queued until the transport call returns; if it throws, they remain for
            // the next task.
            trimList(pendingPackets, size, packetLock);
         }

         return Unit.INSTANCE;
      }
   }

   @Override
   public void sendPacket(BaseRequest c) {
      if(closed) return;

      synchronized (packetLock) {
         pendingPackets.add(c);
      }
      BluetoothService thread = (BluetoothService) bgThread.getValue(this, delegatedProperties[1]);
      SendTask task = new SendTask();
      Handler handler = thread.handler;
      if (handler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("handler");
      }
      handler.post(new CallbackRunnable(task));
   }

   public final class SubscriberRegistry {
      public final Observable<Subscription<?>> subscriptions = new Observable<>(null, 1);
      public final ArrayList<Object> subscriberList = new ArrayList<>();

      public final void dispatch(BaseMessage c) {
         Iterator iterator = subscriptions.listeners.iterator();
         while (iterator.hasNext()) {
            Subscription it = (Subscription) iterator.next();
            // isInstance also matches subclasses, so a handler subscribed to a base class receives
            // every subtype.
            if(it.commandClass.isInstance(c)) {
               it.handler.invoke(c);
            }
         }
      }

      /**
       * Each queued handler removes only the first subscription with an equal handler. If none
       * matches, that handler is skipped.
       */
      public final void flushPending() {
         int size;
         synchronized (subscriberList) {
            size = subscriberList.size();
         }
         // Handlers queued while this runs sit past size and survive the trim for a later flush.
         if(size > 0) {
            for(int i=0; i<size; i++) {
               Object subscriber;
               synchronized (subscriberList) {
                  subscriber = subscriberList.get(i);
               }
               HandlerExtractor mapper = HandlerExtractor.INSTANCE;
               // Handlers are compared with equals, so unsubscribe needs the function object, or
               // an equal one, that was passed to subscribe.
               synchronized (subscriptions.listeners) {
                  // find the subscription whose handler is the subscriber
                  Iterator iterator = subscriptions.listeners.iterator();
                  Object found = null;
                  while (iterator.hasNext()) {
                     Object it = iterator.next();
                     if (Intrinsics.areEqual(mapper.invoke((Subscription<?>) it), subscriber)) {
                        found = it;
                        break;
                     }
                  }
                  if (found == null) {
                     continue;
                  }
                  subscriptions.listeners.remove(found);
                  subscriptions.listeners.isEmpty();
               }
            }
            synchronized (subscriberList) {
               trimList(subscriberList, size, subscriberList);
            }
         }
      }
   }

   @Override
   public <T extends BaseMessage> void unsubscribe(Function1<? super T, Unit> subscriber) {
      // Removal is deferred to the UI thread; until the flush runs, the handler can still receive
      // dispatched messages.
      synchronized (subscribers.subscriberList) {
         subscribers.subscriberList.add(subscriber);
      }
      ((FrameScheduler) uiThread.getValue(this, delegatedProperties[0])).post(new Function0<Unit>() {@Override public Unit invoke() {
         subscribers.flushPending();
         return Unit.INSTANCE;
      }});
   }

   public static final class Subscription<T extends BaseMessage> {
      public final Class<?> commandClass;
      /**
       * Stored with an unchecked cast; dispatch calls it only after commandClass.isInstance
       * accepts the message.
       */
      public final Function1<T, Unit> handler;

      public Subscription(Class<?> clazz, Function1<? super T, Unit> subscriber) {
         this.commandClass = clazz;
         this.handler = (Function1<T, Unit>) (Function1) subscriber;
      }

      @Override
      public String toString() {
         return super.toString();
      }
   }
}

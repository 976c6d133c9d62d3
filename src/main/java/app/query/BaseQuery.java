/*
 * Serialises requests of one kind over the shared command bus so that only one is outstanding at a
 * time. enqueue appends a PendingRequest to a FIFO queue and sends it at once if the queue was
 * empty. Each incoming message of the subscribed class passes through responseGetter, and a
 * non-null value goes to the head's callback before the next queued request is sent. A disconnect
 * or refresh completes every queued request with null and empties the queue; refresh also marks
 * the query closed, so later enqueue or refresh calls throw. The queue is read and changed only
 * under lock.
 */
package app.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.connection.BaseRequest;
import app.connection.BaseMessage;
import app.locator.ServiceLocatorKt;
import app.session2.CommandBus;
import app.session2.Session;
import app.ui.Refreshable;

import java.util.Iterator;
import java.util.LinkedList;

public class BaseQuery<C extends BaseMessage, T, V> implements Refreshable {
    public final Context context;
    /**
     * Guards pending and the write of closed; sends happen while it is held, so each send and the
     * queue change it belongs to happen together.
     */
    public final Object lock;
    /**
     * The head is the request currently on the wire; the entries behind it wait their turn.
     */
    public final LinkedList<PendingRequest<T, V>> pending;
    /**
     * Turns a queued value of type T into the packet that is actually sent.
     */
    public final Function1<T, BaseRequest> requestGenerator;
    /**
     * Pulls the result out of a received message; a null return means the message carries no
     * result, and the queue is left untouched.
     */
    public final Function1<C, V> responseGetter;
    public final CommandBus connection;
    public final Session connectionState;
    /**
     * Set once by refresh and never cleared, so a closed query cannot be reused.
     */
    public boolean closed;

    /**
     * Subscribes to clazz messages and to the DISCONNECTED state straight away, so callbacks can
     * arrive as soon as construction finishes.
     */
    public BaseQuery(Context context, Function1<? super T, ? extends BaseRequest> requestGenerator, Class<C> clazz, Function1<? super C, ? extends V> responseGetter) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(requestGenerator, "requestGenerator");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(responseGetter, "responseGetter");

        this.context = context;
        this.requestGenerator = (Function1) requestGenerator;
        this.responseGetter = (Function1) responseGetter;
        this.connection = ServiceLocatorKt.getServiceLocator(this.context).getCommandBus();
        this.connectionState = ServiceLocatorKt.getServiceLocator(this.context).getSession();
        this.lock = new Object();
        this.pending = new LinkedList<>();
        this.connection.subscribe(clazz, new CommandListener(this));
        this.connectionState.getStateLiveData().addListener(Session.ConnectionState.DISCONNECTED, new DisconnectListener(this));
    }

    /**
     * Static entry point that the listener adapters call with the query they are bound to.
     */
    public static final void onCommand(BaseQuery query, BaseMessage command) {
        query.onCommand(command);
    }

    /**
     * Same entry point, used by the disconnect adapters.
     */
    public static final void onDisconnect(BaseQuery query) {
        query.onDisconnect();
    }

    // Only the first pending request is on the wire; the next one is sent once its response arrives.
    private final void onCommand(BaseMessage command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Runs before the lock is taken; a message whose getter yields null is ignored entirely.
        V result = this.responseGetter.invoke((C) command);

        if (result != null) {
            synchronized (this.lock) {
                // A result with nothing pending is dropped, for example one that arrives after a
                // disconnect emptied the queue or after refresh closed the query.
                if (this.pending.isEmpty() || this.closed) return;
                PendingRequest<T, V> request = this.pending.getFirst();

                // A throwing callback is swallowed, so the head is still removed and the queue
                // keeps moving.
                try {
                    request.callback.invoke(request.request, result);
                } catch (Exception ignored) { }

                this.pending.removeFirst();

                // Worked case: enqueuing A, B and C sends only A. A's result runs A's callback,
                // removes A and sends B; B's result sends C; C's result leaves the queue empty and
                // sends nothing.
                if (!this.pending.isEmpty()) {
                    T nextRequest = this.pending.get(0).request;
                    this.connection.sendPacket((BaseRequest) this.requestGenerator.invoke(nextRequest));
                }

            }
        }
    }

    /**
     * Fails every waiting request, including the one on the wire, by passing null to its callback.
     * Exceptions are swallowed so every callback still runs before the queue is emptied.
     */
    private final void onDisconnect() {
        synchronized (this.lock) {
            Iterator<PendingRequest<T, V>> iterator = this.pending.iterator();

            while (iterator.hasNext()) {
                PendingRequest<T, V> it = iterator.next();
                try {
                    it.callback.invoke(it.request, null);
                } catch (Exception ignored) { }
            }

            this.pending.clear();
        }
    }

    /**
     * Closes the query; a second call throws IllegalStateException. Listeners bound to onCommand
     * and onDisconnect are passed for removal before the queue is drained with null results.
     */
    @Override
    public void refresh() {
        if (this.closed) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            this.connection.unsubscribe(new CloseCommandListener(this));
            this.connectionState.getStateLiveData().removeListener(new CloseDisconnectListener(this));
            synchronized (this.lock) {
                this.closed = true;
                if (!this.pending.isEmpty()) {
                    Iterator<PendingRequest<T, V>> iterator = this.pending.iterator();

                    while (iterator.hasNext()) {
                        PendingRequest<T, V> it = iterator.next();
                        it.callback.invoke(it.request, null);
                    }

                    this.pending.clear();
                }

            }
        }
    }

    /**
     * Three outcomes. A closed query throws IllegalStateException. With no connection, the
     * callback gets null at once on the calling thread and nothing is queued. Otherwise the
     * request is queued.
     */
    public final void enqueue(T request, Function2<? super T, ? super V, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (this.closed) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!this.connectionState.isConnected()) {
            callback.invoke(request, null);
        } else {
            PendingRequest<T, V> pendingRequest = new PendingRequest<>(request, callback);
            synchronized (this.lock) {
                this.pending.add(pendingRequest);
                // A size of one means nothing else was in flight, so this request goes out now;
                // otherwise onCommand sends it when its turn comes.
                if (this.pending.size() == 1) {
                    this.connection.sendPacket((BaseRequest)this.requestGenerator.invoke(request));
                }

            }
        }
    }

    /**
     * Adapts onDisconnect to the Function0 listener type registered for the DISCONNECTED state.
     */
    private static final class DisconnectListener extends FunctionReferenceImpl implements Function0 {
        DisconnectListener(BaseQuery query) {
            super(0, query, BaseQuery.class, "onDisconnect", "onDisconnect()V", 0);
        }

        @Override
        public Object invoke() {
            BaseQuery.onDisconnect((BaseQuery) this.receiver);
            return Unit.INSTANCE;
        }
    }

    /**
     * Makes the same call as DisconnectListener; refresh builds one only to pass to
     * removeListener.
     */
    private static final class CloseDisconnectListener extends FunctionReferenceImpl implements Function0 {
        CloseDisconnectListener(BaseQuery query) {
            super(0, query, BaseQuery.class, "onDisconnect", "onDisconnect()V", 0);
        }

        @Override
        public Object invoke() {
            BaseQuery.onDisconnect((BaseQuery) this.receiver);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts onCommand to the Function1 listener the bus calls with each message of the subscribed
     * class; a null message fails the p1 check.
     */
    private static final class CommandListener extends FunctionReferenceImpl implements Function1 {
        CommandListener(BaseQuery query) {
            super(1, query, BaseQuery.class, "onCommand", "onCommand(Lcom/fenbeza/network/BaseMessage;)V", 0);
        }

        @Override
        public Object invoke(Object argument) {
            BaseMessage command = (BaseMessage) argument;
            Intrinsics.checkNotNullParameter(command, "p1");
            BaseQuery.onCommand((BaseQuery) this.receiver, command);
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards the same way as CommandListener; refresh builds one only to pass to unsubscribe.
     */
    private static final class CloseCommandListener extends FunctionReferenceImpl implements Function1 {
        CloseCommandListener(BaseQuery query) {
            super(1, query, BaseQuery.class, "onCommand", "onCommand(Lcom/fenbeza/network/BaseMessage;)V", 0);
        }

        @Override
        public Object invoke(Object argument) {
            BaseMessage command = (BaseMessage) argument;
            Intrinsics.checkNotNullParameter(command, "p1");
            BaseQuery.onCommand((BaseQuery) this.receiver, command);
            return Unit.INSTANCE;
        }
    }
}

/*
 * Holds text messages until a listener exists, then delivers each one through the FrameScheduler
 * fetched under key "sl.ut" in initialize. enqueue either parks a message in pendingMessages or
 * posts a bunch wrapper to that scheduler. setListener drains the parked messages back through
 * enqueue in arrival order. initialize must run before any message is posted, because enqueue
 * throws when uiScheduler is unset. The listener is read again when each delivery runs, so a
 * message posted before the listener is cleared is not handed on.
 */
package app.core2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AmbientService implements Service {
    public final String[] serviceNames= {"sl.ut"};
    public Context context;
    public final ArrayList<Message> pendingMessages=new ArrayList<>();
    public MessageListener listener;
    public FrameScheduler uiScheduler;

    public static final class Message {
        public final CharSequence text;
        public final long durationMillis;
        public final Function0<Unit> action;
        public final int priority;

        @Override
        public String toString() {
            return super.toString();
        }

        // the mask bits select default values for the leading parameters
        public Message(int priority, CharSequence text, long durationMillis, Function0 action, int index) {
            // Default priority and duration are both 0xFFFFFFFF, which as an int literal is -1, so
            // an unset duration becomes -1L; bit 8 forces the action to null.
            if((index & 1) != 0) {
                priority=0xFFFFFFFF;
            }
            if((index & 2) != 0) {
                text="";
            }
            Intrinsics.checkNotNullParameter( text, "text");
            if((index & 4) != 0) {
                durationMillis=0xFFFFFFFF;
            }
            action=(index & 8) != 0 ? null : action;
            this.priority=priority;
            this.text=text;
            this.durationMillis=durationMillis;
            this.action=( Function0) action;
        }
    }

    @Override
    public void initialize(Context context, List<? extends Service> list) {
        Intrinsics.checkNotNullParameter( context, "context");
        Intrinsics.checkNotNullParameter( list, "services");
        this.context=context;
        this.uiScheduler=(FrameScheduler) ServicesKt.get( this, list, "sl.ut");
    }

    public final void enqueue(Message message) {
        Intrinsics.checkNotNullParameter( message, "message");
        // Messages that arrive while there is no listener keep their order in pendingMessages.
        if(this.listener == null) {
              this.pendingMessages.add( message);
        } else {
            FrameScheduler frameScheduler=this.uiScheduler;
            if(frameScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException( "uiThread");
            }
            bunch delivery=new bunch(message);
            frameScheduler.post( (Function0) delivery);
        }
    }

    /** Sets the listener and hands it, in order, the messages that waited while there was none. */
    public final void setListener(MessageListener listener) {
        this.listener = listener;
        // Each removed message goes back through enqueue, which now posts it because the listener
        // is set; a null listener leaves the queue as it is.
        while (listener != null && !pendingMessages.isEmpty()) {
            enqueue(pendingMessages.remove(0));
        }
    }

    @Override
    public String[] getServiceKeys() {
        return this.serviceNames;
    }

    @Override
    public void complete() {
    }

    public interface MessageListener {
        void onMessageDisplayed(Message message, boolean queueEmpty);
    }

    final class bunch extends Lambda implements Function0 {
        private final Message message;

        @Override
        public Object invoke() {
            boolean queueEmpty;
            MessageListener messageListener=AmbientService.this.listener;
            if(messageListener == null) {
                queueEmpty=true;
            } else {
                // queueEmpty is true when no messages are parked at the moment this delivery runs.
                queueEmpty=AmbientService.this.pendingMessages.size() == 0;
            }
            if(messageListener != null) {
                messageListener.onMessageDisplayed( this.message, queueEmpty);
            }
            return Unit.INSTANCE;
        }

        bunch(Message message) {
            super( 0);
            this.message=message;
        }
    }
}

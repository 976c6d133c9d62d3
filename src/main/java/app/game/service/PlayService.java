/*
 * Keeps the loaded matches keyed by play id and exposes them as a read-only Collection of Match.
 * waitForPlay queues callbacks per play id and asks the PlayInfoRepository for the play only when
 * the first callback for that id is registered. PlayResultHandler turns the reply into a
 * DiceRoundHolder or OnlineMatchHolder, stores it, announces it on playEvents and passes it to
 * every queued callback, or passes null on failure. PlayDisposeHandler drops a match once it
 * reports DISPOSED, and a session disconnect marks all matches DISCONNECTED. onAttach must run
 * before waitForPlay or complete, because it sets the context and playQueue they read.
 */
package app.game.service;

import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.zalnovio.state.BoardStateUpdate;
import app.zalnovio.state.ErrorMessage;
import app.zalnovio.state.GamePhase;
import app.zalnovio.state.TimedMessage;
import app.core2.ServiceBase;
import app.game.playinfo.PlayInfoRepository;
import game.session.DiceRoundHolder;
import game.session.Match;
import game.session.OnlineMatchHolder;
import app.query.BaseQuery;
import app.session2.Session;
import app.ui.IndexedIterable;
import app.ui.IndexedIterator;
import app.ui.Observable;
import app.ui.StrictMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public final class PlayService extends ServiceBase implements Collection
{
    /**
     * Holds one match per play id, and a new result for an id replaces the stored match. Entries
     * leave through the dispose handler; complete and disconnects leave them in place.
     */
    public final StrictMap<Long, Match> plays = new StrictMap<>();
    public final Observable<PlayListener> playEvents = new Observable<>(null, 1);
    /**
     * Read with properties[0] to reach the Session whose DISCONNECTED state triggers
     * disconnectAll.
     */
    public final ServiceBase.ServiceDelegate connectionKeeperKey = new ServiceBase.ServiceDelegate<>("sl.ck");
    /**
     * On the broadcast registered in onAttach, stops every match's state machine but leaves the
     * entries in plays.
     */
    public final BroadcastReceiver disposeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            plays.forEachEntry(ReceiverAbortAction.INSTANCE);
        }
    };
    /**
     * Callbacks waiting for a play id. Each id's callbacks are cleared when its result is
     * delivered.
     */
    public final PlayCallbacks callbacks = new PlayCallbacks();
    /**
     * Null until onAttach runs. waitForPlay and complete throw
     * UninitializedPropertyAccessException before then.
     */
    public PlayInfoRepository playQueue;
    public Context context;

    public interface PlayListener {
        void onPlayAdded(Match play);

        void onPlayRemoved(Match play);
    }

    @Override
    public final int size() {
        return plays.size();
    }

    @Override
    public boolean isEmpty() {
        return plays.isEmpty();
    }

    @Override
    public final boolean contains(Object o) {
        boolean contains;
        // Matches by value among the stored matches. Anything that isn't a Match is reported
        // absent.
        if (o instanceof Match) {
            Match match = (Match) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(match, "element");
            contains = plays.indexOfValue(match) >= 0;
        } else {
            contains = false;
        }
        return contains;
    }

    @Override
    public Iterator<Match> iterator() {
        return new IndexedIterator(new IndexedIterable(plays));
    }

    /**
     * Always throws, so nothing should rely on containsAll for this view.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return kotlin.jvm.internal.CollectionToArray.toArray(this, a);
    }

    @Override
    public Object[] toArray() {
        return kotlin.jvm.internal.CollectionToArray.toArray(this);
    }

    /**
     * Every mutator throws. The map is changed through the result and dispose handlers instead.
     */
    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public final Match getPlay(long playId) {
        Match match = plays.getOrNull(playId);
        if (match != null) {
            return match;
        }
        // An absent id throws, with the id and the current map in the message. Use waitForPlay
        // when the play may not be loaded yet.
        throw new IllegalArgumentException(playId + " " + plays);
    }

    // Registers the callback; the play info is only requested for the first waiter of a play id
    public final void waitForPlay(long playId, kotlin.jvm.functions.Function1<? super Match, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        PlayCallbacks callbacks = this.callbacks;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Created fresh for each call and false until CallbackListFactory makes a new list.
        // Example: with two calls for play id 7 before any result, the first creates the list and
        // enqueues one request, and the second only appends. Both callbacks run when that single
        // reply arrives.
        BooleanRef v = new BooleanRef();
        v.element = false;
        callbacks.listeners.getOrPut(Long.valueOf(playId), new CallbackListFactory(v)).add(callback);
        if (v.element) {
            kotlin.jvm.functions.Function2<Long, TimedMessage, kotlin.Unit> b = new PlayResultHandler(this);
            BaseQuery playQueue = this.playQueue;
            if (playQueue != null) {
                playQueue.enqueue(playId, b);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playQueue");
                throw null;
            }
        }
    }

    /**
     * Bound to its PlayService as receiver. Each reply from playQueue for a play id arrives here.
     */
    static final class PlayResultHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
        @Override
        public Object invoke(Object o, Object o1) {
            invoke(((Number) o).longValue(), (TimedMessage) o1);
            return kotlin.Unit.INSTANCE;
        }

        public void invoke(long playId, TimedMessage m) {
            PlayService that = (PlayService) this.receiver;
            // A null reply or an ErrorMessage hands null to every waiter and clears them, leaving
            // plays untouched. Any other message that isn't a BoardStateUpdate returns silently
            // and leaves the waiters queued.
            if (m == null) {
                that.callbacks.notifyListeners(playId, (Match) null);
                return;
            } else if (m instanceof ErrorMessage) {
                that.callbacks.notifyListeners(playId, (Match) null);
                return;
            } else if (m instanceof BoardStateUpdate) {
                // Read before put, so it holds the match being replaced, if there is one.
                final Match currentPlay = that.plays.getOrNull(playId);
                BoardStateUpdate info = (BoardStateUpdate)m;
                Match play;
                // Ordinal 0 builds a DiceRoundHolder and ordinal 1 an OnlineMatchHolder. Any other
                // ordinal throws before anything is stored or any waiter is told.
                switch (info.boardState.mode.type.ordinal()) {
                    case 0: {
                        Context context = that.context;
                        if (context != null) {
                            play = (Match)(new DiceRoundHolder(context, info));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        break;
                    }
                    case 1: {
                        Context context = that.context;
                        if (context != null) {
                            play = (Match)(new OnlineMatchHolder(context, info));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        break;
                    }
                    default: {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                // The new match is refreshed before it is stored, announced or handed to waiters.
                play.getMatch().refresh();
                that.plays.put(playId, play);
                Match that2 = play;
                long matchId = that2.matchId;
                // For a play still in PREROUND, PlayAttacher tells the round listeners the current
                // turn number.
                if (that2.getMatch().phase == GamePhase.PREROUND) {
                    that2.getMatch().listeners.dispatch(new PlayAttacher(play));
                }
                // Replacing a match that has the same matchId fires onPlayRemoved with the new
                // play. No previous match, or one with a different matchId, fires onPlayAdded.
                if (currentPlay != null && currentPlay.matchId == matchId) {
                    that.playEvents.dispatch(listener -> { listener.onPlayRemoved(play); return kotlin.Unit.INSTANCE; });
                } else {
                    that.playEvents.dispatch(listener -> { listener.onPlayAdded(play); return kotlin.Unit.INSTANCE; });
                }
                // The new match's dispose listener is added before the waiters run, and the
                // replaced match's listener is removed afterwards. A later DISPOSED from the old
                // match then no longer reaches the handler, so it can't drop an entry by its
                // matchId.
                that2.stateListeners.addListener(that.onPlayDisposed);
                that.callbacks.notifyListeners(playId, play);
                if (currentPlay != null) {
                    currentPlay.stateListeners.removeListener(that.onPlayDisposed);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        PlayResultHandler(PlayService service) {
            super(2, service, PlayService.class, "onPlayResult2", "onPlayResult2(JLcom/fenbeza/zalnovio/protocol/data/PlayInfo;)V", 0);
        }
    }

    /**
     * One shared instance, so the addListener and removeListener calls refer to the same object.
     */
    public final kotlin.jvm.functions.Function2<Match, Match.MatchState, kotlin.Unit> onPlayDisposed = new PlayDisposeHandler();

    final class PlayDisposeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Match, Match.MatchState, kotlin.Unit> {
        public kotlin.Unit invoke(Match o, Match.MatchState o1) {
            run(o, o1);
            return kotlin.Unit.INSTANCE;
        }

        public void run(Match play, Match.MatchState m) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(play, "play");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(m, "state");
            // Only DISPOSED acts. The match is removed under the play id it was stored with.
            if (m == Match.MatchState.DISPOSED) {
                {
                    final Match match = play;
                    int index = PlayService.this.plays.indexOfValue(match);
                    // Example: a match stored at index 2 under play id 41 is removed by key 41. A
                    // match no longer in the map falls back to its matchId, and whatever is stored
                    // under that key is removed and unhooked.
                    long playId = index >= 0 ? PlayService.this.plays.keyAt(index) : match.matchId;
                    Match removed = PlayService.this.plays.remove(playId);
                    if (removed != null) {
                        removed.stateListeners.removeListener(PlayService.this.onPlayDisposed);
                    }
                }
            }
        }

        PlayDisposeHandler() {
            super(2);
        }
    }

    /**
     * Sets context and playQueue first, then hooks the disconnect callback and registers
     * disposeReceiver. waitForPlay, PlayResultHandler and complete all read those two fields.
     */
    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.playQueue = new PlayInfoRepository(context);
        ((Session)this.connectionKeeperKey.getValue(this, properties[0])).getStateLiveData().addListener(Session.ConnectionState.DISCONNECTED, new DisconnectCallback(this));
        // The receiver is unregistered in complete, which therefore has to follow this call.
        context.registerReceiver((BroadcastReceiver)this.disposeReceiver, new IntentFilter("ca.a_ar"));
    }

    @Override
    public void complete() {
        // Stops every match's state machine but leaves the entries in plays.
        this.plays.forEachEntry(PlayAbortAction.INSTANCE);
        ((Session)this.connectionKeeperKey.getValue(this, properties[0])).getStateLiveData().removeListener(new DisconnectCallback(this));
        // playQueue is refreshed before the receiver is unregistered. A service that was never
        // attached throws here.
        BaseQuery manager = this.playQueue;
        if (manager != null) {
            manager.refresh();
            Context context = this.context;
            if (context != null) {
                context.unregisterReceiver((BroadcastReceiver)this.disposeReceiver);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playQueue");
            throw null;
        }
    }

    /**
     * Marks every stored match DISCONNECTED without removing it from plays.
     */
    public static final void disconnectAll(PlayService service) {
        androidx.collection.SimpleArrayMap plays = service.plays;
        for (int i = 0; i < plays.size(); i++) {
            ((Match) plays.valueAt(i)).setState(Match.MatchState.DISCONNECTED);
        }
    }

    /**
     * Bound to its PlayService and called when the session state becomes DISCONNECTED.
     */
    private static final class DisconnectCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            PlayService.disconnectAll((PlayService) this.receiver);
            return kotlin.Unit.INSTANCE;
        }

        DisconnectCallback(PlayService service) {
            super(0, service, PlayService.class, "onDisconnect", "onDisconnect()V", 0);
        }
    }

    public PlayService() {
        super();
    }

    /**
     * Holds the single property reference passed to connectionKeeperKey.getValue.
     */
    public static final kotlin.reflect.KProperty[] properties;

    static {
        kotlin.reflect.KProperty[] p = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl m = new kotlin.jvm.internal.PropertyReference1Impl(PlayService.class, "connectionKeeper", "getConnectionKeeper()Lcom/fenbeza/network/services/ConnectionKeeper;", 0);
        p[0] = m;
        properties = p;
    }

    /**
     * Queued callbacks per play id, kept until notifyListeners delivers that id's result.
     */
    public static final class PlayCallbacks {
        public final void notifyListeners(long playId, Match match) {
            // The list is removed before the loop, so each callback runs once. A waitForPlay for
            // the same id made during the loop starts a new list and a new request. An id with no
            // waiters does nothing.
            Iterable t = (Iterable)this.listeners.remove(playId);
            if (t != null) {
                for (kotlin.jvm.functions.Function1 listener : (Iterable<kotlin.jvm.functions.Function1>)t) {
                    listener.invoke(match);
                }
            }
        }

        public PlayCallbacks() {
            super();
            this.listeners = new StrictMap<Long, ArrayList<kotlin.jvm.functions.Function1<? super Match, ? extends kotlin.Unit>>>();
        }

        public final StrictMap<Long, ArrayList<kotlin.jvm.functions.Function1<? super Match, ? extends kotlin.Unit>>> listeners;
    }
}

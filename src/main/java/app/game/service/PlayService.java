package app.game.service;

import a0.r.c.t;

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

/**
 * Read-only Collection view over tracked matches keyed by play id. Every mutating Collection
 * method throws.
 */
public final class PlayService extends ServiceBase implements Collection
{
    /**
     * Entries are added only by PlayResultHandler and removed only when a match reports DISPOSED.
     */
    public final StrictMap<Long, Match> plays = new StrictMap<>();
    public final Observable<PlayListener> playEvents = new Observable<>(null, 1);
    public final ServiceBase.ServiceDelegate connectionKeeperKey = new ServiceBase.ServiceDelegate<>("sl.ck");
    /**
     * Stops every tracked match's state machine when the broadcast registered in attach arrives.
     * Matches stay in plays.
     */
    public final BroadcastReceiver disposeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            plays.forEachEntry(ReceiverAbortAction.INSTANCE);
        }
    };
    public final PlayCallbacks callbacks = new PlayCallbacks();
    public PlayInfoRepository playQueue;
    public Context context;

    public interface PlayListener {
        void onPlayAdded(Match play);

        void onPlayRemoved(Match play);
    }

    @Override
    public final int size() {
        return plays.l;
    }

    @Override
    public boolean isEmpty() {
        return plays.isEmpty();
    }

    @Override
    public final boolean contains(Object o) {
        boolean contains;
        // A non-Match is never contained.
        if (o instanceof Match) {
            Match match = (Match) o;
            a0.r.c.j.e(match, "element");
            contains = plays.g(match) >= 0;
        } else {
            contains = false;
        }
        return contains;
    }

    @Override
    public Iterator<Match> iterator() {
        return new IndexedIterator(new IndexedIterable(plays));
    }

    @Override
    public final boolean containsAll(Collection collection) {
        a0.r.c.j.e(collection, "elements");
        // Always throws, even though contains works.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return a0.r.c.e_2.b(this, a);
    }

    @Override
    public Object[] toArray() {
        return a0.r.c.e_2.a(this);
    }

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

    /**
     * Throws with the id and map contents when the id is not tracked. Use plays.getOrNull for an
     * optional lookup.
     */
    public final Match getPlay(long playId) {
        Match match = plays.getOrNull(playId);
        if (match != null) {
            return match;
        }
        throw new IllegalArgumentException(playId + " " + plays);
    }

    // Registers the callback; the play info is only requested for the first waiter of a play id
    public final void waitForPlay(long playId, a0.r.b.l<? super Match, a0.m> callback) {
        a0.r.c.j.e(callback, "callback");
        PlayCallbacks callbacks = this.callbacks;
        a0.r.c.j.e(callback, "callback");
        t v = new t();
        v.f = false;
        // The factory runs only when this id has no list yet. That is what sets the flag checked
        // next.
        callbacks.listeners.getOrPut(Long.valueOf(playId), new CallbackListFactory(v)).add(callback);
        if (v.f) {
            a0.r.b.p<Long, TimedMessage, a0.m> b = new PlayResultHandler(this);
            BaseQuery playQueue = this.playQueue;
            // Requires attach to have run. Without playQueue this throws.
            if (playQueue != null) {
                playQueue.enqueue(playId, b);
            } else {
                a0.r.c.j.k("playQueue");
                throw null;
            }
        }
    }

    /**
     * Handles the repository's reply for one play id.
     */
    static final class PlayResultHandler extends a0.r.c.i implements a0.r.b.p<Long, TimedMessage, a0.m> {
        @Override
        public Object f(Object o, Object o1) {
            invoke(((Number) o).longValue(), (TimedMessage) o1);
            return a0.m.a;
        }

        public void invoke(long playId, TimedMessage m) {
            PlayService that = (PlayService) this.g_3;
            // A null or error reply still notifies waiters, with null, so their list is drained.
            if (m == null) {
                that.callbacks.notifyListeners(playId, (Match) null);
                return;
            } else if (m instanceof ErrorMessage) {
                that.callbacks.notifyListeners(playId, (Match) null);
                return;
            } else if (m instanceof BoardStateUpdate) {
                final Match currentPlay = that.plays.getOrNull(playId);
                BoardStateUpdate info = (BoardStateUpdate)m;
                Match play;
                // Only settings types 0 and 1 are supported. Any other throws before waiters are
                // notified, leaving them registered.
                switch (info.boardState.settings.type.ordinal()) {
                    case 0: {
                        Context context = that.context;
                        if (context != null) {
                            play = (Match)(new DiceRoundHolder(context, info));
                        } else {
                            a0.r.c.j.k("context");
                            throw null;
                        }
                        break;
                    }
                    case 1: {
                        Context context = that.context;
                        if (context != null) {
                            play = (Match)(new OnlineMatchHolder(context, info));
                        } else {
                            a0.r.c.j.k("context");
                            throw null;
                        }
                        break;
                    }
                    default: {
                        throw new a0.e_2();
                    }
                }
                // prepare runs before the match is visible in plays or to any listener.
                play.getMatch().prepare();
                // Replaces any earlier match stored under this id. That earlier match is detached
                // after notification.
                that.plays.put(playId, play);
                Match that2 = play;
                long matchId = that2.matchId;
                // A match still in PREROUND gets an immediate roll refresh.
                if (that2.getMatch().phase == GamePhase.PREROUND) {
                    that2.getMatch().listeners.dispatch(new PlayAttacher(play));
                }
                // Event 0 when the replaced match has the same matchId, 1 for a new play.
                if (currentPlay != null && currentPlay.matchId == matchId) {
                    that.playEvents.dispatch(new unnamed.PlayEventLambda(0, play));
                } else {
                    that.playEvents.dispatch(new unnamed.PlayEventLambda(1, play));
                }
                that2.stateListeners.addListener(that.onPlayDisposed);
                that.callbacks.notifyListeners(playId, play);
                // Detaching the old match keeps its later disposal from removing the replacement
                // stored under the same key.
                if (currentPlay != null) {
                    currentPlay.stateListeners.removeListener(that.onPlayDisposed);
                    return;
                } else {
                    return;
                }
            } else {
                // Other message types are ignored, and waiters stay registered.
                return;
            }
        }

        PlayResultHandler(PlayService service) {
            super(2, service, PlayService.class, "onPlayResult2", "onPlayResult2(JLcom/fenbeza/zalnovio/protocol/data/PlayInfo;)V", 0);
        }
    }

    public final a0.r.b.p<Match, Match.MatchState, a0.m> onPlayDisposed = new PlayDisposeHandler();

    final class PlayDisposeHandler extends a0.r.c.k implements a0.r.b.p<Match, Match.MatchState, a0.m> {
        @Override
        public Object f(Object o, Object o1) {
            invoke((Match) o, (Match.MatchState) o1);
            return a0.m.a;
        }

        public void invoke(Match play, Match.MatchState m) {
            a0.r.c.j.e(play, "play");
            a0.r.c.j.e(m, "state");
            // Only DISPOSED acts. Removal uses matchId as the key, so it only works for a match
            // stored under its own matchId.
            if (m == Match.MatchState.DISPOSED) {
                {
                    final Match match = play;
                    long playId = match.matchId;
                    Match removed = PlayService.this.plays.remove(playId);
                    if (removed != null) {
                        // The listener is removed from whatever was stored, which may not be play
                        // itself.
                        removed.stateListeners.removeListener(PlayService.this.onPlayDisposed);
                    }
                }
            }
        }

        PlayDisposeHandler() {
            super(2);
        }
    }

    @Override
    public void attach(Context context) {
        a0.r.c.j.e(context, "context");
        this.context = context;
        this.playQueue = new PlayInfoRepository(context);
        ((Session)this.connectionKeeperKey.getValue(this, properties[0])).getStateLiveData().addListener(Session.ConnectionState.DISCONNECTED, new DisconnectCallback(this));
        context.registerReceiver((BroadcastReceiver)this.disposeReceiver, new IntentFilter("ca.a_ar"));
    }

    @Override
    public void complete() {
        // Stops every match's state machine but leaves them in plays.
        this.plays.forEachEntry(PlayAbortAction.INSTANCE);
        ((Session)this.connectionKeeperKey.getValue(this, properties[0])).getStateLiveData().removeListener(new DisconnectCallback(this));
        BaseQuery manager = this.playQueue;
        if (manager != null) {
            // Refresh happens before the receiver is unregistered. Calling complete without attach
            // throws.
            manager.refresh();
            Context context = this.context;
            if (context != null) {
                context.unregisterReceiver((BroadcastReceiver)this.disposeReceiver);
            } else {
                a0.r.c.j.k("context");
                throw null;
            }
        } else {
            a0.r.c.j.k("playQueue");
            throw null;
        }
    }

    /**
     * Marks every tracked match DISCONNECTED. None is removed.
     */
    public static final void disconnectAll(PlayService service) {
        x.g.h plays = service.plays;
        for (int i = 0; i < plays.l; i++) {
            ((Match) plays.k(i)).setState(Match.MatchState.DISCONNECTED);
        }
    }

    private static final class DisconnectCallback extends a0.r.c.i implements a0.r.b.a<a0.m> {
        @Override
        public Object b() {
            PlayService.disconnectAll((PlayService) this.g_3);
            return a0.m.a;
        }

        DisconnectCallback(PlayService service) {
            super(0, service, PlayService.class, "onDisconnect", "onDisconnect()V", 0);
        }
    }

    public PlayService() {
        super();
    }

    public static final a0.v.h[] properties;

    static {
        a0.v.h[] p = new a0.v.h[1];
        a0.r.c.r_2 m = new a0.r.c.r_2(PlayService.class, "connectionKeeper", "getConnectionKeeper()Lcom/fenbeza/network/services/ConnectionKeeper;", 0);
        p[0] = m;
        properties = p;
    }

    /**
     * Waiters per play id. Each list is removed before it runs, so a callback fires at most once
     * and a later waitForPlay starts a new request.
     */
    public static final class PlayCallbacks {
        public final void notifyListeners(long playId, Match match) {
            Iterable t = (Iterable)this.listeners.remove(playId);
            if (t != null) {
                for (a0.r.b.l listener : (Iterable<a0.r.b.l>)t) {
                    listener.h(match);
                }
            }
        }

        public PlayCallbacks() {
            super();
            this.listeners = new StrictMap<Long, ArrayList<a0.r.b.l<? super Match, ? extends a0.m>>>();
        }

        public final StrictMap<Long, ArrayList<a0.r.b.l<? super Match, ? extends a0.m>>> listeners;
    }
}

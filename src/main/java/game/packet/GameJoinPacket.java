/*
 * Parses an incoming join message into GameJoinData during construction and, in attach, loads it
 * into the lobby's CasualGamesStore. The constructor reads two slot lists; while they are read,
 * SlotReader may overwrite joinState whenever a game mode carries timing data. attach flattens
 * both lists, caches every game mode by id, restarts the store timer, reports the join clock when
 * one was read, and notifies the refresh listeners.
 */
package game.packet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.zalnovio.state.CashGameHolder;
import app.zalnovio.state.CashGameMode;
import app.zalnovio.state.GameClock;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.GameModeHolder;
import app.zalnovio.state.GameStateReader;
import app.zalnovio.state.MatchMode;
import app.zalnovio.state.MatchModeHolder;
import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.graphics.ViewExtensionsKt;
import app.lobby.casual.animation.CardPlace;
import app.lobby.casual.store.CasualGamesStore;
import app.lobby.casual.store.InvokeAction;
import kotlin.collections.CollectionsKt;

import game.join.GameJoinData;
import game.join.GameSlot;

import java.util.ArrayList;
import java.util.List;

public final class GameJoinPacket extends BaseMessage {

    /*
     * Initialized eagerly as a default value overridden while reading the packet.
     */
    public GameClock joinState = GameClock.DEFAULT;
    /**
     * Always two lists: index 0 becomes zalnovioCards, index 1 nardeCards.
     */
    public final List<List<GameSlot>> seatLists;

    public final GameJoinData joinData;

    public GameJoinPacket(byte[] packet) {
        super(-71, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // The reads run after the joinState field initializer, so joinState starts at DEFAULT and
        // may change only while these two lists are read.
        ArrayList<List<GameSlot>> list = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            list.add(payloadReader.readList(new SlotReader()));
        }
        seatLists = list;
        // joinState is captured after both lists are read, so if several modes carry timing data,
        // the last one read wins.
        joinData = new GameJoinData(seatLists.get(0), seatLists.get(1), joinState);
    }

    /** Reads one game slot with its two game modes; the list index selects the card place. */
    private final class SlotReader extends Lambda<GameSlot> implements Function2<PacketReader, Integer, GameSlot> {
        SlotReader() {
            super(2);
        }

        @Override
        public GameSlot invoke(PacketReader createList, Integer item) {
            final int KEY_KIND = item;
            Intrinsics.checkNotNullParameter(createList, "$receiver");
            final long KEY_STAMP = createList.readLong();
            final int KEY_SLOT = createList.readInt();
            CardPlace[] places = CardPlace.values();
            // The integer argument selects a CardPlace by ordinal; a negative or out-of-range
            // value throws IllegalStateException and aborts the read.
            final CardPlace KEY_KIND1 = KEY_KIND >= 0 && KEY_KIND <= ArraysKt.getLastIndex(places) ? places[KEY_KIND] : null;
            if (KEY_KIND1 == null) {
                throw new IllegalStateException();
            }
            GameModeHolder[] holders = new GameModeHolder[2];
            // Reads exactly two modes per slot, each as a mode, an int, a flag and, when the flag
            // is set, two more ints.
            for (int i = 0; i < 2; i++) {
                GameMode readGameMode = GameStateReader.readGameMode(createList);
                final int k = createList.readInt();
                final boolean readBoolean = createList.readBoolean();
                if (readBoolean) {
                    final int timebankSeconds = createList.readInt();
                    // The end time is now plus the second int in seconds, and the start time lies
                    // timebankSeconds before it; for example, with 30 and 10 read at time T, end
                    // is T+10000 ms and start is T-20000 ms.
                    final long now = createList.readInt() * 1000L + System.currentTimeMillis();
                    joinState = new GameClock(readGameMode.id, now - timebankSeconds * 1000L, now);
                }
                GameModeHolder holder;
                if (readGameMode instanceof CashGameMode) {
                    holder = new CashGameHolder((CashGameMode) readGameMode, k, readBoolean);
                } else {
                    if (!(readGameMode instanceof MatchMode)) {
                        // A mode that is neither CashGameMode nor MatchMode throws, which stops
                        // the whole packet from being built.
                        throw new NoWhenBranchMatchedException();
                    }
                    holder = new MatchModeHolder((MatchMode) readGameMode, k, readBoolean);
                }
                holders[i] = holder;
            }
            return new GameSlot(KEY_STAMP, KEY_SLOT, KEY_KIND1, holders, null);
        }
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CasualGamesStore gamesStore = ViewExtensionsKt.getNetServiceLocator(context).getLobbyHolder().getGameView();
        GameJoinData store = joinData;
        // disposed is reset before any data is copied, and the refresh dispatch at the end comes
        // only after the caches and timer are updated.
        gamesStore.disposed = false;
        if (store != null) {
            gamesStore.cashGames = store.zalnovioCards;
            gamesStore.matchGames = store.nardeCards;
            // Both lists are joined into one slot list, then each slot's two holders into one
            // holder list.
            Iterable iterable = kotlin.collections.CollectionsKt.listOf(new List[]{gamesStore.cashGames, gamesStore.matchGames});
            ArrayList<GameSlot> slots = new ArrayList<>();
            for (Object part : iterable) {
                CollectionsKt.addAll(slots, (Iterable) part);
            }
            ArrayList<GameModeHolder> modeHolders = new ArrayList<>();
            for (GameSlot slot : slots) {
                CollectionsKt.addAll(modeHolders, ArraysKt.asList(slot.parts));
            }
            for (GameModeHolder gameModeHolder : modeHolders) {
                // The cache is keyed by mode id, so a later holder with the same id replaces the
                // earlier entry.
                gamesStore.cacheById.put(gameModeHolder.getMode().id, gameModeHolder.getMode());
            }
            gamesStore.timer.restart();
            GameClock gameClock = store.joinInfo;
            // A clock still equal to GameClock.DEFAULT means no mode carried timing data, and
            // onJoined is skipped.
            if (Intrinsics.areEqual(gameClock, GameClock.DEFAULT)) {
                gameClock = null;
            }
            if (gameClock != null) {
                // Passes the clock's startTime, endTime and timebankSeconds fields to the lobby
                // controller.
                gamesStore.controller.onJoined(gameClock.startTime, gameClock.endTime, gameClock.timebankSeconds);
            }
            gamesStore.refreshListeners.dispatch(InvokeAction.INSTANCE);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

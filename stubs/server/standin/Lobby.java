// Stand-in for the game server's casual lobby and store, the ids that the lobby's and the store's code
// sends: the lobby's card lists (-71, read by game/packet/GameJoinPacket), joining a table (-124, read by
// app/net/command/TimerCommand; the reply names the mode joined), leaving it (-123 naming that mode,
// JoinReplyCommand), the product list (112, app/store/packet/read/ProductListPacket) and purchase
// receipts (113, PurchaseResultPacket).
// It keeps its tables and products. A join at a mode where another player waits pairs the two and starts
// their match on a new Table (-122); a player nobody joins is dropped when its wait time ends, and told so
// (-123 with no leave asked: "opponent not found").
// It can't check a store receipt's signature, so every receipt is answered as failed (unpaid).
package standin;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class Lobby {
    /** A cash game mode that a card offers; its id is what a join (-124) names. */
    public static final class Mode {
        public final long id;
        public final int points;

        public Mode(long id, int points) {
            this.id = id;
            this.points = points;
        }
    }

    /** A card of the lobby: buy-in and level, with its two modes. */
    public static final class Card {
        public final long buyIn;
        public final int level;
        public final Mode first, second;

        public Card(long buyIn, int level, Mode first, Mode second) {
            this.buyIn = buyIn;
            this.level = level;
            this.first = first;
            this.second = second;
        }
    }

    /** The cards of each game type: index 0 backgammon, 1 narde (at most six each, one per card place). */
    public final List<List<Card>> cards = List.of(new CopyOnWriteArrayList<>(), new CopyOnWriteArrayList<>());
    /** Product id to image id, as the store lists them. */
    public final Map<String, String> products = new ConcurrentHashMap<>();
    /** The seconds a joined player is told to wait. */
    public volatile int waitSeconds = 60;
    /** Join id to mode id, for the players who wait. */
    public final Map<Long, Long> joined = new ConcurrentHashMap<>();
    /** The match the last pairing started, or null. */
    public volatile Table table;
    private final Map<Long, GameServer.Client> waiting = new ConcurrentHashMap<>();
    private final AtomicLong joinIds = new AtomicLong();
    private final GameServer server;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "standin-lobby");
        thread.setDaemon(true);
        return thread;
    });

    public Lobby(GameServer server) {
        this.server = server;
        cards.get(0).add(new Card(100, 1, new Mode(1, 1), new Mode(2, 3)));
        cards.get(1).add(new Card(100, 1, new Mode(3, 1), new Mode(4, 3)));
        server.on(-71, (client, body) -> {
            GameServer.Writer w = new GameServer.Writer();
            for (int type = 0; type < 2; type++) {
                w.varint(cards.get(type).size());
                for (Card card : cards.get(type)) {
                    w.varint(card.buyIn).varint(card.level);
                    mode(w, card, card.first, type);
                    mode(w, card, card.second, type);
                }
            }
            client.send(-71, w);
        });
        server.on(-124, (client, body) -> {
            long modeId = body.varint();
            if (!hasMode(modeId)) {
                client.send(-124, new GameServer.Writer().varint(modeId).bool(false).string("No such table").bool(false));
                return;
            }
            join(client, modeId);
        });
        // A leave names the mode the client waits at, as its join did.
        server.on(-123, (client, body) -> {
            long modeId = body.varint();
            boolean left = false;
            for (Map.Entry<Long, GameServer.Client> wait : waiting.entrySet()) {
                if (wait.getValue() == client && Long.valueOf(modeId).equals(joined.get(wait.getKey()))) {
                    left = joined.remove(wait.getKey()) != null;
                    waiting.remove(wait.getKey());
                }
            }
            GameServer.Writer w = new GameServer.Writer().varint(modeId).bool(left);
            client.send(-123, left ? w : w.string("Not joined"));
        });
        server.on(112, (client, body) -> {
            GameServer.Writer w = new GameServer.Writer().varint(products.size());
            products.forEach((product, image) -> w.string(product).string(image));
            client.send(112, w);
        });
        server.on(113, (client, body) -> client.send(113, new GameServer.Writer().varint(2)));
    }

    /**
     * A player's join at a mode (the client, or null for a player a test adds): paired with one who waits
     * there, their match starts (long narde at a narde card's mode); else it waits, until its wait time ends. Says the join id.
     */
    public long join(GameServer.Client client, long modeId) throws IOException {
        long joinId = joinIds.incrementAndGet();
        Long other = null;
        for (Map.Entry<Long, Long> join : joined.entrySet()) {
            if (join.getValue() == modeId && joined.remove(join.getKey()) != null) {
                other = join.getKey();
                break;
            }
        }
        if (client != null) {
            client.send(-124, new GameServer.Writer().varint(modeId).bool(true).varint(waitSeconds));
        }
        if (other == null) {
            joined.put(joinId, modeId);
            if (client != null) {
                waiting.put(joinId, client);
            }
            timers.schedule(() -> expire(joinId), waitSeconds, TimeUnit.SECONDS);
            return joinId;
        }
        Table match = new Table(server);
        for (Card card : cards.get(1)) {
            if (card.first.id == modeId || card.second.id == modeId) {
                match.narde();
            }
        }
        GameServer.Client opponent = waiting.remove(other);
        for (GameServer.Client player : new GameServer.Client[] {opponent, client}) {
            if (player != null) {
                match.start(player);
            }
        }
        table = match;
        return joinId;
    }

    private void expire(long joinId) {
        GameServer.Client client = waiting.remove(joinId);
        Long modeId = joined.remove(joinId);
        if (modeId != null && client != null) {
            try {
                client.send(-123, new GameServer.Writer().varint(modeId).bool(true));
            } catch (IOException gone) {
                // the client left
            }
        }
    }

    private boolean hasMode(long id) {
        for (List<Card> list : cards) {
            for (Card card : list) {
                if (card.first.id == id || card.second.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    // GameStateReader.readGameMode: type 0 (cash), the mode's id (GameMode.id, what a join names), currency 0
    // (play money), game type, then the cash mode: stake (the card's buy-in is stake times points), points,
    // auto doubling, player ratings, auto rejoin; the slot adds the count of players who wait at this mode
    // (a join then plays at once) and no timer.
    private void mode(GameServer.Writer w, Card card, Mode mode, int type) {
        w.varint(0).varint(mode.id).varint(0).varint(type);
        w.varint(card.buyIn / mode.points).varint(mode.points).bool(false).bool(false).bool(false);
        w.varint(joined.values().stream().filter(id -> id == mode.id).count()).bool(false);
    }
}

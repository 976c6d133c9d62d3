// Stand-in for the game server's backgammon table: it starts a cash play for a client (-122, read by
// app/net/command/PlayerListCommand), answers the play info request (-121 in: DoubleRequest; -121 out:
// BoardStateUpdate), rolls for the client (-119 in: TakeRequest; -119 out: DoublingCommand with the dice
// and the tree of the legal moves, as AppComponents.readTurnMoveState reads it), sends the opening roll
// (-103), checks each step (-115 in: MoveStepRequest) against that tree and takes Done (-113 in:
// DiceRollRequest), then, when a test asks, plays the other seat's turn.
// The play info may make the client a watcher (participant flag off) or start a match (its mode
// with the points to win, the scores in the players' records).
// The client plays white from the opening position. The tree is computed from the board for the dice
// rolled, for either side (white moves 24 to 1, enters from its bar at 25 and bears off to 0; black
// the mirror: 1 to 24, bar 0, off 25, the client's numbers): bar entry first, a lone opposing checker
// hit to its bar, bearing off once all 15 are home (the exact die, or a higher one from the farthest
// point), doubles as four steps. The must-use-both and larger-die rules are left out.
// A long narde table (narde()) starts each side's 15 on its head (white 24, black 12) and both move the
// same way round (black 12 to 1, then 24 to 13, bearing off from 13..18 to 25): no bar and no hitting (a
// point the other side holds is closed), and one checker leaves the head a turn, two on a side's first
// turn with 6-6, 4-4 or 3-3.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Table {
    /** The opening position, points 1..24: white positive, black negative. */
    static final int[] OPENING = {-2, 0, 0, 0, 0, 5, 0, 3, 0, 0, 0, -5, 5, 0, 0, 0, -3, 0, -5, 0, 0, 0, 0, 2};
    static final int[] NARDE_OPENING = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15};

    /** The play's id; a rematch both sides said yes to goes on under the next one. */
    public volatile long playId = 7001;
    public final int[] points = OPENING.clone();
    /** The checkers on the bar and borne off: white's, then black's. */
    public final int[] bar = new int[2];
    public final int[] off = new int[2];
    /** Whether the table plays long narde (narde()) rather than backgammon. */
    public volatile boolean narde;
    /** Whether the other seat says yes to a rematch; whether the client left the play (-95). */
    public volatile boolean opponentRematches = true;
    public volatile boolean left;
    /** The last emoji the client sent. */
    public volatile String emoji;
    /** The next roll's dice, when a test sets them; random otherwise. */
    public volatile int[] nextDice;
    /** The steps the client made this turn, as from and to node ids. */
    public final List<int[]> steps = new CopyOnWriteArrayList<>();
    public volatile int doneNode = -1;
    /** Whether the other seat plays its turn after the client's Done; the moves it made, from and to. */
    public volatile boolean opponentPlays;
    public final List<int[]> opponentMoves = new CopyOnWriteArrayList<>();
    /** The cube's value; black takes every double. */
    public volatile int cube = 1;
    /** While set, the play info disables doubling: the reason (markup, its [link] the help link) and the "app/" help link. */
    public volatile String[] cubeDisabled;
    /** The round scores. */
    public volatile int whiteScore;
    public volatile int blackScore;
    public static final String CONCEDE_TEXT = "Concede? You lose ";
    /** Whether the client watches the play instead of sitting at it; the points a match is played to (0: cash). */
    public volatile boolean watching;
    public volatile int matchPoints;
    /** A cash game's stake (in cents) and its cash points (the max bet is their product). */
    public volatile int stake = 1;
    public volatile int cashPoints = 1;
    /** The play info's phase is the round's start (PREROUND) instead of white's turn. */
    public volatile boolean preRound;
    private final Random random = new Random();
    /** The tree of the last roll, by node id: the board after it, the dice uses left, its edges (from, to, child). */
    private final List<int[]> nodeBoards = new ArrayList<>();
    private final List<int[]> nodeLeft = new ArrayList<>();
    private final List<List<int[]>> nodeEdges = new ArrayList<>();
    /** The checkers that may leave the head this turn (narde). */
    private int heads;

    public Table(GameServer server) {
        server.on(-121, (client, body) -> {
            long id = body.varint();
            client.send(-121, id == playId ? playInfo(new GameServer.Writer().varint(id).bool(true))
                    : new GameServer.Writer().varint(id).bool(false).string("No such play"));
        });
        server.on(-119, (client, body) -> {
            body.varint();
            client.send(-119, roll(dice()));
        });
        server.on(-115, (client, body) -> {
            body.varint();
            int from = (int) body.varint();
            int to = (int) body.varint();
            boolean valid = from < nodeEdges.size() && to < nodeEdges.size() && (hasEdge(from, to) || hasEdge(to, from));
            if (valid) {
                steps.add(new int[] {from, to});
                setBoard(nodeBoards.get(to));
            }
            client.send(-115, new GameServer.Writer().varint(playId).varint(from).varint(to).bool(valid));
        });
        server.on(-118, (client, body) -> doubled(client));
        // The concede query (-99 in: RematchRequest; -99 out: ChatCommand, a flag and the text).
        server.on(-99, (client, body) -> client.send(-99, new GameServer.Writer().varint(playId).bool(true)
                .string(CONCEDE_TEXT + cube)));
        server.on(-100, (client, body) -> conceded(client));
        // The client's answer to black's double: a take (-117 in: MoveRequest) doubles the cube, now
        // white's (-117 out: DoubleAgreedCommand, white's side and the cube); a drop (-116 in:
        // ConcedeRequest) gives black the cube's points and ends the round (-112).
        // A redouble (-117 in with its first flag set) takes the double and offers the next: black takes it
        // too, and the cube, doubled again, is black's (-117 out with black's side).
        server.on(-117, (client, body) -> {
            body.varint();
            boolean redouble = body.bool();
            cube *= redouble ? 4 : 2;
            client.send(-117, new GameServer.Writer().varint(playId).bool(!redouble).bool(true).varint(cube).bool(true).bool(true).bool(!redouble));
        });
        server.on(-116, (client, body) -> {
            blackScore += cube;
            client.send(-112, new GameServer.Writer().varint(playId).varint(whiteScore).varint(blackScore)
                    .string("stand-in wins " + cube).bool(false).varint(0));
        });
        server.on(-109, (client, body) -> rematchYes(client));
        // The client's emoji (-110 in: EmojiRequest, its tag) goes back to the table as white's
        // (-110 out: ProfileUpdateCommand, the sender's side present and white, the tag).
        server.on(-110, (client, body) -> {
            body.varint();
            emoji = body.string();
            client.send(-110, new GameServer.Writer().varint(playId).bool(true).bool(true).string(emoji));
        });
        // The client's no (-108 in: CancelRequest): its answer taken (-108 out: DeclineRematchCommand,
        // white's side), and the rematch called off under its name (-107: RematchCanceledCommand).
        server.on(-108, (client, body) -> {
            client.send(-108, new GameServer.Writer().varint(playId).bool(true));
            client.send(-107, new GameServer.Writer().varint(playId).string("you"));
        });
        // The client leaves (-95 in: AcceptRequest; -95 out: LeaveResultCommand, done).
        server.on(-95, (client, body) -> {
            left = true;
            client.send(-95, new GameServer.Writer().varint(playId).bool(true));
        });
        server.on(-113, (client, body) -> {
            body.varint();
            doneNode = (int) body.varint();
            if (opponentPlays) {
                opponentTurn(client);
            }
        });
    }

    /**
     * The other seat's turn after the client's Done, when a test sets opponentPlays: white's turn ends
     * (-98, ConfirmCommand), black's turn starts (-120, TurnTimeCommand: side, no double, not restored,
     * the turn time), black rolls (-119 with black's side and no tree), plays the first path of its
     * own tree, each step as a -114 (MoveCommand: side, the flag that has the client replay it step by
     * step with its animations (MoveHandler: MoveEventPublisher), the path's points with hit flags,
     * then the uses left of each die), ends its turn (-98) and white's turn starts (-120).
     */
    private void opponentTurn(GameServer.Client client) throws IOException {
        client.send(-98, new GameServer.Writer().varint(playId).bool(true));
        client.send(-120, new GameServer.Writer().varint(playId).bool(false).bool(false).bool(false).varint(30).varint(60).varint(60));
        int[] dice = dice();
        client.send(-119, new GameServer.Writer().varint(playId).bool(false).varint(dice[0]).varint(dice[1])
                .varint(0).varint(0).varint(0).bool(false).bool(true).bool(true));
        tree(false, dice);
        for (int node = 0; !nodeEdges.get(node).isEmpty(); ) {
            int[] edge = nodeEdges.get(node).get(0);
            node = edge[2];
            opponentMoves.add(new int[] {edge[0], edge[1]});
            setBoard(nodeBoards.get(node));
            client.send(-114, new GameServer.Writer().varint(playId).bool(false).bool(true).varint(2).varint(edge[0])
                    .bool(false).varint(edge[1]).bool(edge[3] == 1).varint(nodeLeft.get(node)[0]).varint(nodeLeft.get(node)[1]));
        }
        client.send(-98, new GameServer.Writer().varint(playId).bool(false));
        client.send(-120, new GameServer.Writer().varint(playId).bool(true).bool(false).bool(false).varint(30).varint(60).varint(60));
    }

    // The client's double (-118 in: DeclineRequest): its turn is marked (-118 out: TurnStateCommand),
    // black's answer is awaited (-120 with the offer flag), black takes (-117: DoubleAgreedCommand
    // with black's side and the cube, doubled and now black's), and the client rolls next (-120).
    private void doubled(GameServer.Client client) throws IOException {
        cube *= 2;
        client.send(-118, new GameServer.Writer().varint(playId).bool(true));
        client.send(-120, new GameServer.Writer().varint(playId).bool(false).bool(true).bool(false).bool(false).varint(30).varint(60).varint(60));
        client.send(-117, new GameServer.Writer().varint(playId).bool(false).bool(true).varint(cube).bool(true).bool(true).bool(false));
        client.send(-120, new GameServer.Writer().varint(playId).bool(true).bool(false).bool(false).varint(30).varint(60).varint(60));
    }

    // The client's concede (-100 in: LeaveRoomRequest): black wins the cube's points; the concede
    // (-100 out: ConcedeCommand, white's side and name) and the round's end (-112: TableUpdateCommand,
    // white's and black's scores, the text, the flag, the result NORMAL).
    private void conceded(GameServer.Client client) throws IOException {
        blackScore += cube;
        client.send(-100, new GameServer.Writer().varint(playId).bool(true).string("you"));
        client.send(-112, new GameServer.Writer().varint(playId).varint(whiteScore).varint(blackScore)
                .string("stand-in wins " + cube).bool(false).varint(0));
    }

    /**
     * The match ends (-111: MatchStartCommand, the text, the rematch flag, then the amount and the
     * seconds to answer, or the reason there is none).
     */
    public void matchEnd(GameServer.Client client, boolean rematch) throws IOException {
        GameServer.Writer w = new GameServer.Writer().varint(playId).string("stand-in wins " + blackScore).bool(rematch);
        client.send(-111, rematch ? w.varint(cube * 10L).varint(30) : w.string("No rematch"));
    }

    // The client's yes (-109 in: ResignRequest): its answer taken (-109 out: RematchResponse, white's
    // side, accepted), black's answer (black's side, yes), and with both yes the match goes on as a
    // new play (-106: GameSettingsCommand, its id) from the opening position; else it is called off.
    private void rematchYes(GameServer.Client client) throws IOException {
        client.send(-109, new GameServer.Writer().varint(playId).bool(true).bool(true));
        if (!opponentRematches) {
            client.send(-108, new GameServer.Writer().varint(playId).bool(false));
            client.send(-107, new GameServer.Writer().varint(playId).string("stand-in"));
            return;
        }
        client.send(-109, new GameServer.Writer().varint(playId).bool(false).bool(true));
        long old = playId;
        System.arraycopy(narde ? NARDE_OPENING : OPENING, 0, points, 0, 24);
        Arrays.fill(bar, 0);
        Arrays.fill(off, 0);
        cube = 1;
        whiteScore = 0;
        blackScore = 0;
        playId = old + 1;
        client.send(-106, new GameServer.Writer().varint(old).varint(playId));
    }

    /**
     * Black doubles on white's turn (-120: white's side, the offer, whether white may redouble: while the
     * cube redoubled stays within 64; without it one more flag; the turn time).
     */
    public void blackDoubles(GameServer.Client client) throws IOException {
        boolean redouble = cube * 4 <= 64;
        GameServer.Writer w = new GameServer.Writer().varint(playId).bool(true).bool(true).bool(redouble);
        client.send(-120, (redouble ? w : w.bool(true)).varint(30).varint(60).varint(60));
    }

    /** White's turn starts (-120: TurnTimeCommand, white's side, no double, not restored, the turn time). */
    public void whiteTurn(GameServer.Client client) throws IOException {
        whiteTurn(client, 30);
    }

    /** As whiteTurn, with the seconds of the turn (the timebank: 60 s, all left). */
    public void whiteTurn(GameServer.Client client, int seconds) throws IOException {
        client.send(-120, new GameServer.Writer().varint(playId).bool(true).bool(false).bool(false).varint(seconds).varint(60).varint(60));
    }

    /** Black wins the round: the cube's points (-112: TableUpdateCommand, the scores, the text, the flag, NORMAL). */
    public void blackWinsRound(GameServer.Client client) throws IOException {
        blackScore += cube;
        client.send(-112, new GameServer.Writer().varint(playId).varint(whiteScore).varint(blackScore)
                .string("stand-in wins " + cube).bool(false).varint(0));
    }

    /** The count of the play's watchers (-93: RollsLeftCommand). */
    public void watchers(GameServer.Client client, int count) throws IOException {
        client.send(-93, new GameServer.Writer().varint(playId).varint(count));
    }

    /** Makes this a long narde table, from the narde opening position. */
    public Table narde() {
        narde = true;
        System.arraycopy(NARDE_OPENING, 0, points, 0, 24);
        return this;
    }

    /** Starts the play for the client: it then asks for the play info. */
    public void start(GameServer.Client client) throws IOException {
        client.send(-122, new GameServer.Writer().varint(playId));
    }

    /** The opening roll (-103, read by app/net/command/SeatCommand): white's die, then black's. */
    public void openingRoll(GameServer.Client client) throws IOException {
        int[] dice = dice();
        client.send(-103, new GameServer.Writer().varint(playId).varint(dice[0]).varint(dice[1]));
    }

    private int[] dice() {
        return nextDice != null ? nextDice : new int[] {1 + random.nextInt(6), 1 + random.nextInt(6)};
    }

    private boolean hasEdge(int node, int child) {
        for (int[] edge : nodeEdges.get(node)) {
            if (edge[2] == child) {
                return true;
            }
        }
        return false;
    }

    // BoardStateUpdate: round, the cash or match mode (as GameStateReader.readGameMode; game type 1 is narde),
    // participant and white flags, the two players (AppComponents.readPlayerState; the first flag is the colour:
    // white, then black; then tier, score, avatar), the 24 points, bar and off counts, the cube
    // (GameStateReader.readDoublingState; while cubeDisabled is set, with its reason and link), then phase 2 (playing): white's turn, no tree, not rolled, the
    // flag that GameController reads as the roll being made (false: white is to roll), and the turn time
    // (AppComponents.readTurnTime).
    private GameServer.Writer playInfo(GameServer.Writer w) {
        w.varint(1);
        if (matchPoints > 0) {
            // A match: its type (FPTP), the buy-in, the points to win, no ratings, the length.
            w.varint(1).varint(0).varint(0).varint(narde ? 1 : 0).varint(0).varint(10).varint(matchPoints).bool(false).varint(matchPoints);
        } else {
            w.varint(0).varint(0).varint(0).varint(narde ? 1 : 0).varint(stake).varint(cashPoints).bool(false).bool(false).bool(false);
        }
        // A watcher gets the participant flag false, and the white flag is not sent.
        w.bool(!watching);
        if (!watching) {
            w.bool(true);
        }
        w.bool(true).string("you").varint(0).varint(whiteScore).varint(30).bool(false);
        w.bool(false).string("stand-in").varint(0).varint(blackScore).varint(30).bool(false);
        for (int count : points) {
            w.varint(count);
        }
        w.varint(bar[0]).varint(bar[1]).varint(off[0]).varint(off[1]);
        w.varint(1).bool(cubeDisabled == null);
        if (cubeDisabled != null) {
            w.string(cubeDisabled[0]).string(cubeDisabled[1]);
        }
        w.bool(false);
        if (preRound) {
            return w.varint(0);
        }
        w.varint(2).bool(true).bool(false).bool(false).bool(false);
        return w.varint(30).varint(60).varint(60);
    }

    // DoublingCommand: white's side, then the dice, the tree (root id, then each node: id, uses left of
    // each die, its edges: the path's points with hit flags, playable, child id), no done states, the
    // double and move done flags, and the accepted flag.
    private GameServer.Writer roll(int[] dice) {
        tree(true, dice);
        GameServer.Writer w = new GameServer.Writer().varint(playId).bool(true).varint(dice[0]).varint(dice[1]);
        w.varint(0).varint(nodeEdges.size());
        for (int id = 0; id < nodeEdges.size(); id++) {
            int[] left = nodeLeft.get(id);
            w.varint(id).varint(left[0]).varint(left[1]).varint(nodeEdges.get(id).size());
            for (int[] edge : nodeEdges.get(id)) {
                w.varint(2).varint(edge[0]).bool(false).varint(edge[1]).bool(edge[3] == 1).bool(true).varint(edge[2]);
            }
        }
        // With no step from the root, the roll is done and no move can be made (the client's NO_MOVES).
        boolean none = nodeEdges.get(0).isEmpty();
        return w.varint(0).bool(none).bool(!none).bool(true);
    }

    // The board as the tree keeps it: the 24 points, then the bar and off counts, white's and black's.
    private int[] board() {
        int[] board = Arrays.copyOf(points, 28);
        board[24] = bar[0];
        board[25] = bar[1];
        board[26] = off[0];
        board[27] = off[1];
        return board;
    }

    private void setBoard(int[] board) {
        System.arraycopy(board, 0, points, 0, 24);
        bar[0] = board[24];
        bar[1] = board[25];
        off[0] = board[26];
        off[1] = board[27];
    }

    // Computes the tree of a side's legal moves for the dice from the board.
    private void tree(boolean white, int[] dice) {
        nodeBoards.clear();
        nodeLeft.clear();
        nodeEdges.clear();
        int uses = dice[0] == dice[1] ? 4 : 1;
        boolean first = board()[at(white, 24) - 1] * (white ? 1 : -1) == 15;
        heads = first && dice[0] == dice[1] && (dice[0] == 6 || dice[0] == 4 || dice[0] == 3) ? 2 : 1;
        node(board(), white, dice, new int[] {uses, uses, 0});
    }

    // Adds the node for this board with the dice uses left, and the nodes below it; returns its id.
    // The side counts its points from its own end: its point p (24 down to 1) is the client's p for
    // white and 25 - p for black (in narde p - 12 or p + 12); its bar is its 25, off its 0.
    // In narde, left's third entry counts the checkers taken from the head.
    private int node(int[] board, boolean white, int[] dice, int[] left) {
        int id = nodeBoards.size();
        nodeBoards.add(board);
        List<int[]> edges = new ArrayList<>();
        nodeEdges.add(edges);
        nodeLeft.add(left);
        int sign = white ? 1 : -1;
        int side = white ? 0 : 1;
        boolean home = board[24 + side] == 0;
        for (int p = 7; p <= 24; p++) {
            home &= board[at(white, p) - 1] * sign <= 0;
        }
        for (int die = 0; die < 2; die++) {
            if (left[die] == 0 || die == 1 && dice[0] == dice[1]) {
                continue;
            }
            for (int from = 25; from >= 1; from--) {
                int to = from - dice[die];
                if (from == 25 ? board[24 + side] == 0 : board[24 + side] > 0 || board[at(white, from) - 1] * sign <= 0) {
                    continue;
                }
                if (narde && from == 24 && left[2] == heads) {
                    continue;
                }
                if (to < 1 && !(home && (to == 0 || farthest(board, white, from)))) {
                    continue;
                }
                int target = to < 1 ? 0 : board[at(white, to) - 1] * sign;
                if (target < (narde ? 0 : -1)) {
                    continue;
                }
                int[] next = board.clone();
                if (from == 25) {
                    next[24 + side]--;
                } else {
                    next[at(white, from) - 1] -= sign;
                }
                if (to < 1) {
                    next[26 + side]++;
                } else {
                    if (target == -1) {
                        next[at(white, to) - 1] = 0;
                        next[25 - side]++;
                    }
                    next[at(white, to) - 1] += sign;
                }
                int[] nextLeft = left.clone();
                nextLeft[die]--;
                nextLeft[2] += from == 24 ? 1 : 0;
                if (dice[0] == dice[1]) {
                    nextLeft[1]--;
                }
                edges.add(new int[] {at(white, from), at(white, Math.max(to, 0)), node(next, white, dice, nextLeft), target == -1 ? 1 : 0});
            }
        }
        return id;
    }

    // A side's own point as the client numbers it (its bar and off too).
    private int at(boolean white, int point) {
        if (white || point == 0 || point == 25) {
            return white ? point : 25 - point;
        }
        return narde ? (point > 12 ? point - 12 : point + 12) : 25 - point;
    }

    // Whether the side has no checker farther from off than its point.
    private boolean farthest(int[] board, boolean white, int point) {
        for (int p = point + 1; p <= 24; p++) {
            if (board[at(white, p) - 1] * (white ? 1 : -1) > 0) {
                return false;
            }
        }
        return true;
    }
}

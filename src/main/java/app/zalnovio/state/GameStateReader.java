package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.model.Currency;
import app.connection.PacketReader;
import app.chat.DicePair;
import app.model.Tier;
import kotlin.Pair;

public final class GameStateReader {

    /**
     * Reads in wire order: cube value, then the canDouble flag. The disabled reason and then the
     * help link are read only when canDouble is false; when it is true, both are empty strings and
     * nothing more is read for them.
     */
    public static final DoublingState readDoublingState(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readDoublingState");

        final int doublingValue = reader.readInt();
        boolean canDouble = reader.readBoolean();
        final String disabledReasonText = canDouble ? "" : reader.readString();
        final String disabledHelpLink = !canDouble ? reader.readString() : "";
        // A presence flag comes first. false gives null and reads nothing more; true reads the
        // value, so the pair true,false yields Boolean.FALSE.
        Boolean ownerColor = reader.readBoolean() ? Boolean.valueOf(reader.readBoolean()) : null;

        return new DoublingState(doublingValue, canDouble, disabledReasonText, disabledHelpLink, ownerColor);
    }

    /**
     * The common header is read first (mode type, timestamp, category, variant), and the
     * mode-specific fields follow it.
     */
    public static final GameMode readGameMode(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readMode");
        ModeType modeType = readGameModeType(reader);
        long timestamp = reader.readLong();
        Currency category = readGameCategory(reader);
        ZalnovioVariant variant = readGameType(reader);

        GameMode mode;
        switch (modeType) {
            case MATCH:
                // Java evaluates arguments left to right, so argument order is the read order.
                // Reordering them would misread the stream.
                mode = new MatchMode(
                        readMatchType(reader),
                        reader.readLong(),
                        reader.readLong(),
                        reader.readBoolean(),
                        reader.readInt(),

                        timestamp,
                        category,
                        variant,
                null);
                break;
            case CASH_GAME:
                mode = new CashGameMode(
                        reader.readLong(),
                        reader.readInt(),
                        reader.readBoolean(),
                        reader.readBoolean(),
                        reader.readBoolean(),
                        timestamp,
                        category,
                        variant,
                null);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return mode;
    }

    /**
     * Like the three code readers below, this accepts only the ints 0 and 1; any other value
     * throws IllegalStateException.
     */
    private static final ZalnovioVariant readGameType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameType");

        switch (reader.readInt()) {
            case 0:
                return ZalnovioVariant.ZALNOVIO;
            case 1:
                return ZalnovioVariant.NARDE;
            default:
                throw new IllegalStateException();
        }
    }

    private static final MatchType readMatchType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readMatchType");

        switch (reader.readInt()) {
            case 0:
                return MatchType.FPTP;
            case 1:
                return MatchType.FREEZEOUT;
            default:
                throw new IllegalStateException();
        }
    }

    private static final Currency readGameCategory(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameCategory");

        switch (reader.readInt()) {
            case 0:
                return Currency.PLAY_MONEY;
            case 1:
                return Currency.REAL_MONEY;
            default:
                throw new IllegalStateException();
        }
    }

    private static final ModeType readGameModeType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameModeType");

        switch (reader.readInt()) {
            case 0:
                return ModeType.CASH_GAME;
            case 1:
                return ModeType.MATCH;
            default:
                throw new IllegalStateException();
        }
    }
    /**
     * One player of the board snapshot: name, tier (Tier ordinal), match points and avatar id, in
     * that order. The colour is not sent; the caller knows which side it reads.
     * The values land in PlayerState as isReady = isWhite, status = tier, points = match points
     * and timeLeft = avatar id, which is how MatchSnapshot reads them.
     */
    public static final PlayerState readPlayerState(PacketReader reader, boolean isWhite) {
        String name = reader.readString();
        Tier tier = Tier.values()[reader.readInt()];
        int points = reader.readInt();
        int avatar = reader.readInt();
        return new PlayerState(isWhite, name, tier, points, avatar, false);
    }

    /**
     * Turn clock: the turn's whole length and what is left of it, both in milliseconds, then the
     * timebank's length and what is left of it, in seconds. The times become device-clock
     * instants here: the turn ends "left" ms from now and began "total" ms before its end.
     */
    public static final TurnTime readTurnTime(PacketReader reader) {
        long total = reader.readLong();
        long left = reader.readLong();
        int timebank = reader.readInt();
        int timebankLeft = reader.readInt();
        long end = System.currentTimeMillis() + left;
        return new TurnTime(end - total, end, timebank, timebankLeft);
    }

    /**
     * A checker's path: the number of points, then each point (1..24, 0 and 25 for off and bar in
     * the mover's terms) with a flag that is true where the step onto it hits a blot.
     */
    public static final Move readMove(PacketReader reader, boolean isWhite, Move.MoveType type) {
        int count = reader.readInt();
        @SuppressWarnings("unchecked")
        Pair<Integer, Boolean>[] path = new Pair[count];
        for (int i = 0; i < count; i++) {
            int point = reader.readInt();
            path[i] = new Pair<>(point, reader.readBoolean());
        }
        return new Move(type, isWhite, path);
    }

    /**
     * The dice and the tree of legal moves of a turn: both faces; the root node id and the nodes,
     * each with its id, the uses left on each die after it, and its edges (a move, whether it is
     * playable, the id of the node it leads to); then, only for a snapshot (fresh is false), the
     * ids of the nodes already walked; last the no-moves and must-confirm flags. The tree always
     * holds its root node, with no edges when there is no move.
     */
    public static final TurnMoveState readTurnMoveState(PacketReader reader, boolean isWhite, boolean fresh) {
        int face1 = reader.readInt();
        DicePair dice = new DicePair(new Die(face1, 0), new Die(reader.readInt(), 0));
        int root = reader.readInt();
        MoveOptions[] nodes = new MoveOptions[reader.readInt()];
        for (int i = 0; i < nodes.length; i++) {
            int id = reader.readInt();
            int uses1 = reader.readInt();
            int uses2 = reader.readInt();
            CheckerMove[] edges = new CheckerMove[reader.readInt()];
            for (int j = 0; j < edges.length; j++) {
                Move move = readMove(reader, isWhite, Move.MoveType.MOVE);
                boolean playable = reader.readBoolean();
                edges[j] = new CheckerMove(move, playable, reader.readInt());
            }
            nodes[i] = new MoveOptions(id, uses1, uses2, edges);
        }
        int[] done = new int[fresh ? 0 : reader.readInt()];
        for (int i = 0; i < done.length; i++) {
            done[i] = reader.readInt();
        }
        boolean noMoves = reader.readBoolean();
        MoveTree tree = new MoveTree(root, nodes);
        // The dice show the uses left at the root: one each, two each for a double.
        MoveOptions first = tree.findState(root);
        return new TurnMoveState(dice.withFaces(first.face1, first.face2), tree, done, noMoves, reader.readBoolean());
    }

    /** One side's rematch answer: 0 none yet, 1 yes, 2 no. */
    public static final Answer readAnswer(PacketReader reader) {
        return Answer.values()[reader.readInt()];
    }

    /** How a round was won: 0 single, 1 gammon, 2 backgammon. */
    public static final GameResult readGameResult(PacketReader reader) {
        return GameResult.values()[reader.readInt()];
    }
}

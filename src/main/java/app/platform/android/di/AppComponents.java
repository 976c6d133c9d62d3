package app.platform.android.di;

import android.content.Context;
import app.connection.PacketReader;
import app.core.AppUtilsKt;
import app.flow.ServiceLocator;
import app.locator.ServiceLocatorKt;
import app.model.PlayerProfile;
import app.settings.options.Options;
import app.zalnovio.state.GameSyncRequest;
import app.chat.DicePair;
import app.zalnovio.state.Answer;
import app.zalnovio.state.CheckerMove;
import app.zalnovio.state.Die;
import app.zalnovio.state.GameResult;
import app.zalnovio.state.Move;
import app.zalnovio.state.MoveOptions;
import app.zalnovio.state.MoveTree;
import app.zalnovio.state.PlayerState;
import app.zalnovio.state.TurnMoveState;
import app.zalnovio.state.TurnTime;

/**
 * The services of the context's activity (the object ServiceLocatorKt.getServiceLocator gives, under the
 * names its callers ask for it by), and the login info that follows the user name in the
 * answers to a login (2), a registration (1) and the social logins.
 */
public final class AppComponents {
    private AppComponents() {
    }

    public static ServiceLocator getServices(Context context) {
        return ServiceLocatorKt.getServiceLocator(context);
    }

    public static ServiceLocator from(Context context) {
        return getServices(context);
    }

    public static ServiceLocator of(Context context) {
        return getServices(context);
    }

    public static ServiceLocator get(Context context) {
        return getServices(context);
    }

    public static ServiceLocator component(Context context) {
        return getServices(context);
    }

    public static ServiceLocator getComponent(Context context) {
        return getServices(context);
    }

    // Layout: game ids (count, then each), the profile as in 45, the two user options, the push token.
    public static GameSyncRequest readLoginInfo(PacketReader reader, String username) {
        long[] gameIds = new long[reader.readInt()];
        for (int i = 0; i < gameIds.length; i++) {
            gameIds[i] = reader.readLong();
        }
        PlayerProfile profile = new PlayerProfile(reader.readLong(), reader.readLong(), reader.readLong(), reader.readLong(),
                reader.readVarLong(), reader.readInt(), AppUtilsKt.readPlayerStatus(reader), reader.readBoolean(),
                reader.readInt(), reader.readVarLong());
        Options options = new Options(reader.readBoolean(), reader.readBoolean());
        return new GameSyncRequest(gameIds, profile, username, options, reader.readString());
    }

    // The game readers below follow the wire conventions of the rest of the protocol: enums as a
    // var-int ordinal, times as var-int seconds from now, arrays as a count then the items.

    // Layout: ready flag, user name, tier, points, seconds left, timed-out flag.
    public static PlayerState readPlayerState(PacketReader reader, boolean white) {
        return new PlayerState(reader.readBoolean(), reader.readString(), AppUtilsKt.readPlayerStatus(reader),
                reader.readInt(), reader.readInt(), reader.readBoolean());
    }

    // Layout: seconds to the turn's end, timebank seconds, timebank seconds left; the turn starts now.
    public static TurnTime readTurnTime(PacketReader reader) {
        long now = System.currentTimeMillis();
        long endTime = now + reader.readInt() * 1000L;
        return new TurnTime(now, endTime, reader.readInt(), reader.readInt());
    }

    public static Answer readAnswer(PacketReader reader) {
        return Answer.values()[reader.readInt()];
    }

    public static GameResult readGameResult(PacketReader reader) {
        return GameResult.values()[reader.readInt()];
    }

    // Layout: point count, then each point and its hit flag; the side is given by the caller.
    public static Move readMove(PacketReader reader, boolean white, Move.MoveType type) {
        kotlin.Pair[] path = new kotlin.Pair[reader.readInt()];
        for (int i = 0; i < path.length; i++) {
            path[i] = new kotlin.Pair<>(reader.readInt(), reader.readBoolean());
        }
        return new Move(type, white, path);
    }

    // Layout: the two dice faces, the move tree (id, then its options: index, count, move id and
    // the checker moves of each: move, playable flag, state id), the done states, then the double
    // and move done flags. The moves are of the given side.
    public static TurnMoveState readTurnMoveState(PacketReader reader, boolean white, boolean rolled) {
        DicePair dice = new DicePair(new Die(reader.readInt(), 0), new Die(reader.readInt(), 0));
        int treeId = reader.readInt();
        MoveOptions[] options = new MoveOptions[reader.readInt()];
        for (int i = 0; i < options.length; i++) {
            int index = reader.readInt();
            int count = reader.readInt();
            int moveId = reader.readInt();
            CheckerMove[] moves = new CheckerMove[reader.readInt()];
            for (int j = 0; j < moves.length; j++) {
                moves[j] = new CheckerMove(readMove(reader, white, Move.MoveType.MOVE), reader.readBoolean(), reader.readInt());
            }
            options[i] = new MoveOptions(index, count, moveId, moves);
        }
        int[] doneStates = new int[reader.readInt()];
        for (int i = 0; i < doneStates.length; i++) {
            doneStates[i] = reader.readInt();
        }
        return new TurnMoveState(dice, new MoveTree(treeId, options), doneStates, reader.readBoolean(), reader.readBoolean());
    }

    /**
     * The classic boards' bitmap: the five layers (bottom, edge, field, mid, top) drawn one over
     * another, in that order, from the top-left corner.
     */
    public static android.graphics.Bitmap composeBoard(android.graphics.Bitmap bottom, android.graphics.Bitmap edge, android.graphics.Bitmap field, android.graphics.Bitmap mid, android.graphics.Bitmap top) {
        android.graphics.Bitmap[] layers = {bottom, edge, field, mid, top};
        int width = 0;
        int height = 0;
        for (android.graphics.Bitmap layer : layers) {
            width = Math.max(width, layer.getWidth());
            height = Math.max(height, layer.getHeight());
        }
        android.graphics.Bitmap board = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(board);
        for (android.graphics.Bitmap layer : layers) {
            canvas.drawBitmap(layer, 0f, 0f, null);
        }
        return board;
    }

    /**
     * A game command's payload once its handler has run: nothing more is read from it, and the
     * reader lets go of the packet's bytes.
     */
    public static void releasePayload(Context context, PacketReader reader) {
        reader.buffer = new byte[0];
        reader.position = 0;
    }

    /**
     * The rest of a StartPlayingCommand (-113) payload: it carries nothing beyond the values the
     * command has read, so the payload is released.
     */
    public static void handleGameStart(Context context, PacketReader reader) {
        releasePayload(context, reader);
    }
}

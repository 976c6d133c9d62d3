package app.platform.android.di;

import android.content.Context;
import app.connection.PacketReader;
import app.core.AppUtilsKt;
import app.flow.ServiceLocator;
import app.locator.ServiceLocatorKt;
import app.model.PlayerProfile;
import app.settings.options.Options;
import app.zalnovio.state.GameSyncRequest;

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
}

/*
 * Maps service names to the app's concrete services: createService builds a new object for each
 * name it recognises and passes every other name to the superclass, while the typed getters fetch
 * services by those same names through getService and cast them. Most of the remaining getters are
 * aliases that forward to inherited or typed getters. For "sl.pro" it loads the bundled trust
 * store into memory and builds the protocol from it, and for "sl.gp_sh" it reads a verification
 * key from string resources, so both read from the activity. Checked I/O and security exceptions
 * thrown while building a service escape unchecked through sneakyThrow.
 */
package app.flow;

import com.gardeza.zalnovio.net.R;

import app.billing.GooglePaymentPlugin;
import app.billing.GoogleBillingService;
import app.billing.NoOpBillingListener;
import app.billing.PortalPlugin;
import app.core.services.AppServices;
import app.core.BaseApplication;
import app.core2.ActionRegistry;
import app.core2.ActivityHost;
import com.fenbeza.coreservices.Broadcasts;
import app.core2.AmbientService;
import app.core2.AppInfo;
import app.core2.BluetoothService;
import app.core2.CacheStore;
import app.core2.DataStore;
import app.core2.FontProvider;
import app.core2.FrameScheduler;
import app.core2.SettingsBase;
import app.core2.SettingsStore;
import app.game.service.PlayService;
import app.game.service.SoundPlayer;
import app.session2.CommandBus;
import app.session2.Session;
import app.core2.AuthSession;
import app.core2.Service;
import app.core2.TabbedOptions;
import app.game.service.GameSession;
import app.game.service.LobbyTypeController;
import app.net.ProtocolImpl;
import app.portal.ui.PortalHomeHandler;
import app.session2.SessionController;
import app.ui.StrictMap;
import game.packet.PacketRegistry;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Application service locator.
 */
public final class ServiceLocator extends app.game.service.ServiceLocator implements AppServices {
    /**
     * The name must be non-null. Each matched case returns a fresh instance, and a name with no
     * case here, such as "sl.o", falls through to super.createService.
     */
    @Override
    public Service createService(String serviceName) {
        try {
            Intrinsics.checkNotNullParameter(serviceName, "serviceName");
            switch (serviceName) {
                case "sl.sw":
                    return new MainScreen();
                case "sl.sn":
                    return new LobbyHolder();
                case "sl.er":
                    return new NoOpBillingListener();
                case "sl.gp_sh": {
                    String verificationKey;
                    // The key comes from the app's string resources and is handed to
                    // GoogleBillingService unchanged.
                    verificationKey = activity.getString(R.string.gp_verification_key);
                    Intrinsics.checkNotNullExpressionValue(verificationKey, "activity.getString(R.string.gp_verification_key)");
                    return new GoogleBillingService(verificationKey);
                }
                case "sl.cg":
                    return new ZalnovioConfig();
                case "sl.cs":
                    return new GooglePaymentPlugin();
                case "sl.cb":
                    return new SessionController((byte) 1);
                case "sl.pl":
                    // PortalPlugin gets a new empty StrictMap alongside the shared drawableAliases
                    // table.
                    return new PortalPlugin(new StrictMap<String, Integer>(), drawableAliases);
                case "sl.pro": {
                    // Reads the bundled trust store; it must be non-empty and fully available up front.
                    try (InputStream stream = activity.getResources().openRawResource(R.raw.truststore)) {
                    Intrinsics.checkNotNullExpressionValue(stream, "resources.openRawResource(R.raw.truststore)");
                    // available() is sampled once before any read; the check below compares it
                    // with the number of bytes actually read.
                    int available = stream.available();
                    // Initial capacity is 8192 bytes, or the reported size if that is larger.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                    byte[] chunk = new byte[8192];
                    // Reads in 8192-byte chunks until read returns -1; a 20000-byte store arrives
                    // as chunks of 8192, 8192 and 3616.
                    int read = stream.read(chunk);
                    while (read >= 0) {
                        buffer.write(chunk, 0, read);
                        read = stream.read(chunk);
                    }
                    byte[] store = buffer.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(store, "buffer.toByteArray()");
                    // Fails unless the read length equals the earlier available() value and is not
                    // zero: available 0 with 0 bytes read fails, and available 4096 with 6000
                    // bytes read fails too.
                    if (!(available == store.length && store.length != 0)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    // A new PacketRegistry is made for each ProtocolImpl built here.
                    PacketRegistry commandFactory = new PacketRegistry();
                    return new ProtocolImpl((byte) 1, commandFactory, store);
                    }
                }
            }
            return super.createService(serviceName);
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fixed table from image key to drawable resource id, shared by every PortalPlugin this class
     * builds. Several keys share one image: "ticket" and "tournament_ticket" map to the same
     * drawable, as do "avatarSupport" and "avatar0".
     */
    public static final StrictMap<String, Integer> drawableAliases = new StrictMap<>(
    new Pair<>("avatarSupport", R.drawable.player_avatar_0),
            new Pair<>("ticket", R.drawable.ticket),
            new Pair<>("tournament_ticket", R.drawable.ticket),
            new Pair<>("slot_ticket", R.drawable.slot_ticket),
            new Pair<>("cardBack", R.drawable.card_back),
            new Pair<>("mpcLink", R.drawable.loading_text_logo),
            new Pair<>("avatar0", R.drawable.player_avatar_0),
            new Pair<>("avatar1", R.drawable.player_avatar_1),
            new Pair<>("avatar2", R.drawable.player_avatar_2),
            new Pair<>("avatar3", R.drawable.player_avatar_3),
            new Pair<>("avatar4", R.drawable.player_avatar_4),
            new Pair<>("avatar5", R.drawable.player_avatar_5),
            new Pair<>("avatar6", R.drawable.player_avatar_6),
            new Pair<>("avatar7", R.drawable.player_avatar_7),
            new Pair<>("avatar8", R.drawable.player_avatar_8),
            new Pair<>("avatar9", R.drawable.player_avatar_9),
            new Pair<>("avatar10", R.drawable.player_avatar_10),
            new Pair<>("avatar11", R.drawable.player_avatar_11),
            new Pair<>("avatar12", R.drawable.player_avatar_12),
            new Pair<>("avatar13", R.drawable.player_avatar_13),
            new Pair<>("avatar14", R.drawable.player_avatar_14),
            new Pair<>("avatar15", R.drawable.player_avatar_15),
            new Pair<>("avatar16", R.drawable.player_avatar_16),
            new Pair<>("avatar17", R.drawable.player_avatar_17),
            new Pair<>("avatar18", R.drawable.player_avatar_18),
            new Pair<>("avatar19", R.drawable.player_avatar_19),
            new Pair<>("avatar20", R.drawable.player_avatar_20)
    );

    /**
     * The null check runs after super(activity), because the super call must come first, so the
     * superclass constructor receives the argument before it is checked.
     */
    public ServiceLocator(ActivityHost activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public LobbyHolder getLobbyHolder() {
        // "sl.sn" is created as a LobbyHolder in createService, so this cast holds for services
        // built there.
        return (LobbyHolder)getService("sl.sn");
    }

    @Override
    public AuthSession getAuthSession() {
        // Returns the GooglePaymentPlugin built for "sl.cs", typed as AuthSession.
        return (GooglePaymentPlugin)getService("sl.cs");
    }

    @Override
    public GoogleBillingService getBillingService() {
        return (GoogleBillingService)getService("sl.gp_sh");
    }

    @Override
    public TabbedOptions getTabbedOptions() {
        // "sl.o" matches no case in createService, so this service comes from super.createService.
        return (TabbedOptions)getService("sl.o");
    }

    @Override
    public PortalHomeHandler getPortalHandler() {
        return (PortalPlugin)getService("sl.pl");
    }

    @Override
    public GameSession getPortalSession() {
        // Returns the MainScreen built for "sl.sw", typed as GameSession.
        return (GameSession)getService("sl.sw");
    }

    @Override
    public LobbyTypeController getState() {
        // getState, getLobbyTypeController, getLobbyComponent, getLobby and dataStore all end at
        // the same "sl.sn" service.
        return getLobbyHolder();
    }

    // The same services under the names other callers read them by.
    public FrameScheduler getFrameScheduler() {
        return getScheduler();
    }

    public FrameScheduler getUiHandler() {
        return getScheduler();
    }

    public FrameScheduler handler() {
        return getScheduler();
    }

    public AppInfo getAppConfig() {
        return getConfig();
    }

    public AuthSession getNavigation() {
        return getAuthSession();
    }

    public AuthSession getAccount() {
        return getAuthSession();
    }

    public CommandBus getNavigation2() {
        return getCommandBus();
    }

    public CommandBus commandBus() {
        return getCommandBus();
    }

    public CommandBus getConnection() {
        return getCommandBus();
    }

    public CommandBus connection() {
        return getCommandBus();
    }

    public LobbyTypeController getLobbyTypeController() {
        return getState();
    }

    public LobbyHolder getLobbyComponent() {
        return getLobbyHolder();
    }

    public LobbyHolder getLobby() {
        return getLobbyHolder();
    }

    public DataStore dataStore() {
        return getLobbyHolder();
    }

    public <T extends Service> T lookup(String serviceName) {
        // T is inferred from the caller, so asking for the wrong type shows up as a
        // ClassCastException where the caller uses the result, not inside this method.
        return getService(serviceName);
    }

    public AmbientService getAmbientService() {
        return getMessages();
    }

    public ActivityHost getNavigator() {
        return activity;
    }

    public ActivityHost getActivity() {
        return activity;
    }

    public CacheStore getCacheStore() {
        return getSockets();
    }

    public CacheStore getTracker() {
        return getSockets();
    }

    public ActionRegistry getActionRegistry() {
        return getRequests();
    }

    public ActionRegistry getStorage() {
        return getRequests();
    }

    public BaseApplication<?> getCoreApplication() {
        // The activity's Application must extend BaseApplication, or this cast throws
        // ClassCastException.
        return (BaseApplication<?>) activity.getApplication();
    }

    public BaseApplication<?> getApplication() {
        return getCoreApplication();
    }

    public SettingsStore keyValueStorage() {
        return getPreferences();
    }

    public SettingsBase settings() {
        return getSettings();
    }

    public SoundPlayer sounds() {
        return getSoundPlayer();
    }

    public Broadcasts broadcasts() {
        return getBroadcasts();
    }

    public FrameScheduler frameScheduler() {
        return getScheduler();
    }

    public BluetoothService scheduler() {
        // Returns getTimers() under the name scheduler, unlike frameScheduler(), which returns
        // getScheduler().
        return getTimers();
    }

    public Session session() {
        return getSession();
    }

    public SoundPlayer soundPlayer() {
        return getSoundPlayer();
    }

    public PlayService getPlayManager() {
        return getPlayService();
    }

    /** The bundled fonts ("sl.fp") as a typeface source, for views that pick fonts by weight and style. */
    public app.graphics.TypefaceProvider getFonts() {
        // Converts the result of getDatabase() with AppUtilsKt.toSource on every call.
        return app.core.AppUtilsKt.toSource(getDatabase());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Keeps the selected lobby type, restores it from persistent settings on attach and writes it back
 * whenever it changes. Every registered listener is told of the value through a LobbyTypeChange.
 * Subclasses supply the game view and the refresh logic.
 */
package app.game.service;

import android.content.Context;

import app.zalnovio.state.ZalnovioVariant;
import app.core2.DataStore;
import app.core2.ServiceBase;
import app.core2.SettingsStore;
import app.game.join.JoinControllerOwner;
import app.ui.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class LobbyTypeController extends DataStore {

    /**
     * Listeners receive the variant each time setLobbyType runs, including when the value did not
     * change.
     */
    public final Observable<Function1<ZalnovioVariant, Unit>> lobbyTypeListeners = new Observable<>(null, 1);
    public ZalnovioVariant lobbyType = ZalnovioVariant.ZALNOVIO;
    public int pendingIndex = -1;
    public boolean loaded;

    /**
     * Resolved through PROPERTIES[0] each time it is read, and the value is cast to SettingsStore
     * at every use.
     */
    public final ServiceBase.ServiceDelegate persistentSettings = new ServiceBase.ServiceDelegate<>("sl.p_st");

    public abstract JoinControllerOwner getGameView();

    public LobbyTypeController() {
        new ServiceBase.ServiceDelegate<>("sl.pl");
    }

    /**
     * Property references used as delegate keys. Index 0 describes persistentSettings.
     */
    public static final KProperty[] PROPERTIES = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(LobbyTypeController.class, "persistentSettings", "getPersistentSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0)),
            Reflection.property1(new PropertyReference1Impl(LobbyTypeController.class, "portal", "getPortal()Lcom/fenbeza/coreapp/services/Portal;", 0))};

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The stored number is used as an index into ZalnovioVariant.values(), and the default 0
        // picks the first constant. Reordering the enum changes what saved values mean. A number
        // outside the range throws ArrayIndexOutOfBoundsException.
        ZalnovioVariant value = ZalnovioVariant.values()[((SettingsStore) persistentSettings.getValue(this, PROPERTIES[0])).getInt("BG_LOBBY_TYPE", 0)];

        // Goes through setLobbyType so listeners are told of the restored value even when it
        // equals the current one.
        setLobbyType(value);
    }

    /**
     * Stores a changed lobby type and passes the value to all listeners.
     */
    public final void setLobbyType(ZalnovioVariant value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Writing only on change keeps an unchanged value from being stored again. The ordinal is
        // saved, matching how onAttach reads it back.
        if (lobbyType != value) {
            lobbyType = value;
            ((SettingsStore) persistentSettings.getValue(this, PROPERTIES[0])).putInt("BG_LOBBY_TYPE", lobbyType.ordinal());
        }

        lobbyTypeListeners.dispatch(new LobbyTypeChange(value));
    }

    public abstract void refresh();
}

/*
 * Service that keeps the player's profile in an observable state and updates it from two inputs.
 * observeAccount sends a PingRequest through a QueryTask and replaces the state with each non-null
 * profile. It then saves the level to preferences, sets a ten-second cooldown and notifies level
 * listeners when the level changed. Retry-count messages arriving on the "sl.cb" CommandBus
 * replace only the retryCount of the stored profile. initialize must run before observeAccount or
 * complete, because both throw while context or commandBus are unset.
 */
package app.portal.ui;

import android.content.Context;

import app.core2.Service;
import app.core2.ServicesKt;
import app.core2.SettingsBase;
import app.locator.ServiceLocatorKt;
import app.model.PlayerProfile;
import app.net.packet.ProfileResponse;
import app.net.packet.RetryCountResponse;
import app.net.request.PingRequest;
import app.query.QueryTask;
import app.session2.CommandBus;
import app.ui.MutableState;
import app.ui.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty1;

public final class PortalService implements Service {
    public Context context;
    public CommandBus commandBus;
    /**
     * Holds epoch milliseconds ten seconds after the last accepted profile, and stays 0 until
     * observeAccount delivers one.
     */
    public long cooldownUntil;
    /**
     * These dependencies are fetched in initialize: "sl.sg" as a SettingsBase and "sl.cb" as a
     * CommandBus.
     */
    public final String[] serviceNames = {"sl.sg", "sl.cb"};
    public String loggedUserName = "";
    /**
     * Starting from PlayerProfile.DEFAULT gives the level comparison in observeAccount a previous
     * value even on the first fetch.
     */
    public final MutableState<PlayerProfile> pmLevelState = new MutableState<>(PlayerProfile.DEFAULT);
    /**
     * Each entry takes the new level; dispatch receives a LevelNotifier that calls a listener with
     * that level.
     */
    public final Observable<Function1<Integer, Unit>> levelListeners = new Observable<>(null, 1);
    /** The portal action waiting to run, if any; a match's end (MatchStartCommand) clears it. */
    public Object pending;

    public final void setPending(Object action) {
        this.pending = action;
    }

    /**
     * The callback may be null. It runs only for non-null profiles, after the state, the
     * preferences and cooldownUntil have been updated.
     */
    public final void observeAccount(final Function1<? super PlayerProfile, Unit> callback) {
        final Class<ProfileResponse> type = ProfileResponse.class;
        final KProperty1 property = AccountMetadataProperty.ACCOUNT_METADATA_PROPERTY;
        final class ProfileCallback extends Lambda<Unit> implements Function2<PingRequest, PlayerProfile, Unit> {
            ProfileCallback() {
                super(2);
            }

            @Override
            public Unit invoke(PingRequest request, PlayerProfile profile) {
                Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
                if(profile != null) {
                    final PortalService service = PortalService.this;
                    // Example: stored level 4 and fetched level 5 set the state, save 5 under
                    // "a.l_a" and dispatch to the listeners. A second fetch at level 5 updates the
                    // same things but skips the dispatch.
                    int lastLevel = service.pmLevelState.getValue().level;
                    service.pmLevelState.setValue(profile);
                    Context context = service.context;
                    // The state has already been replaced before this check, so a missing context
                    // throws after the new profile is already visible.
                    if(context != null) {
                        ServiceLocatorKt.getServiceLocator(context).getPreferences().putInt("a.l_a", profile.level);
                        service.cooldownUntil = System.currentTimeMillis() + 10000L;
                        if(lastLevel != profile.level) {
                            service.levelListeners.dispatch(new LevelNotifier(profile));
                        }
                        Function1<? super PlayerProfile, Unit> func = callback;
                        if(func != null) {
                            Unit unit = func.invoke(profile);
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        final ProfileCallback callback2 = new ProfileCallback();
        Context context = this.context;
        // Without a stored context this throws before any request is built.
        if (context != null) {
            new QueryTask<>(context, new PingRequest(), type, property, callback2);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public void complete() {
        // Throws an uninitialized-property exception when initialize has not stored a CommandBus.
        CommandBus bus = this.commandBus;
        if (bus != null) {
            final class OnPmLevelChangedReference extends Lambda<Unit> implements Function1<RetryCountResponse, Unit> {
                OnPmLevelChangedReference(PortalService service) {
                    super(1);
                }

                @Override
                public Unit invoke(RetryCountResponse p1) {
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    PortalService.onPmLevelChanged2(PortalService.this, p1);
                    return Unit.INSTANCE;
                }
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
    }

    @Override
    public String[] getServiceKeys() {
        return this.serviceNames;
    }

    @Override
    public void initialize(Context context, List<? extends Service> services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        this.context = context;
        Intrinsics.checkNotNullParameter(services, "$this$get");
        Intrinsics.checkNotNullParameter("sl.sg", "service");
        SettingsBase settings = (SettingsBase) ServicesKt.get(this, services, "sl.sg");
        Intrinsics.checkNotNullParameter(services, "$this$get");
        Intrinsics.checkNotNullParameter("sl.cb", "service");
        CommandBus bus = (CommandBus) ServicesKt.get(this, services, "sl.cb");

        this.commandBus = bus;
        // A null bus is stored before it is rejected, so commandBus stays null and complete throws
        // later as well.
        if(bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
        final class OnPmLevelChangedReference extends Lambda<Unit> implements Function1<RetryCountResponse, Unit> {
            OnPmLevelChangedReference(PortalService service) {
                super(1);
            }

            @Override
            public Unit invoke(RetryCountResponse p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                PortalService.onPmLevelChanged2(PortalService.this, p1);
                return Unit.INSTANCE;
            }
        }
        bus.subscribe(RetryCountResponse.class, new OnPmLevelChangedReference(this));
    }

    /**
     * Copies every field of the current profile into a new PlayerProfile and changes only
     * retryCount. The level stays the same, so this path never notifies level listeners.
     */
    public static void onPmLevelChanged2(final PortalService service, RetryCountResponse retryCountResponse) {
        PlayerProfile current = service.pmLevelState.getValue();
        service.pmLevelState.setValue(new PlayerProfile(current.coins, current.gems, current.experience, current.rating, current.streak, current.level, current.tier, current.verified, retryCountResponse.retryCount, current.expiresAt));
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

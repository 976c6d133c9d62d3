/*
 * Application base that keeps one service locator for each live ActivityHost activity. It records
 * in shared preferences whether the app was launched before, caches one CardRenderer per route id
 * and starts the auth, update and relaunch screens. Lifecycle callbacks registered in the
 * constructor append a locator from createService when a host activity is created. When that
 * activity is destroyed, they shut the locator's entries down and drop it, so get() returns the
 * locator of the most recently created host that is still alive. The launch state is read in
 * onCreate and is only stored when its ordinal is higher than the current one.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import app.cards.CardRenderer;
import app.portal.ui.PortalServices;
import app.core2.ActivityHost;
import app.core2.ServiceLocator;
import app.core2.Provider;
import app.core2.ServiceShutdown;
import app.settings.options.Portal;
import app.net.auth.UpdateInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseApplication<S extends PortalServices> extends Application implements Provider<S>, CardRenderer.Factory {
	// Must return a locator whose activity field is the given host; onActivityCreated checks this
	// right after appending it and throws otherwise.
	public abstract S createService(ActivityHost activityHost);

	// Declaration order matters: onCreate compares ordinals, so UNKNOWN < FIRST < SECONDARY, and
	// the stored number is that ordinal.
	public enum LaunchState {
		/** Launch state unknown */
		UNKNOWN,
		/** Application launched first time */
		FIRST,
		/** Application launched additionally */
		SECONDARY,
	}

	/** Tells whether the Espresso test framework is on the classpath. */
	public static final class EspressoCheck extends Lambda<Boolean> implements Function0<Boolean>
	{
		/**
		 * Shared stateless instance that isEspresso hands to LazyKt.lazy.
		 */
		static public final EspressoCheck INSTANCE = new EspressoCheck();

		@Override
		public Boolean invoke() {
			Object a;
			// Loading the class by name succeeds only when that test library is packaged; any
			// Throwable, such as ClassNotFoundException or a linkage error, becomes a
			// Result.Failure that the next check turns into false.
			try {
				Class.forName("android.support.test.espresso.Espresso");
				a = Boolean.TRUE;
			} catch (Throwable e) {
				a = ResultKt.createFailure(e);
			}
			if (a instanceof Result.Failure) {
				a = Boolean.FALSE;
			}
			return ((Boolean) a);
		}

		public EspressoCheck() {
			// Arity 0 for the Lambda base, matching Function0.
			super(0);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public static final class Launcher {

		/**
		 * setPackage keeps this implicit intent inside the app, and NEW_TASK lets a non-activity
		 * context such as the Application start it; the two booleans travel as the skipU and showL
		 * extras.
		 */
		public final void startAuthActivity(Context context, boolean skipUpdate, boolean showLogin) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intent intent = new Intent("app.action.ACTION_AUTH");
			intent.setPackage(context.getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("skipU", skipUpdate);
			intent.putExtra("showL", showLogin);
			context.startActivity(intent);
		}

		public Launcher(DefaultConstructorMarker marker) {}

		/**
		 * Fills defaults by bit mask: bit 4 of option turns sessionLogin into an empty string and
		 * bit 8 does the same for sessionPass, so nulls never reach the checks in restartApp.
		 * BaseUpdateActivity passes null, null and 12 (4|8), so both become empty and the relaunch
		 * carries no credentials.
		 */
		public static void launchWithDefaults$default(Launcher launcher, Context context, boolean skipUpdate, String sessionLogin, String sessionPass, int option) {
			launcher.restartApp(
					context,
					skipUpdate,
					(option & 4) != 0 ? "" : sessionLogin,
					(option & 8) != 0 ? "" : sessionPass
			);
		}

		public final void restartApp(Context context, boolean skipUpdate, String sessionLogin, String sessionPass) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(sessionLogin, "sessionLogin");
			Intrinsics.checkNotNullParameter(sessionPass, "sessionPass");
			// The package's launcher intent; checkNotNull throws if the app declares no launcher
			// activity.
			Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Intrinsics.checkNotNull(launchIntentForPackage);
			launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntentForPackage.putExtra("skipU", skipUpdate);
			// Credentials go along only when a password is present; an empty password leaves out
			// both useL and useP, even when a login is given.
			if (sessionPass.length() > 0) {
				launchIntentForPackage.putExtra("useL", sessionLogin);
				launchIntentForPackage.putExtra("useP", sessionPass);
			}
			context.startActivity(launchIntentForPackage);
		}

		public final void startUpdate(Context context, UpdateInfo updateInformation) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(updateInformation, "updateInformation");
			Intent intent = new Intent("app.action.ACTION_UPDATE");
			intent.setPackage(context.getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// BaseUpdateActivity.onCreate reads this u.i extra back with
			// UpdateInfo.companion.fromBundle.
			intent.putExtra("u.i", updateInformation.toBundle());
			context.startActivity(intent);
		}
	}

	public abstract void checkAuthorized(Function1<? super Boolean, Unit> result);

	public boolean initialized;
	/** Cleared when the user leaves the lobby with back (the lobby closes the task). */
	public boolean running = true;

	// Locators in creation order; the last entry belongs to the newest live host, which is what
	// get() returns.
	public final List<S> activeServices = new ArrayList();
	/** Set when the user turns on fingerprint login (EnableBiometricDialog). */
	public boolean biometricEnabled;
	/** Set when the current login came from the fingerprint prompt (BiometricCallback). */
	public boolean biometricLogin;

	public final void setMode(Portal value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.mode = value;
	}
	// Starts as Portal.EMPTY; setMode rejects null.
	public Portal mode = Portal.EMPTY;

	// Stateless launcher shared with BaseUpdateActivity.
	public static final Launcher launcher = new Launcher(null);

	public abstract int getDefaultId();

	@Override
	public void onCreate() {
		super.onCreate();
		Intrinsics.checkNotNullParameter(this, "context");
		SharedPreferences prefs = getSharedPreferences("settings_guest", MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026TH, Context.MODE_PRIVATE)");
		// A missing key reads as 0, so a first run and a stored 0 both yield FIRST.
		int stored = prefs.getInt("k_ca.ls", 0);
		LaunchState state;
		// Trace: a first run reads 0, gets FIRST (ordinal 1) and writes 1; the next process reads
		// 1, gets SECONDARY and writes 2; later runs read 2, which the default branch maps through
		// values()[2] back to SECONDARY.
		switch (stored)
		{
			case 0: state = LaunchState.FIRST; break;
			case 1: state = LaunchState.SECONDARY; break;
			default: {
				state = LaunchState.values()[stored];
			}
		}
		// launchState starts as UNKNOWN (ordinal 0), so a FIRST or SECONDARY result is adopted and
		// its ordinal, not the raw stored number, is written back.
		if (state.ordinal() > launchState.ordinal()) {
			launchState = state;
			Intrinsics.checkNotNullParameter(this, "context");
			SharedPreferences prefs2 = getSharedPreferences("settings_guest", Context.MODE_PRIVATE);
			Intrinsics.checkNotNullExpressionValue(prefs2,
					"context.getSharedPrefere\u2026TH, Context.MODE_PRIVATE)");
			SharedPreferences.Editor editor = prefs2.edit();
			Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
			editor.putInt("k_ca.ls", launchState.ordinal());
			// apply writes asynchronously, so the value may not be on disk yet when onCreate
			// returns.
			editor.apply();
		}
		Intrinsics.checkNotNullParameter(this, "app");
	}

	public BaseApplication() {
		// Sets the wlog.logLevel system property for the whole process before onCreate runs.
		System.setProperty("wlog.logLevel", "info");
		// Registered in the constructor, so the callbacks are in place before the first activity
		// is created.
		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				Intrinsics.checkNotNullParameter(activity, "activity");
				if (!(activity instanceof ActivityHost)) {
					return;
				}
				// Only ActivityHost activities get a locator; appending makes it the one get()
				// returns.
				activeServices.add(createService((ActivityHost) activity));
				// The services created last must belong to this activity
				if (get().activity != activity) {
					String simpleName = get().activity.getClass().getSimpleName();
					Intrinsics.checkNotNullExpressionValue(simpleName, "services.activity.javaClass.simpleName");
					throw new IllegalStateException(simpleName);
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				Intrinsics.checkNotNullParameter(activity, "activity");
				if (!(activity instanceof ActivityHost)) {
					return;
				}
				// Linear search by activity identity; the method returns right after removing the
				// match, so the iterator is never advanced after the list changes.
				Iterator<S> iterator = activeServices.iterator();
				while (iterator.hasNext()) {
					ServiceLocator services = iterator.next();
					if (services.activity == activity) {
						if (!activeServices.remove(services)) {
							throw new IllegalArgumentException("Failed requirement.");
						}
						// Each entry of the locator's services map is passed to
						// ServiceShutdown.instance, and the map is then emptied, so the dropped
						// locator keeps no entries.
						services.services.forEachEntry(ServiceShutdown.instance);
						services.services.clear();
						if (activity instanceof MainActivity) {
							// Destroying MainActivity also sends the ca.a_ar broadcast from the
							// application context.
							BaseApplication.this.sendBroadcast(new Intent("ca.a_ar"));
						}
						return;
					}
				}
				// Reached only when a destroyed ActivityHost has no locator, meaning
				// onActivityCreated never registered it.
				throw new NoSuchElementException("Collection contains no element matching the predicate.");
			}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityResumed(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

			@Override
			public void onActivityStarted(Activity activity) {
				Intrinsics.checkNotNullParameter(activity, "activity");
			}

			@Override
			public void onActivityStopped(Activity activity) {}
		});
	}

	// Computed on first access to its value and then cached; the default mode of LazyKt.lazy
	// synchronizes that first computation.
	public final Lazy<Boolean> isEspresso = LazyKt.lazy(EspressoCheck.INSTANCE);

	@Override
	public S get() {
		activeServices.isEmpty();

		// Needs at least one live host, since Kotlin's last throws NoSuchElementException on an
		// empty list.
		return (S) kotlin.collections.CollectionsKt.last(activeServices);
	}

	public LaunchState launchState = LaunchState.UNKNOWN;
	// One renderer per route id, created on demand and kept for the life of the application.
	public final SparseArray<CardRenderer> clientsById = new SparseArray();
	@Override
	public CardRenderer create(int route) {
		// -1 selects the default route, so create(-1) and create(getDefaultId()) return the same
		// renderer.
		if (route == -1)
			route = getDefaultId();

		if (clientsById.indexOfKey(route) < 0)
		{
			// reversed is set to false only when the renderer is first made; later calls return
			// the cached object untouched.
			CardRenderer client = new CardRenderer(this, route);
			client.reversed = false;
			clientsById.put(route, client);
		}
		CardRenderer result = clientsById.get(route);
		Intrinsics.checkNotNull(result);
		return result;
	}
}

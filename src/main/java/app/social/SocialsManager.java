/*
 * A service that connects the social providers to the app's settings, command bus and UI
 * scheduler. initialize must run first. It stores the context and the three dependencies found by
 * the keys in serviceNames, builds the three providers, syncs the three checked flags from
 * settings and subscribes to HttpCommand; complete drops that subscription. Each HttpCommand is
 * then forwarded, after a delay on the UI scheduler, to a SocialsCommandHandler.
 */
package app.social;

import android.content.Context;

import app.core2.FrameScheduler;
import app.core2.Service;
import app.core2.ServicesKt;
import app.core2.SettingsStore;
import app.network.command.HttpCommand;
import app.session2.CommandBus;
import app.social.facebook.FacebookProvider;
import app.social.twitter.TwitterProvider;
import app.social.vk.VkPoster;
import app.ui.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class SocialsManager implements Service {
	/**
	 * Keys of the services this one depends on; initialize looks each one up by the same string.
	 */
	public final String[] serviceNames = {"sl.p_st", "sl.cb", "sl.ut"};
	public Context context;
	public SettingsStore settings;

	@Override
	public String[] getServiceKeys() {
		return serviceNames;
	}

	public CommandBus commandBus;
	public FrameScheduler uiThread;
	/**
	 * The sync action singletons are dispatched here when a checked flag changes; TwitterSyncTask
	 * also dispatches here.
	 */
	public final Observable<Function0<Unit>> actionQueue = new Observable<>(null, 1);

	/**
	 * Throws if initialize has not set uiThread yet. Otherwise it schedules a
	 * SocialsCommandHandler for the command after a delay of 200, so the command is handled later
	 * on the scheduler and not inside the bus callback.
	 */
	public static final void handleDelayed(SocialsManager manager, HttpCommand httpCommand) {
		FrameScheduler frameScheduler = manager.uiThread;
		if (frameScheduler == null) {
			Intrinsics.throwUninitializedPropertyAccessException("uiThread");
			throw null;
		}
		frameScheduler.postDelayed(200L, new SocialsCommandHandler(manager, httpCommand));
	}

	/**
	 * All three flags start true, which is also the default read back from settings.
	 */
	public boolean facebookChecked = true;
	public FacebookProvider facebookProvider;
	public boolean twitterChecked = true;
	public TwitterProvider twitterProvider;
	public boolean vkChecked = true;
	public VkPoster vkProvider;

	@Override
	public void initialize(Context context, List<? extends Service> services) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(services, "services");
		this.context = context;
		settings = (SettingsStore)get(services, "sl.p_st");
		commandBus = (CommandBus)get(services, "sl.cb");
		uiThread = (FrameScheduler)get(services, "sl.ut");
		// The context is stored before the providers are built, because each provider's
		// constructor reads it through getContext.
		facebookProvider = new FacebookProvider(this);
		vkProvider = new VkPoster(this);
		twitterProvider = new TwitterProvider(this);
		SettingsStore settings = this.settings;
		if (settings == null) {
			Intrinsics.throwUninitializedPropertyAccessException("settings");
			throw null;
		}
		// When the stored value differs from the current flag, the flag is updated, written back
		// and the matching sync action dispatched. With FB_CHECKED stored as false,
		// facebookChecked goes from true to false, false is stored again and FbSyncAction is
		// dispatched. With nothing stored, the default true matches and nothing happens.
		boolean getFb = settings.getBoolean("FB_CHECKED", true);
		boolean bl = facebookChecked;
		facebookChecked = getFb;
		if (bl != getFb) {
			settings.putBoolean("FB_CHECKED", getFb);
			actionQueue.dispatch(FbSyncAction.INSTANCE);
		}
		getFb = settings.getBoolean("TW_CHECKED", true);
		bl = twitterChecked;
		twitterChecked = getFb;
		if (bl != getFb) {
			settings.putBoolean("TW_CHECKED", getFb);
			actionQueue.dispatch(TwSyncAction.INSTANCE);
		}
		getFb = settings.getBoolean("VK_CHECKED", true);
		bl = vkChecked;
		vkChecked = getFb;
		if (bl != getFb) {
			settings.putBoolean("VK_CHECKED", getFb);
			actionQueue.dispatch(VkSyncAction.INSTANCE);
		}
		CommandBus commandBus = this.commandBus;
		if (commandBus == null) {
			Intrinsics.throwUninitializedPropertyAccessException("commandBus");
			throw null;
		}
		// A function reference to handleDelayed bound to this manager, so the bus can call it with
		// each HttpCommand.
		final class DelayedHttpCommandHandler extends FunctionReference implements Function1 {
			@Override public Object invoke(Object p1) { return invoke((HttpCommand) p1); }
			public Unit invoke(HttpCommand httpCommand) {
				Intrinsics.checkNotNullParameter(httpCommand, "p1");
				SocialsManager.handleDelayed((SocialsManager) receiver, httpCommand);
				return Unit.INSTANCE;
			}

			public DelayedHttpCommandHandler(SocialsManager manager) {
				super(1, manager, SocialsManager.class, "handleDelayed", "handleDelayed(Lcom/fenbeza/network/http/InHttpCommand;)V", 0);
			}
		}
		commandBus.subscribe(HttpCommand.class, new DelayedHttpCommandHandler(this));
	}

	/**
	 * Delegates the lookup by key to ServicesKt.get; the result is generic, so the caller's cast
	 * decides its type.
	 */
	public <T> T get(List<? extends Service> services, String service) {
		Intrinsics.checkNotNullParameter(services, "$this$get");
		Intrinsics.checkNotNullParameter(service, "service");
		return ServicesKt.get(this, services, service);
	}

	/**
	 * Throws if called before initialize has set the context.
	 */
	public final Context getContext() {
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		return context;
	}

	@Override
	public void complete() {
		CommandBus commandBus = this.commandBus;
		if (commandBus == null) {
			Intrinsics.throwUninitializedPropertyAccessException("commandBus");
			throw null;
		}
		// A fresh reference carrying the same receiver, name and signature as the one subscribed
		// in initialize; which subscription it removes depends on how CommandBus compares
		// handlers.
		final class DelayedHttpCommandRegistrar extends FunctionReference implements Function1 {
			@Override public Object invoke(Object p1) { return invoke((HttpCommand) p1); }
			public Unit invoke(HttpCommand httpCommand) {
				Intrinsics.checkNotNullParameter(httpCommand, "p1");
				SocialsManager.handleDelayed((SocialsManager) receiver, httpCommand);
				return Unit.INSTANCE;
			}

			public DelayedHttpCommandRegistrar(SocialsManager manager) {
				super(1, manager, SocialsManager.class, "handleDelayed", "handleDelayed(Lcom/fenbeza/network/http/InHttpCommand;)V", 0);
			}
		}
		// Removes the forwarding to handleDelayed that the start registered.
		commandBus.unsubscribe(new DelayedHttpCommandRegistrar(this));
	}
	// The providers as SocialsCommandHandler reads them.
	public final FacebookProvider getFbPoster() {
		return facebookProvider;
	}

	public final VkPoster getVkPoster() {
		return vkProvider;
	}

	public final TwitterProvider getTwPoster() {
		return twitterProvider;
	}
}

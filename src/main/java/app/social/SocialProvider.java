/*
 * Base for the social providers, holding the owning SocialsManager and the preferences store from
 * the service locator. The constructor calls getContext, which throws unless initialize has
 * already set the context.
 */
package app.social;

import app.core2.SettingsStore;
import app.locator.ServiceLocatorKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class SocialProvider {
	public final SocialsManager manager;
	public final SettingsStore settings;

	public SocialProvider(SocialsManager socialsManager) {
		Intrinsics.checkNotNullParameter(socialsManager, "socialsManager");
		this.manager = socialsManager;
		this.settings = ServiceLocatorKt.getServiceLocator(socialsManager.getContext()).getPreferences();
	}
}

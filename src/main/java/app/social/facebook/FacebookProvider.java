/*
 * A social provider with no behaviour of its own. Its null check runs only after the superclass
 * constructor has already used the manager to read the context.
 */
package app.social.facebook;

import app.social.SocialProvider;
import app.social.SocialsManager;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookProvider extends SocialProvider {

	public FacebookProvider(SocialsManager socialsManager) {
		super(socialsManager);
		Intrinsics.checkNotNullParameter(socialsManager, "socialsManager");
	}

}

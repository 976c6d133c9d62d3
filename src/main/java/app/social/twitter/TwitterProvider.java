package app.social.twitter;

import app.locator.ServiceLocatorKt;
import app.social.SocialProvider;
import app.social.SocialsManager;

import d0.k;
import d0.l;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TwitterProvider extends SocialProvider {

	public static final TwitterCompanion companion = new TwitterCompanion(null);
	public final k twitter;
	public d0.m.a twitterToken;

	/**
	 * Builds the client, then restores a saved token. The token is applied only when both key and
	 * secret were stored; otherwise twitterToken stays null.
	 */
	public TwitterProvider(SocialsManager socialsManager) {
		super(socialsManager);
		Intrinsics.checkNotNullParameter(socialsManager, "socialsManager");
		l factory = new l();
		d0.m.b configuration = e.b.b.a.a.t(factory.i);
		k twitter;
		// Reflection failures are rethrown as AssertionError, so the constructor fails instead of
		// returning without a client.
		try {
			twitter = l.f.newInstance(factory.i, configuration);
		} catch (InstantiationException e) {
			throw new AssertionError(e);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e);
		}
		twitter.d("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		this.twitter = twitter;
		String savedToken = this.settings.getString("TWEET_AUTH_TOKEN");
		String savedSecret = this.settings.getString("TWEET_AUTH_SECRET");
		d0.m.a token = null;
		if (savedToken != null && savedSecret != null) {
			token = new d0.m.a(savedToken, savedSecret);
		}
		this.twitterToken = token;
		if (token != null) {
			Intrinsics.checkNotNullExpressionValue(this.twitter, "twitter");
			this.twitter.b(token);
		}
	}

	/**
	 * Persists both token parts, then posts TwitterSyncTask so actionQueue is dispatched from the
	 * UI thread.
	 */
	public static final void saveToken(TwitterProvider provider, d0.m.a token) {
		provider.settings.putString("TWEET_AUTH_TOKEN", token.f);
		provider.settings.putString("TWEET_AUTH_SECRET", token.g);
		ServiceLocatorKt.getServiceLocator(provider.manager.getContext()).getUiThread().post(new TwitterSyncTask(provider));
	}

	public static final class TwitterCompanion {
		public TwitterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
		}
	}
}

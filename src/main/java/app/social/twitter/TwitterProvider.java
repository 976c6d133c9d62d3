/*
 * Holds the library's Twitter client for the social manager, set up with the consumer credentials
 * and, when both saved parts are in settings, the access token saved earlier. saveToken stores a
 * new token's two parts under the same keys the constructor reads, then posts a TwitterSyncTask to
 * the scheduler so the manager's action queue is notified.
 */
package app.social.twitter;

import app.locator.ServiceLocatorKt;
import app.social.SocialProvider;
import app.social.SocialsManager;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TwitterProvider extends SocialProvider {

	public static final TwitterCompanion companion = new TwitterCompanion(null);
	public final Twitter twitter;
	public AccessToken twitterToken;

	public TwitterProvider(SocialsManager socialsManager) {
		super(socialsManager);
		Intrinsics.checkNotNullParameter(socialsManager, "socialsManager");
		TwitterFactory factory = new TwitterFactory();
		Twitter twitter = factory.getInstance();
		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		this.twitter = twitter;
		String savedToken = this.settings.getString("TWEET_AUTH_TOKEN");
		String savedSecret = this.settings.getString("TWEET_AUTH_SECRET");
		AccessToken token = null;
		// A token is restored only when both token and secret were stored; if either is missing,
		// the client has no access token and twitterToken stays null.
		if (savedToken != null && savedSecret != null) {
			token = new AccessToken(savedToken, savedSecret);
		}
		this.twitterToken = token;
		if (token != null) {
			Intrinsics.checkNotNullExpressionValue(this.twitter, "twitter");
			this.twitter.setOAuthAccessToken(token);
		}
	}

	/**
	 * Stores the token and then the secret under the keys the constructor reads back; the sync
	 * task is posted only after both writes.
	 */
	public static final void saveToken(TwitterProvider provider, AccessToken token) {
		provider.settings.putString("TWEET_AUTH_TOKEN", token.getToken());
		provider.settings.putString("TWEET_AUTH_SECRET", token.getTokenSecret());
		ServiceLocatorKt.getServiceLocator(provider.manager.getContext()).getScheduler().post(new TwitterSyncTask(provider));
	}

	public static final class TwitterCompanion {
		public TwitterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
		}
	}
}

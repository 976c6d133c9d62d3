/*
 * Trades an OAuth verifier for an access token through the provider's client. It stores the token
 * on the provider, sets it on the client and persists it through TwitterProvider.saveToken, which
 * also posts the sync task. Any exception, from the network call or later, ends the task quietly
 * with Unit.
 */
package app.social.twitter;

import app.network.command.fixed.UnknownCommand;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TwitterTokenFetcher extends Lambda<Unit> implements Function0<Unit> {
    public final TwitterProvider provider;
    public final UnknownCommand request;
    public final String verifier;

    @Override
    public Unit invoke() {
        try {
            // The exchange uses the request token the client holds from an earlier authorization
            // step, so it can succeed only after that step.
            AccessToken accessToken = provider.twitter.getOAuthAccessToken(verifier);
            TwitterProvider twitterProvider = provider;
            twitterProvider.twitterToken = accessToken;
            Twitter twitter = twitterProvider.twitter;
            Intrinsics.checkNotNullExpressionValue(twitter, "twitter");
            twitter.setOAuthAccessToken(provider.twitterToken);
            TwitterProvider owner = provider;
            Intrinsics.checkNotNullExpressionValue(accessToken, "aToken");
            TwitterProvider.saveToken(owner, accessToken);
            // getClass only checks that request is not null.
            request.getClass();
            // the NullPointerException thrown here is swallowed by the catch below
            throw null;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }

    public TwitterTokenFetcher(TwitterProvider twitterProvider, String str, UnknownCommand inHttpCommand) {
        super(0);
        provider = twitterProvider;
        verifier = str;
        request = inHttpCommand;
    }
}

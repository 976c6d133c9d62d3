/*
 * Fetches a text through GetTermsUrlCommand and shows it in a TermsDialog under the given title.
 * The constructor reads the app type from config. addContent resolves the current language, takes
 * the endpoint from preferences and runs the command. ResultForwarder passes the response text to
 * the callback, which posts to the scheduler; there the dialog is added only if the main fragment
 * is still attached, and the transition finishes either way.
 */
package auth.screen.transition;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core2.ServicesKt;
import app.settings.options.Language;
import app.locator.ServiceLocatorKt;
import app.network.command.url.GetTermsUrlCommand;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.dialogs.TermsDialog;
import app.anim.config.BundleBuilder;

public final class LanguageRequestTransition extends BaseScreenTransition {
    public final String title;
    public final String request;
    public final String appType;

    public LanguageRequestTransition(AuthNavigator authNavigator, String title, String request) {
        super(authNavigator, new AnimationPair(R.anim.dialog_in, 0, 2));

        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(request, "request");

        this.title = title;
        this.request = request;

        // Read once at construction, so later config changes do not affect this transition.
        this.appType = ServiceLocatorKt.getServiceLocator(this.appComponent).getConfig().appType;
    }

    @Override public void addContent() {
        String appType = this.appType;
        String request = this.request;
        Language language = ServiceLocatorKt.getServiceLocator(appComponent).getAppServices().getLanguage();
        Function1<String, Unit> callback = new Function1<String, Unit>() {
            @Override public Unit invoke(String s) {
                // A null response becomes empty text, so the dialog still opens, with an empty
                // body.
                String text = s == null ? "" : s;
                // Fragment work is moved onto the scheduler rather than done inside the command
                // callback.
                ServiceLocatorKt.getServiceLocator(appComponent).getScheduler().post(() -> {
                    // If the main fragment is no longer added, no transaction is committed.
                    if (LanguageRequestTransition.this.mainScreen.isAdded()) {
                        FragmentManager fragmentManager = LanguageRequestTransition.this.mainScreen.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "mainFragment.childFragmentManager");
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");

                        AnimationPair animation = LanguageRequestTransition.this.animation;
                        transaction.setCustomAnimations(animation.enterAnim, animation.exitAnim);

                        String title = LanguageRequestTransition.this.title;
                        Intrinsics.checkNotNullParameter(title, "title");
                        Intrinsics.checkNotNullParameter(text, "text");
                        TermsDialog termsDialog = new TermsDialog();
                        Bundle bundle = new Bundle();
                        Intrinsics.checkNotNullParameter(bundle, "bundle");
                        Intrinsics.checkNotNullParameter(bundle, "bundle");
                        Intrinsics.checkNotNullParameter(bundle, "$receiver");
                        BundleBuilder.putString(bundle, "key.title", title);
                        BundleBuilder.putString(bundle, "key.text", text);
                        termsDialog.setArguments(bundle);
                        transaction.add(R.id.auth_screens_root, termsDialog, "INNER_DIALOG");

                        transaction.commit();
                    }
                    // Runs on both branches, so the transition ends whether or not the dialog was
                    // shown.
                    LanguageRequestTransition.this.finish();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Polish falls back to English
        Language language2 = language == Language.PL ? Language.EN : language;
        // Endpoint is the TERMS_URL preference, or the built-in default when it is unset.
        String url = ServiceLocatorKt.getServiceLocator(appComponent).getPreferences().getStringOrDefault("TERMS_URL", "https://downloads.example/dwnld.php");
        // The request carries the locale of the mapped language, so for PL the EN locale is sent.
        ServicesKt.executeCommand(new GetTermsUrlCommand(url, appType, request, language2.locale), new ResultForwarder(callback));
    }
}

/*
 * Handles the result of a biometric prompt for the login screen. On success it reads two stored
 * strings from the fragment's credentialsStorage, fills the login and password inputs, marks the
 * core application as a biometric login, and clicks the login button. Both success and error shut
 * down the executor passed in at construction.
 */
package app.auth.register;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
  public final LoginFragment fragment;
  public final ExecutorService executor;

  @Override
  public void onAuthenticationError(int errCode, CharSequence errString) {
    Intrinsics.checkNotNullParameter(errString, "errString");
    this.executor.shutdown();
  }

  @Override
  public void onAuthenticationFailed() {
  }

  @Override
  public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    Intrinsics.checkNotNullParameter(result, "result");
    // View.post queues the work to run on the UI thread, where the input views may be changed.
    this.fragment.getLoginInput2().post(new Runnable() {
      @Override
      public final void run() {
        AuthSession authSession;
        authSession = BiometricCallback.this.fragment.credentialsStorage;
        if (authSession == null) {
          // Reached when credentialsStorage was never assigned; this throws before any input is
          // touched.
          Intrinsics.throwUninitializedPropertyAccessException("credentialsStorage");
          throw null;
        } else {
          // fill in the stored credentials and log in with them
          String username = authSession.getPreferences().getString("k.cr_bl");
          // Throws if getString returns null for either key, so the inputs are never filled with
          // null.
          Intrinsics.checkNotNull(username);
          String password = authSession.getPreferences().getString("k.cr_bp");
          Intrinsics.checkNotNull(password);
          BiometricCallback.this.fragment.getLoginInput2().setText(username);
          BiometricCallback.this.fragment.getPasswordInput2().setText(password);
          Context context = BiometricCallback.this.fragment.getLoginButton2().getContext();
          Intrinsics.checkNotNullExpressionValue(context, "loginButton.context");
          // The flag is set before performClick so that code run by the click can read it.
          ServiceLocatorKt.getCoreApplication(context).biometricLogin = true;
          BiometricCallback.this.fragment.getLoginButton2().performClick();
        }
      }
    });
    // Shutdown happens right after posting and does not wait for the posted work; a failed attempt
    // leaves the executor running.
    this.executor.shutdown();
  }

  public BiometricCallback(LoginFragment fragment, ExecutorService executor) {
    this.fragment = fragment;
    this.executor = executor;
  }
}

package app.auth.register;

import app.graphics.ViewExtensionsKt;
import app.model.Credentials;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Password-check callback bound to a RegisterFragment. It stores username and password results in
 * checkState, then shows one password status.
 */
public final class PasswordCheckHandler extends FunctionReference implements Function2 {
  public PasswordCheckHandler(RegisterFragment registerFragment) {
    super(2, registerFragment, RegisterFragment.class, "onPasswordCheck", "onPasswordCheck([Ljava/lang/String;Lcom/fenbeza/coreapp/protocol/data/CheckPasswordResult;)V", 0);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    invoke((String[]) obj, (Credentials) obj2);
    return Unit.INSTANCE;
  }

  public final void invoke(String[] p1, Credentials p2) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    RegisterFragment fragment = (RegisterFragment) this.receiver;
    // A null outcome changes neither the state nor the status.
    if (p2 != null) {
      RegisterFragment.CheckState state = fragment.checkState;
      state.passwordValid = p2.rememberMe;
      state.passwordWeak = !p2.autoLogin;
      // Shortness is decided here, not by the check. "abc12" (5 characters) counts as short even
      // when marked valid.
      state.passwordShort = p2.password.length() < 6;
      String username = p2.username;
      Intrinsics.checkNotNullParameter(username, "<set-?>");
      state.username = username;
      String password = p2.password;
      Intrinsics.checkNotNullParameter(password, "<set-?>");
      state.password = password;
      // whether the checked values are still the ones in the inputs
      state.usernameChecked = Intrinsics.areEqual(ViewExtensionsKt.getTextString(fragment.getUsernameInput()), p2.username);
      state.passwordChecked = Intrinsics.areEqual(ViewExtensionsKt.getTextString(fragment.getPasswordInput()), p2.password);
      RegisterFragment.CheckState current = fragment.checkState;
      // Priority is short, then invalid, then weak. Only a valid, strong password of 6 or more
      // characters shows the valid status.
      if (current.passwordShort) {
        fragment.showFieldError(fragment.getPasswordStatus(), R.string.menu_register_pass_short, fragment.getPasswordInput());
      } else {
        if (current.passwordValid) {
          if (current.passwordWeak) {
            fragment.showFieldError(fragment.getPasswordStatus(), R.string.menu_register_pass_weak, fragment.getPasswordInput());
          } else {
            fragment.showFieldValid(fragment.getPasswordStatus(), fragment.getPasswordInput());
          }
        } else {
          fragment.showFieldError(fragment.getPasswordStatus(), R.string.menu_register_pass_invalid, fragment.getPasswordInput());
        }
        // The input is redrawn only when the password is not short.
        fragment.getPasswordInput().invalidate();
      }
    }
  }
}

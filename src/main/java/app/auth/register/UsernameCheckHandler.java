/*
 * Function reference bound to a RegisterFragment that applies a username check result. It copies
 * the validity and availability flags and the checked name into the shared checkState. It records
 * whether the input still holds that name, then shows one status on the username field. A null
 * result is ignored.
 */
package app.auth.register;

import app.graphics.ViewExtensionsKt;
import app.model.LoginInfo;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class UsernameCheckHandler extends FunctionReference implements Function2 {
  public UsernameCheckHandler(RegisterFragment registerFragment) {
    super(2, registerFragment, RegisterFragment.class, "onUsernameChecked", "onUsernameChecked(Ljava/lang/String;Lcom/fenbeza/coreapp/protocol/data/CheckUsernameResult;)V", 0);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    invoke((String) obj, (LoginInfo) obj2);
    return Unit.INSTANCE;
  }

  public final void invoke(String p1, LoginInfo p2) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    RegisterFragment fragment = (RegisterFragment) this.receiver;
    // A null result leaves checkState and the field untouched.
    if (p2 != null) {
      RegisterFragment.CheckState state = fragment.checkState;
      state.usernameValid = p2.rememberMe;
      state.usernameAvailable = p2.autoLogin;
      String username = p2.username;
      Intrinsics.checkNotNullParameter(username, "<set-?>");
      state.username = username;
      // whether the checked name is still the one in the input
      fragment.checkState.usernameChecked = Intrinsics.areEqual(ViewExtensionsKt.getTextString(fragment.getUsernameInput()), p2.username);
      // The length check uses the name just copied from the result: "ab" is below 3 and gets the
      // short error.
      if (fragment.checkState.username.length() < 3) {
        fragment.showFieldError(fragment.getUsernameStatus(), R.string.menu_register_pass_short, fragment.getUsernameInput());
      } else {
        RegisterFragment.CheckState current = fragment.checkState;
        // Invalid takes precedence over taken; only a valid and available name is shown as valid.
        if (current.usernameValid) {
          if (current.usernameAvailable) {
            fragment.showFieldValid(fragment.getUsernameStatus(), fragment.getUsernameInput());
          } else {
            fragment.showFieldError(fragment.getUsernameStatus(), R.string.menu_register_nick_taken, fragment.getUsernameInput());
          }
        } else {
          fragment.showFieldError(fragment.getUsernameStatus(), R.string.menu_register_nick_invalid, fragment.getUsernameInput());
        }
      }
    }
  }
}

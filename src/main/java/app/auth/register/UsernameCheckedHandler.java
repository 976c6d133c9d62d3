/*
 * Applies a username check result to a ChooseNameFragment. It copies the result's two flags and
 * username into usernameState, records whether the field still shows that username, and sets the
 * status text to match. A null result leaves both the state and the views unchanged.
 */
package app.auth.register;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardeza.zalnovio.net.R;

import app.model.LoginInfo;
import app.anim.config.ResourceContextsKt;
import app.graphics.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UsernameCheckedHandler extends FunctionReferenceImpl implements Function2 {
    public UsernameCheckedHandler(ChooseNameFragment chooseNameFragment) {
        super(2, chooseNameFragment, ChooseNameFragment.class, "onUsernameChecked", "onUsernameChecked(Ljava/lang/String;Lcom/fenbeza/coreapp/protocol/data/CheckUsernameResult;)V", 0);
    }

    @Override
    public Unit invoke(Object obj, Object obj2) {
        String str = (String) obj;
        LoginInfo result = (LoginInfo) obj2;
        Intrinsics.checkNotNullParameter(str, "p1");
        ChooseNameFragment fragment = (ChooseNameFragment) this.receiver;
        fragment.getClass();
        if (result != null) {
            ChooseNameFragment.UsernameState usernameState = fragment.usernameState;
            // rememberMe is stored as valid and autoLogin as available.
            usernameState.valid = result.rememberMe;
            usernameState.available = result.autoLogin;
            String str2 = result.username;
            Intrinsics.checkNotNullParameter(str2, "<set-?>");
            usernameState.nickname = str2;
            // If the user has typed again before this answer arrives, matchesInput becomes false,
            // and the confirm button will not submit that name.
            fragment.usernameState.matchesInput = Intrinsics.areEqual(ViewExtensionsKt.getStringText(fragment.getUsernameEdit()), result.username);
            // Messages are chosen in this order: a name under 3 characters, such as "ab", gets the
            // short message even when flagged valid and available. Next comes the invalid message,
            // then the taken message. Only a valid, available name of 3 or more characters gets
            // the green ok text.
            if (fragment.usernameState.nickname.length() < 3) {
                fragment.showFieldError(fragment.getNickStatusText(), R.string.menu_register_pass_short, fragment.getUsernameEdit());
            } else {
                ChooseNameFragment.UsernameState usernameState2 = fragment.usernameState;
                if (usernameState2.valid) {
                    if (usernameState2.available) {
                        TextView textView = fragment.getNickStatusText();
                        EditText editText = fragment.getUsernameEdit();
                        Context context = textView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "textView.context");
                        ResourceContextsKt.animationContext(context);
                        int color = ContextCompat.getColor(context, R.color.green);
                        textView.setText(R.string.ok);
                        textView.setTextColor(color);
                        textView.setVisibility(0);
                        // clearColorFilter removes the orange tint that showFieldError may have
                        // set earlier.
                        editText.getBackground().clearColorFilter();
                    } else {
                        fragment.showFieldError(fragment.getNickStatusText(), R.string.menu_register_nick_taken, fragment.getUsernameEdit());
                    }
                } else {
                    fragment.showFieldError(fragment.getNickStatusText(), R.string.menu_register_nick_invalid, fragment.getUsernameEdit());
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Lets the user choose a nickname and send it as a registration request. Every edit of the
 * username field starts a check through UsernameCheckCache; UsernameCheckedHandler writes the
 * answer into usernameState and sets the status text. The confirm button submits only when that
 * state says the name is valid and available and still matches the field. submitNickname then
 * picks a request type from the account's login source and sends it on the command bus, while
 * onSocialRegister handles SocialLoginCommand events between onResume and onPause. onAttach must
 * run first, because it fills the service fields that every other method reads.
 */
package app.auth.register;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.fenbeza.coreapp.auth.views.ThinEditText;
import com.fenbeza.coreapp.queries.CallbackWrapper;
import com.gardeza.zalnovio.net.R;

import java.util.LinkedList;

import app.auth.flow.AuthNavigator;
import app.auth.flow.UsernameCheckCache;
import app.screen.BaseScreenFragment.ViewProperty;
import app.core2.CacheStore;
import app.core2.DataStore;
import app.locator.ServiceLocatorKt;
import app.net.auth.LoginError;
import app.net.auth.LoginResult;
import app.session2.CommandBus;
import net.sytatec.SocialLoginCommand;
import net.priverel.AccountRegisterRequest;
import app.connection.BaseRequest;
import net.priverel.RegisterRequest;
import net.priverel.SocialRegisterRequest;
import app.model.LoginInfo;
import app.render.MarkupParser;
import app.anim.config.ResourceContextsKt;
import app.graphics.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChooseNameFragment extends BaseSnackbarFragment {
    /**
     * Property references for the four view delegates: index 0 is usernameEdit, 1 infoText, 2
     * confirmButton and 3 nickStatusText. Each getter passes its own entry to
     * ViewProperty.getValue.
     */
    public static final KProperty[] delegates;

    /**
     * These service fields stay null until onAttach sets them. Each use checks the field first and
     * throws an uninitialized-property exception if it is still null.
     */
    public DataStore session;
    public CacheStore eventReporter;
    /**
     * True from onPause until the last step of onResume. While it is set, submitNickname returns
     * at once, so a delayed retry that fires after pausing sends nothing.
     */
    public boolean paused;
    public CommandBus commandBus;
    public UsernameCheckCache usernameChecker;
    public UsernameState usernameState = new UsernameState();
    public final ViewProperty usernameEdit = new ViewProperty<>(R.id.loading_choose_name_input);
    public final ViewProperty infoText = new ViewProperty<>(R.id.loading_confirm_text);
    public final ViewProperty confirmButton = new ViewProperty<>(R.id.loading_confirm_button);
    public final ViewProperty nickStatusText = new ViewProperty<>(R.id.loading_choose_name_status);

    public ChooseNameFragment() {
        super(R.layout.frag_choose_name, R.id.choose_name_root);
    }

    /**
     * Latest username check result. valid and available come from the check's two flags, and
     * nickname is the checked name. matchesInput is true only while the field's text equals that
     * name; any edit resets it to false.
     */
    public final class UsernameState {
        public boolean valid;
        public boolean matchesInput;
        public boolean available;
        public String nickname = "";
    }

    // Reference to onSocialRegister; equal instances let the command bus unsubscribe the registered handler.
    private static final class SocialRegisterReference extends FunctionReferenceImpl implements Function1 {
        SocialRegisterReference(ChooseNameFragment chooseNameFragment) {
            super(1, chooseNameFragment, ChooseNameFragment.class, "onSocialRegister",
                    "onSocialRegister(Lcom/fenbeza/network/in/InSocialRegisterCommand;)V", 0);
        }

        /**
         * Casts the event to SocialLoginCommand and forwards it, together with the bound fragment,
         * to the static onSocialRegister.
         */
        @Override
        public Unit invoke(Object obj) {
            SocialLoginCommand command = (SocialLoginCommand) obj;
            Intrinsics.checkNotNullParameter(command, "p1");
            onSocialRegister((ChooseNameFragment) this.receiver, command);
            return Unit.INSTANCE;
        }
    }

    static {
        // Builds the delegate table once, when the class loads. The order of the entries fixes the
        // indices that the view getters use.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl usernameEditProperty = new PropertyReference1Impl(ChooseNameFragment.class, "usernameEdit",
                "getUsernameEdit()Lcom/fenbeza/coreapp/auth/views/ThinEditText;", 0);
        Reflection.property1(usernameEditProperty);
        properties[0] = usernameEditProperty;
        PropertyReference1Impl infoTextProperty = new PropertyReference1Impl(ChooseNameFragment.class, "infoText",
                "getInfoText()Landroid/widget/TextView;", 0);
        Reflection.property1(infoTextProperty);
        properties[1] = infoTextProperty;
        PropertyReference1Impl confirmButtonProperty = new PropertyReference1Impl(ChooseNameFragment.class, "confirmButton",
                "getConfirmButton()Lcom/fenbeza/coreapp/auth/views/LoadingButton;", 0);
        Reflection.property1(confirmButtonProperty);
        properties[2] = confirmButtonProperty;
        PropertyReference1Impl nickStatusTextProperty = new PropertyReference1Impl(ChooseNameFragment.class, "nickStatusText",
                "getNickStatusText()Landroid/widget/TextView;", 0);
        Reflection.property1(nickStatusTextProperty);
        properties[3] = nickStatusTextProperty;
        delegates = properties;
    }

    /**
     * When the command's LoginResult has requiresAuth set, stores the chosen nickname under
     * REG_NAME in the session state and reports REGISTER. Otherwise the result is expected to be a
     * LoginError: its errorText is shown and hideLoading is called on the confirm button.
     */
    public static final void onSocialRegister(ChooseNameFragment fragment, SocialLoginCommand command) {
        LoginResult result = command.socialAuthResult;
        if (result.requiresAuth) {
            DataStore dataStore = fragment.session;
            if (dataStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            dataStore.putValue("REG_NAME", fragment.usernameState.nickname);
            CacheStore cacheStore = fragment.eventReporter;
            if (cacheStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventReporter");
                throw null;
            }
            cacheStore.onEvent(CacheStore.AppEvent.REGISTER);
        } else {
            fragment.showMessage(((LoginError) result).errorText);
            LoadingButton.hideLoading(fragment.getConfirmButton(), null, 1);
        }
    }

    /**
     * Each view getter resolves through its ViewProperty using the matching delegates entry.
     * Changing an index here would pass the reference of a different property.
     */
    public final LoadingButton getConfirmButton() {
        return (LoadingButton) this.confirmButton.getValue(this, delegates[2]);
    }

    public final TextView getInfoText() {
        return (TextView) this.infoText.getValue(this, delegates[1]);
    }

    public final TextView getNickStatusText() {
        return (TextView) this.nickStatusText.getValue(this, delegates[3]);
    }

    public final ThinEditText getUsernameEdit() {
        return (ThinEditText) this.usernameEdit.getValue(this, delegates[0]);
    }

    /**
     * Marks a field as wrong. It sets the message resource i on textView in the orange color,
     * calls setVisibility(0), and tints the background of editText with the same color using
     * SRC_ATOP, which colors only the background's opaque pixels. UsernameCheckedHandler removes
     * this tint when a name passes.
     */
    public final void showFieldError(TextView textView, int i, EditText editText) {
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "textView.context");
        ResourceContextsKt.animationContext(context);
        int color = ContextCompat.getColor(context, R.color.orange_color);
        textView.setText(i);
        textView.setTextColor(color);
        textView.setVisibility(0);
        Drawable background = editText.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "editText.background");
        background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Sends the nickname str for registration, using the stored account's email and token. With z
     * true, this login source and an empty token, it schedules itself again after 3000 ms with z
     * false. That second call skips the retry branch and sends the request even if the token is
     * still empty.
     */
    public final void submitNickname(String str, boolean z) {
        if (this.paused) {
            return;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        app.core2.AuthSession accounts = ServiceLocatorKt.getServiceLocator(context).getAccounts();
        String str2 = accounts.email;
        // The account's email must already be set; checkNotNull throws if it is null.
        Intrinsics.checkNotNull(str2);
        String str3 = accounts.token;
        // Without a password yet, a Facebook login retries once after a delay.
        if (accounts.source == app.core2.AuthSession.LoginSource.FACEBOOK && str3.length() == 0 && z) {
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            ServiceLocatorKt.getServiceLocator(context2).getScheduler().postDelayed(3000L, () -> {
                submitNickname(str, false);
                return Unit.INSTANCE;
            });
            return;
        }
        // All three request types wrap this same LoginRequest of nickname, token and email; only
        // the wrapper class depends on the login source.
        app.net.auth.LoginRequest registrationData = new app.net.auth.LoginRequest(str, str3, str2, 0L, null, 24);
        CommandBus commandBus = this.commandBus;
        if (commandBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
        BaseRequest request;
        // Chooses the request type by the login source's position in its enum: ordinal 2 gives
        // RegisterRequest, 3 gives AccountRegisterRequest and 4 gives SocialRegisterRequest. Any
        // other source throws IllegalStateException before anything is sent. Reordering that enum
        // changes this mapping.
        int ordinal = accounts.source.ordinal();
        if (ordinal == 2) {
            request = new RegisterRequest(registrationData);
        } else if (ordinal == 3) {
            request = new AccountRegisterRequest(registrationData);
        } else if (ordinal == 4) {
            request = new SocialRegisterRequest(registrationData);
        } else {
            throw new IllegalStateException();
        }
        commandBus.sendPacket(request);
    }

    /**
     * Creates the username checker and takes the command bus, analytics and state from the service
     * locator. This runs before onViewCreated and onResume, which depend on these fields.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.usernameChecker = new UsernameCheckCache(context);
        this.commandBus = ServiceLocatorKt.getServiceLocator(context).getCommandBus();
        this.eventReporter = ServiceLocatorKt.getServiceLocator(context).getAnalytics();
        this.session = ServiceLocatorKt.getServiceLocator(context).getState();
    }

    /**
     * Measures the distance in screen pixels from the confirm button's bottom edge to the root
     * view's bottom edge, then adds 4 dp. For example, a root ending at 1800, a button ending at
     * 1500 and 4 dp equal to 12 px give 312.
     */
    @Override
    public int computeBottomInset() {
        Rect rect = new Rect();
        getConfirmButton().getGlobalVisibleRect(rect);
        Rect rect2 = new Rect();
        getRoot().getGlobalVisibleRect(rect2);
        return (rect2.bottom - rect.bottom) + ViewExtensionsKt.dpToPxInt(4);
    }

    @Override
    public void onStop() {
        super.onStop();
        UsernameCheckCache usernameCheckCache = this.usernameChecker;
        if (usernameCheckCache != null) {
            usernameCheckCache.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkUsernameQueue");
            throw null;
        }
    }

    /**
     * Setting paused first makes submitNickname return without sending, including a retry that is
     * already scheduled.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        CommandBus commandBus = this.commandBus;
        if (commandBus != null) {
            commandBus.unsubscribe(new SocialRegisterReference(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
    }

    /**
     * Reports REGISTER_SCREEN first. If the field does not hold a checked name, it reads g_name
     * from the session state and runs a check on it. Finally it subscribes onSocialRegister, calls
     * hideLoading on the confirm button and clears paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        CacheStore cacheStore = this.eventReporter;
        if (cacheStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventReporter");
            throw null;
        }
        cacheStore.onEvent(CacheStore.AppEvent.REGISTER_SCREEN);
        if (!this.usernameState.matchesInput) {
            DataStore dataStore = this.session;
            if (dataStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            String str = (String) dataStore.getValue("g_name");
            if (str != null) {
                UsernameCheckCache usernameCheckCache = this.usernameChecker;
                if (usernameCheckCache != null) {
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    usernameCheckCache.check(str, new CallbackWrapper<>(viewLifecycleOwner,
                            (Function2<String, LoginInfo, Unit>) (s, result) -> {
                                Intrinsics.checkNotNullParameter(s, "p1");
                                // The field is filled only when both flags are set, the same two
                                // flags that UsernameCheckedHandler stores as valid and available.
                                if (result != null && result.rememberMe && result.autoLogin) {
                                    getUsernameEdit().setText(result.username);
                                }
                                return Unit.INSTANCE;
                            }));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("checkUsernameQueue");
                    throw null;
                }
            }
        }
        CommandBus commandBus = this.commandBus;
        if (commandBus != null) {
            // Subscribing here and unsubscribing in onPause keeps SocialLoginCommand handling
            // limited to the resumed state.
            commandBus.subscribe(SocialLoginCommand.class, new SocialRegisterReference(this));
            LoadingButton.hideLoading(getConfirmButton(), null, 1);
            // paused is cleared last, after the subscription is in place, so submits are accepted
            // again only from this point.
            this.paused = false;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("commandBus");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        LoadingButton confirmButton = getConfirmButton();
        // The confirm click needs both valid and available; otherwise it shows the username error
        // message. With both set, it dismisses the snackbar and starts runWithLoading with
        // UsernameConfirmAction only if matchesInput is also true. A check result that no longer
        // matches the text dismisses the snackbar and nothing more.
        confirmButton.setOnClickListener(new ChooseNameClickListener(1, (Function0<Unit>) () -> {
            if (usernameState.available && usernameState.valid) {
                dismissSnackbar();
                UsernameState usernameState = this.usernameState;
                String str = usernameState.nickname;
                if (usernameState.matchesInput) {
                    getConfirmButton().runWithLoading(new UsernameConfirmAction(this, str));
                }
            } else {
                String string = getConfirmButton().getContext().getString(R.string.loading_username_error);
                Intrinsics.checkNotNullExpressionValue(string, "confirmButton.context.ge\u2026g.loading_username_error)");
                showMessage(string);
            }
            return Unit.INSTANCE;
        }));
        ThinEditText usernameEdit = getUsernameEdit();
        // On editor action id 6, clicks the confirm button and clears the field's focus 10 ms
        // later. Returning false leaves the action unconsumed, so the editor's own handling still
        // runs.
        usernameEdit.setOnEditorActionListener(new ActionListenerAdapter(
                (Function3<TextView, Integer, KeyEvent, Boolean>) (textView, i, keyEvent) -> {
                    Intrinsics.checkNotNullParameter(textView, "p1");
                    if (i == 6) {
                        getConfirmButton().performClick();
                        getUsernameEdit().postDelayed(new ActionRunnable(new ClearThinFocusAction(getUsernameEdit())), 10);
                    }
                    return Boolean.FALSE;
                }));
        // Each text change marks the state stale, starts a new check whose answer goes to
        // UsernameCheckedHandler, and dismisses any snackbar.
        ViewExtensionsKt.onTextChanged(getUsernameEdit(), (Function1<String, Unit>) s -> {
            usernameState.matchesInput = false;
            UsernameCheckCache usernameCheckCache2 = usernameChecker;
            if (usernameCheckCache2 != null) {
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                usernameCheckCache2.check(s, new CallbackWrapper<>(viewLifecycleOwner, new UsernameCheckedHandler(this)));
                dismissSnackbar();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("checkUsernameQueue");
            throw null;
        });
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        String string = context.getResources().getString(R.string.loading_register_confirm_text_2);
        Intrinsics.checkNotNullExpressionValue(string, "view.context.resources.g\u2026_register_confirm_text_2)");
        // The confirm text is built from a markup string, and the parser receives its click
        // actions in order: rules first, then terms. LinkMovementMethod lets clickable spans in
        // the resulting text respond to taps.
        MarkupParser markupParser = new MarkupParser(string, -1, view.getContext());
        LinkedList<Runnable> clickActions = new LinkedList<>();
        AuthNavigator navigator = getNavigator();
        clickActions.add(new ActionRunnable(new ShowRulesAction(navigator)));
        AuthNavigator navigator2 = getNavigator();
        clickActions.add(new ActionRunnable(new ShowTermsAction(navigator2)));
        markupParser.clickActions = clickActions;
        getInfoText().setMovementMethod(LinkMovementMethod.getInstance());
        getInfoText().setText(markupParser.parse());
        // A click on the info text itself clears focus from the username field through action 0.
        getInfoText().setOnClickListener(new ChooseNameClickListener(0, this));
    }
}

/*
 * Coroutine body launched when the logout dialog is hidden: it builds a page history over the
 * fragment with a LogoutButtonsHandler and starts it. The fragment field is the root that every
 * stage action walks back to, through LogoutButtonsHandler and the option handlers. create makes a
 * fresh instance bound to the given completion and scope, and invokeSuspend runs the body in one
 * step.
 */
package app.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.wizard.PageHistoryBuilderKt;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.zalnovio.net.main.LogoutDialogFragment$onScreenHidden$1", f = "LogoutDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class OnScreenHiddenCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final LogoutDialogFragment fragment;

    @Override
    public final Object invoke(Object value, Object completionArg) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)completionArg;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // invoke builds a fresh instance just as create does, then runs the same body itself.
        // Either entry path therefore starts one wizard bound to the same fragment.
        OnScreenHiddenCoroutine coroutine = new OnScreenHiddenCoroutine(this.fragment, completion);
        coroutine.p$ = (CoroutineScope)value;
        Unit result = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(result);
        PageHistoryBuilderKt.pageHistory(coroutine.fragment, new LogoutButtonsHandler(coroutine)).start();
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        PageHistoryBuilderKt.pageHistory(this.fragment, new LogoutButtonsHandler(this)).start();
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        OnScreenHiddenCoroutine coroutine = new OnScreenHiddenCoroutine(this.fragment, completion);
        coroutine.p$ = (CoroutineScope)value;
        return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)coroutine;
    }

    public OnScreenHiddenCoroutine(LogoutDialogFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}

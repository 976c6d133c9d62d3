package app.logout;

import a0.m;
import a0.r.b.p;
import a0.r.c.j;

import app.util.CollectionUtils;

import r.a.y_2;

/**
 * The coroutine body has no suspension points; it only sets up the logout wizard on the fragment.
 */
@a0.p.k.a.e_2(c = "com.example.zalnovio.net.main.LogoutDialogFragment$onScreenHidden$1", f = "LogoutDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class OnScreenHiddenCoroutine extends a0.p.k.a.i implements p<y_2, a0.p.d<? super m>, Object> {
    public y_2 p$;
    public final LogoutDialogFragment fragment;

    @Override
    public final Object f(Object value, Object completionArg) {
        a0.p.d completion = (a0.p.d)completionArg;
        j.e(completion, "completion");
        // Runs the body on a fresh instance, so the handlers reach the fragment through that copy.
        // The result is always Unit.
        OnScreenHiddenCoroutine coroutine = new OnScreenHiddenCoroutine(this.fragment, completion);
        coroutine.p$ = (y_2)value;
        m result = m.a;
        CollectionUtils.throwOnFailure(result);
        CollectionUtils.setupWizard(coroutine.fragment, null, new LogoutButtonsHandler(coroutine), 2);
        return result;
    }

    @Override
    public final Object i(Object $result) {
        CollectionUtils.throwOnFailure($result);
        CollectionUtils.setupWizard(this.fragment, null, new LogoutButtonsHandler(this), 2);
        return m.a;
    }

    @Override
    public final a0.p.d<m> b(Object value, a0.p.d<?> completion) {
        j.e(completion, "completion");
        // Only builds a copy bound to the given value and completion; it does not run the body.
        OnScreenHiddenCoroutine coroutine = new OnScreenHiddenCoroutine(this.fragment, completion);
        coroutine.p$ = (y_2)value;
        return (a0.p.d<m>)(a0.p.d)coroutine;
    }

    public OnScreenHiddenCoroutine(LogoutDialogFragment fragment, a0.p.d completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}

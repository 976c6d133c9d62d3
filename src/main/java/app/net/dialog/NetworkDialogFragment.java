/*
 * Base fragment for the connection-state screens. It records which SessionEvent it represents,
 * fetches the Session from the service locator on attach, and announces itself by broadcast. When
 * the lifecycle is at least STARTED it sends action "adf.a_ds", and on destroy it sends
 * "adf.a_dd"; both carry the event's ordinal under "adf.t_d". Subclasses read the session through
 * getConnectionKeeper, which works only after onAttach.
 */
package app.net.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.locator.ServiceLocatorKt;
import app.net.dialog.ConnectionStateFragment.SessionEvent;
import app.screen.BaseScreenFragment;
import app.session2.Session;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Базовый диалог сетевого состояния. При создании и уничтожении рассылает
 * широковещательные сообщения с типом диалога.
 */
public abstract class NetworkDialogFragment extends BaseScreenFragment {
    public NetworkDialogFragment(SessionEvent ds, int resId) {
        super(resId, false, 2);
        Intrinsics.checkNotNullParameter(ds, "dialog");

        dialogType = ds;
        // The task is queued in the constructor, but launchWhenStarted holds it until the
        // lifecycle is at least STARTED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new BroadcastTask(null));
    }

    /**
     * Receivers get only its ordinal, so reordering SessionEvent changes what each broadcast
     * means.
     */
    public final SessionEvent dialogType;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.connectionKeeper = ServiceLocatorKt.getServiceLocator(context).getSession();
    }

    public final Session getConnectionKeeper() {
        Session session = this.connectionKeeper;
        if (session != null) {
            return session;
        }
        // Reading before onAttach has set the field throws UninitializedPropertyAccessException,
        // so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("connectionKeeper");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        // Without a context no broadcast can be sent, so the destroy notice is skipped.
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent("adf.a_dd").putExtra("adf.t_d", dialogType.ordinal()));
    }

    public Session connectionKeeper;

    /**
     * Both invoke and invokeSuspend send the same "adf.a_ds" broadcast; keep them identical.
     */
    @DebugMetadata(c = "com.fenbeza.coreapp.net.NetworkDialogFragment$1", f = "NetworkDialogFragment.kt", l = {}, m = "invokeSuspend")
    final class BroadcastTask extends SuspendLambda
    implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            Unit unit = Unit.INSTANCE;
            Intrinsics.checkNotNullParameter(completion, "completion");
            Object fragment = NetworkDialogFragment.this;
            completion.getContext();
            CoroutineScope scope = value;
            kotlin.ResultKt.throwOnFailure(unit);
            Context context = ((BaseScreenFragment)fragment).getContext();
            if (context != null) {
                context.sendBroadcast(new Intent("adf.a_ds").putExtra("adf.t_d", NetworkDialogFragment.this.dialogType.ordinal()));
            }
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object occurred) {
            // throwOnFailure rethrows if the task was resumed with a failed result; otherwise it
            // finishes in one step, with no suspension point.
            kotlin.ResultKt.throwOnFailure(occurred);

            Context context = NetworkDialogFragment.this.getContext();

            // The fragment may be detached by the time the task runs; then nothing is sent.
            if (context != null) {
                context.sendBroadcast(new Intent("adf.a_ds").putExtra("adf.t_d", NetworkDialogFragment.this.dialogType.ordinal()));
            }

            return Unit.INSTANCE;
        }

        public CoroutineScope scope;

        public BroadcastTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            BroadcastTask broadcast =
                    new BroadcastTask(completion);
            broadcast.scope = (CoroutineScope)value;
            return (Continuation<Unit>) (Continuation) broadcast;
        }
    }
}

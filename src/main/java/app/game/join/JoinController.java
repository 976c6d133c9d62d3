/*
 * Tracks one game join as a JoinState in an observable MutableState. join stores the game, picks a
 * waiting state and sends an UndoRequest over the CommandBus; failJoin and onJoined then resolve
 * that waiting state, and each leaves alone any state it does not handle. Confirming a plain join
 * posts a UiDelayedTask that sets EXPIRED at expiryTime. The constructor's observer cancels that
 * task on UNJOINED or UNJOIN_FAILED, and reset cancels it too.
 */
package app.game.join;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.platform.android.di.AppComponents;
import app.notify.UiDelayedTask;
import app.session2.CommandBus;
import app.ui.MutableState;

import game.net.outbound.UndoRequest;

import androidx.lifecycle.Observer;

public class JoinController {

    public final CommandBus connection;
    public final UiDelayedTask expiryTimer;

    /**
     * -1 means unset, and reset restores it.
     */
    public long gameId;
    public long readyTime;
    public long expiryTime;
    public String message;
    public boolean isReady;
    public final MutableState<JoinState> state;
    public final Observer<JoinState> subscription;

    public JoinController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        connection = AppComponents.from(context).getCommandBus();
        state = new MutableState<>(JoinState.EMPTY);
        gameId = -1;
        readyTime = -1;
        expiryTime = -1;
        message = "";
        // Sets EXPIRED whatever the state is when the task fires.
        final class ExpireAction extends Lambda<Unit> implements Function0<Unit> {
            ExpireAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                JoinController.this.state.setValue(JoinState.EXPIRED);
                return Unit.INSTANCE;
            }
        }
        expiryTimer = new UiDelayedTask(AppComponents.from(context).getScheduler(),
                new ExpireAction());
        // Observes for the controller's lifetime and drops the pending expiry, so a late EXPIRED
        // cannot replace UNJOINED or UNJOIN_FAILED.
        state.observeForever(subscription = new Observer<JoinState>() {
            @Override
            public void onChanged(JoinState v) {
                JoinState value = (JoinState) v;
                if (value != null) {
                    switch (value) {
                        case UNJOIN_FAILED:
                        case UNJOINED:
                            expiryTimer.uiThread.removeCallback(expiryTimer);
                    }
                }
            }
        });
    }

    /**
     * Begins join process
     */
    public final void join(long gameId, boolean isReady) {
        // A ready call on a JOINED game is a leave request: the stored gameId stays, though the
        // request carries the argument.
        if (isReady) {
            if (state.getValue() == JoinState.JOINED) {
                state.setValue(JoinState.UNJOIN_WAITING);
            } else {
                this.gameId = gameId;
                state.setValue(JoinState.WAITING_FOR_PLAY);
            }
        } else {
            this.gameId = gameId;
            state.setValue(JoinState.WAITING_FOR_JOIN);
        }
        // Sent in every branch, after the state is set.
        connection.sendPacket(new UndoRequest(gameId));
    }

    /**
     * Fails join
     */
    public final void failJoin(String message, boolean isReady) {
        Intrinsics.checkNotNullParameter(message, "msg");
        this.message = message;
        this.isReady = isReady;
        // message and isReady are stored even when no case below matches.
        switch (state.getValue()) {
            case WAITING_FOR_JOIN:
            case WAITING_FOR_PLAY:
                state.setValue(JoinState.JOIN_FAILED);
                break;
            case UNJOIN_WAITING:
                state.setValue(JoinState.UNJOIN_FAILED);
                break;
        }
    }

    public final void onJoined(long gameId, long readyTime, long expiryTime) {
        JoinState joined = JoinState.JOINED;
        this.gameId = gameId;
        this.readyTime = readyTime;
        this.expiryTime = expiryTime;
        switch (state.getValue()) {
            case EMPTY:
            case WAITING_FOR_PLAY:
                state.setValue(JoinState.JOINED_AND_READY_FOR_PLAY);
                break;
            // The delay is expiryTime minus the current wall-clock millis, so an expiryTime 30000
            // ms past now posts the task with a 30000 ms delay.
            case WAITING_FOR_JOIN:
                // schedule the EXPIRED state at expiryTime
                expiryTimer.uiThread.postDelayedRunnable(expiryTimer, expiryTime - System.currentTimeMillis());
                state.setValue(joined);
                break;
            case JOINED_AND_READY_FOR_PLAY:
                // Promotes to JOINED only when all three values are set: gameId 0 passes, while a
                // readyTime or expiryTime of 0 or -1 keeps the current state.
                if (gameId >= 0 && readyTime > 0 && expiryTime > 0) {
                    state.setValue(joined);
                }
                break;
        }
    }

    public final void reset() {
        // Cancels first so a pending EXPIRED cannot land after EMPTY.
        expiryTimer.uiThread.removeCallback(expiryTimer);
        gameId = -1;
        expiryTime = -1;
        readyTime = -1;
        message = "";
        isReady = false;
        state.setValue(JoinState.EMPTY);
    }

    public enum JoinState {
        EMPTY,
        WAITING_FOR_JOIN,
        WAITING_FOR_PLAY,
        JOINED,
        JOINED_AND_READY_FOR_PLAY,
        JOIN_FAILED,
        EXPIRED,
        UNJOIN_WAITING,
        UNJOIN_FAILED,
        UNJOINED,
        UNJOINED_BY_EXPIRATION,
        PLAY,
        DISPOSED,
    }
}

/*
 * Runs a list of stages one at a time through a main-thread handler and reports progress. start
 * posts runNext; runNext starts the next stage, and when that stage completes, its observer calls
 * onStageStateChanged, which tears it down and posts runNext again while the wizard is still
 * running. Failure or cancellation of a stage moves the wizard to FAILED or CANCELED and rewinds
 * currentIndex according to the restart policy. setState runs registered callback lists and may
 * post a StateRunnable, and stageEvents republishes every stage notification.
 */
package app.wizard;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import androidx.lifecycle.MutableLiveData;

public class Wizard extends PageHistory {
    /**
     * Index of the running or last started stage; -1 means none yet, so runNext begins at index 0.
     */
    public int currentIndex = -1;

    public State state;
    public final List<Stage> stages;

    public final MutableLiveData<Stage> stageEvents;
    public final List<Function0<Unit>> doneCallbacks = new ArrayList<>();
    public final List<Function0<Unit>> stopCallbacks = new ArrayList<>();
    public final List<Function0<Unit>> cancelCallbacks = new ArrayList<>();
    public final List<Function0<Unit>> disposeCallbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so runNext and the StateRunnable follow-ups always execute on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final int getCurrentStageIndex() {
        return this.currentIndex;
    }

    @Override
    public int getStageCount() {
        return this.stages.size();
    }

    @Override
    public State getState() {
        return this.state;
    }

    public static final void runNext(Wizard wizard) {
        int nextIndex = wizard.currentIndex + 1;
        // Past the last stage: with three stages, currentIndex 2 gives nextIndex 3, which equals
        // the size, so the wizard is set to DONE and index 3 is never read.
        if (nextIndex == wizard.stages.size()) {
            wizard.setState(State.DONE);
        } else {
            wizard.currentIndex = nextIndex;
            Stage stage = wizard.stages.get(nextIndex);
            // RUNNING is set before setup and run so that run may call complete or cancel, both of
            // which require it.
            stage.state = Stage.State.RUNNING;
            stage.observer.invoke(stage, Stage.State.RUNNING);
            stage.setup.invoke();
            Throwable error = null;
            try {
                stage.run.invoke(stage);
            } catch (Throwable e) {
                error = e;
            }
            if (error != null) {
                // If run completed or canceled the stage before throwing, the stage is no longer
                // RUNNING, and an IllegalStateException replaces the original error.
                if (stage.state != Stage.State.RUNNING) {
                    throw new IllegalStateException("Check failed.");
                }
                stage.state = Stage.State.FAILED;
                // For builder-made stages the observer is told first, so teardown and the wizard's
                // FAILED transition happen before onError sees the error.
                stage.observer.invoke(stage, Stage.State.FAILED);
                stage.onError.invoke(stage, error);
            }
        }

    }

    @Override
    public void start() {
        if (!this.state.startable) {
            throw new IllegalArgumentException(this.state.toString());
        } else {
            this.setState(State.RUNNING);
            // The first stage starts on a later main-thread message, so start returns with the
            // wizard already RUNNING.
            this.handler.post(new InvokeRunnable(new Wizard.RunNextReference(this)));
        }
    }

    public void onStageStateChanged(Stage stage, Stage.State state) {
        Intrinsics.checkParameterIsNotNull(stage, "stage");
        Intrinsics.checkParameterIsNotNull(state, "state");
        switch (state) {
            case CANCELED:
                stage.teardown.invoke();
                this.setState(State.CANCELED);
                // Rewinds so a later start resumes: under RESTART the index goes to -1 and stage 0
                // runs again; otherwise canceling stage 2 leaves 1, so runNext reruns stage 2.
                this.currentIndex = this.restartPolicy == RestartPolicy.RESTART ? -1 : this.currentIndex - 1;
                break;
            case FAILED:
                stage.teardown.invoke();
                this.setState(State.FAILED);
                this.currentIndex = this.restartPolicy == RestartPolicy.RESTART ? -1 : this.currentIndex - 1;
                break;
            case DONE:
                stage.teardown.invoke();
                // The next stage is posted only while the wizard is still RUNNING; any other state
                // ends the chain here.
                if (this.state == State.RUNNING) {
                    this.handler.post(new InvokeRunnable(new RunNextAction(this)));
                }
                break;
            default:
                break;
        }

        // postValue hands the stage to LiveData observers on the main thread; if several posts
        // arrive before delivery, only the latest stage is seen.
        this.stageEvents.postValue(stage);
    }

    public void addStages(List<Stage> stages) {
        Intrinsics.checkParameterIsNotNull(stages, "stages");
        // Stages can only be added while the wizard is still CREATED.
        if (this.state != State.CREATED) {
            throw new IllegalArgumentException(this.state.toString());
        } else {
            this.stages.addAll(stages);
        }
    }

    public void setState(State value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // The new state is stored before any callback runs, so callbacks that call getState see
        // it.
        this.state = value;
        // The callbacks to run are chosen by the ordinal of the new state.
        switch(this.state.ordinal()) {
            case 3:
                Iterator<Function0<Unit>> callbacks = this.doneCallbacks.iterator();

                while(callbacks.hasNext()) {
                    Function0<Unit> callback = callbacks.next();
                    callback.invoke();
                }

                // Posted rather than applied here, so the follow-up setState runs only after this
                // call and its callbacks return.
                this.handler.post(new StateRunnable(0, this));
                return;
            case 4:
            case 5:
                callbacks = this.stopCallbacks.iterator();

                while(callbacks.hasNext()) {
                    Function0<Unit> callback = callbacks.next();
                    callback.invoke();
                }

                this.handler.post(new StateRunnable(1, this));
                return;
            case 6:
                callbacks = this.cancelCallbacks.iterator();

                while(callbacks.hasNext()) {
                    Function0<Unit> callback = callbacks.next();
                    callback.invoke();
                }

                // Disposal follows only for disposable wizards; other wizards stay in the state
                // just set.
                if (this.usageType == UsageType.DISPOSABLE) {
                    this.handler.post(new StateRunnable(2, this));
                }

                return;
            case 7:
                callbacks = this.disposeCallbacks.iterator();

                while(callbacks.hasNext()) {
                    Function0<Unit> callback = callbacks.next();
                    callback.invoke();
                }
        }

    }

    public void cancel() {
        if (this.state == State.RUNNING) {
            int size = this.stages.size();
            // With a stage in range, cancellation goes through that stage so its teardown runs;
            // before the first stage starts, currentIndex is -1 and the wizard is canceled
            // directly.
            if (0 <= this.currentIndex && size > this.currentIndex) {
                this.stages.get(this.currentIndex).cancel();
            } else {
                this.setState(State.CANCELED);
            }
        }

    }

    public Wizard(UsageType usageType, RestartPolicy restartPolicy) {
        super(usageType, restartPolicy);
        Intrinsics.checkParameterIsNotNull(usageType, "usageType");
        Intrinsics.checkParameterIsNotNull(restartPolicy, "restartPolicy");
        this.state = State.CREATED;
        this.stages = new ArrayList<>();
        this.stageEvents = new MutableLiveData<>();
    }

    private static final class RunNextReference extends FunctionReference implements Function0 {
        @Override
        public final String getName() {
            return "runNext";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(Wizard.class);
        }

        @Override
        public final String getSignature() {
            return "runNext()V";
        }

        @Override
        public Object invoke() {
            Wizard.runNext((Wizard) this.receiver);
            return Unit.INSTANCE;
        }

        RunNextReference(Wizard wizard) {
            super(0, wizard);
        }
    }
}

package app.wizard;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base of a wizard: its state, how it is used and what happens to the stage index when a stage
 * is canceled or fails.
 */
public abstract class PageHistory {
    public final UsageType usageType;
    public final RestartPolicy restartPolicy;

    public PageHistory(UsageType usageType, RestartPolicy restartPolicy) {
        Intrinsics.checkParameterIsNotNull(usageType, "usageType");
        Intrinsics.checkParameterIsNotNull(restartPolicy, "restartPolicy");
        this.usageType = usageType;
        this.restartPolicy = restartPolicy;
    }

    public abstract State getState();

    public abstract void start();

    public abstract int getCurrentStageIndex();

    public abstract int getStageCount();

    /**
     * Wizard.setState picks its callbacks by these ordinals: DONE 3, FAILED 4, CANCELED 5,
     * STOPPED 6, DISPOSED 7.
     */
    public enum State {
        CREATED(true),
        RUNNING(false),
        PAUSED(false),
        DONE(false),
        FAILED(false),
        CANCELED(false),
        STOPPED(true),
        DISPOSED(false);

        public final boolean startable;

        State(boolean startable) {
            this.startable = startable;
        }
    }

    /** A DISPOSABLE wizard is disposed once it stops; a REUSABLE one can be started again. */
    public enum UsageType {
        REUSABLE,
        DISPOSABLE
    }

    /** After a canceled or failed stage, RESTART runs from the first stage, RETRY that stage again. */
    public enum RestartPolicy {
        RESTART,
        RETRY
    }
}

/*
 * Function0 that does nothing and returns Unit. A shared instance can be passed wherever a
 * deferred tab notification is expected but nothing needs reporting.
 */
package app.screen.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpTask extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpTask instance = new NoOpTask();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpTask() {
        super(0);
    }
}

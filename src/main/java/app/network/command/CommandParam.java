/*
 * Base of CommandRequest parameters; neither constructor does anything, and the marker is ignored.
 */
package app.network.command;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CommandParam {
    public CommandParam() {
    }

    public CommandParam(DefaultConstructorMarker marker) {
    }
}

/*
 * Keeps two arrays of StackPosition, a current one and a pending one. Both start as the shared
 * two-entry initialStacks array of ORIGIN positions, and each setter rejects null.
 */
package game.session;

import kotlin.jvm.internal.Intrinsics;

public final class StackHolder {

    public static final StackHolder EMPTY = null;
    /**
     * Every new holder starts with this same array instance, so editing its elements in place
     * would show in all holders.
     */
    public static final StackPosition[] initialStacks = {
        StackPosition.ORIGIN,
        StackPosition.ORIGIN
    };

    public StackPosition[] stacks;
    public StackPosition[] pendingStacks;

    public StackHolder() {
        this.stacks = initialStacks;
        // Pending starts as the very same array as current until either setter replaces one of
        // them.
        this.pendingStacks = this.stacks;
    }

    public final void setStacks(StackPosition[] stackPositionArr) {
        Intrinsics.checkNotNullParameter(stackPositionArr, "<set-?>");
        this.stacks = stackPositionArr;
    }

    public final void setPendingStacks(StackPosition[] stackPositionArr) {
        Intrinsics.checkNotNullParameter(stackPositionArr, "<set-?>");
        this.pendingStacks = stackPositionArr;
    }
}

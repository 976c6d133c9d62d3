/*
 * A frame layout holding a mode (FADE or BLUR), a blur radius and a state that moves from CREATED
 * to DEFAULT after its first layout. The mode cannot change while the state is BLURRED, and the
 * background colour and resource setters throw.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ParentContentBlurerView extends FrameLayout {
    public int blurRadius;
    public Mode mode;
    public State state;

    public enum State {
        CREATED,
        DEFAULT,
        BLURRED
    }

    public enum Mode {
        FADE,
        BLUR
    }

    public ParentContentBlurerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        // A newly constructed view is not laid out yet, so the listener branch is the one taken;
        // the listener removes itself after the first layout, so DEFAULT is set only once.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested()) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    view.removeOnLayoutChangeListener(this);
                    state = State.DEFAULT;
                }
            });
        } else {
            state = State.DEFAULT;
        }
        this.mode = Mode.BLUR;
        this.blurRadius = 12;
        // Runs after the branch above, so any immediate DEFAULT is replaced and the state reads
        // CREATED until the first layout.
        this.state = State.CREATED;
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final State getState() {
        return this.state;
    }

    public void setBackgroundColor(int color) {
        throw new UnsupportedOperationException();
    }

    public void setBackgroundResource(int resid) {
        throw new UnsupportedOperationException();
    }

    public final void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public final void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        // Changing the mode while BLURRED throws IllegalArgumentException; in any other state the
        // new mode is stored.
        if (state != State.BLURRED) {
            this.mode = mode;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }
}

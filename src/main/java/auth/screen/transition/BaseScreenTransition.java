/*
 * Common base for the auth screen transitions. It copies the animation pair, the activity context
 * and the main auth fragment out of the AuthNavigator, and sends the transition's end to the
 * navigator's scheduler through TransitionEndAdapter. Starting the transition runs addContent. The
 * two fragment lifecycle hooks do nothing here, so each subclass overrides the one it uses to
 * decide when to call finish.
 */
package auth.screen.transition;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.core.AppContext;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthMainFragment;
import app.auth.flow.AuthNavigator;
import transition.Transition;

public abstract class BaseScreenTransition extends Transition {
    public final AuthMainFragment mainScreen;
    public final AnimationPair animation;

    public final AppContext appComponent;

    public BaseScreenTransition(AuthNavigator holder, AnimationPair animation) {
        super(new TransitionEndAdapter(holder.navigator));
        this.animation = animation;
        appComponent = holder.activity;
        mainScreen = holder.contentFragment;
    }

    @Override
    public void onStart() {
        addContent();
    }

    /** Puts the transition's screen in place; the subclasses say when it is done. */
    public abstract void addContent();

    /**
     * No-op by default; only subclasses that end on this event override it.
     */
    public void onFragmentStarted(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    public void onFragmentViewCreated(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

}

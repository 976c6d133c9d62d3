package app.screen;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

abstract public class BaseScreenFragment extends Fragment {

    public BaseScreenFragment() {
        // Mask 3 selects both defaults: layout 0 and clearOnDestroy false.
        this(0, false, 3);
    }

    /**
     * When true, d0 registers a callback on the activity that calls onBackPressed2.
     */
    public final boolean clearOnDestroy;

    // Bit 1 of the mask selects the default layout (0), bit 2 the default flag (false)
    public BaseScreenFragment(@LayoutRes int layout, boolean clearOnDestroy, int defaultsMask) {
        // With mask 2, a passed layout is kept while the flag is forced to false.
        this((defaultsMask & 1) != 0 ? 0 : layout, (defaultsMask & 2) != 0 ? false : clearOnDestroy);
    }

    public BaseScreenFragment(@LayoutRes int layout, boolean clearOnDestroy) {
        Y = layout;
        this.clearOnDestroy = clearOnDestroy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);
        if (clearOnDestroy) {
            ComponentActivity activity = C0();
            activity.j_3.a(this, new x.a.b(true) {

                @Override
                public void a() {
                    onBackPressed2();
                }
            });
        }
    }

    @Override
    public void h0() {
        super.h0();
    }

    @Override
    public void i0() {
        super.i0();
        // Clears every cached view so the next getValue looks it up again from K.
        if (viewProperties != null) {
            for (ViewProperty<?> property : viewProperties) {
                property.view = null;
            }
            viewProperties.clear();
        }
    }

    /**
     * Called only from the callback registered in d0; it does nothing unless overridden.
     */
    public void onBackPressed2() {
    }

    @Override
    public void t0() {
        super.t0();
    }

    @Override
    public void p0() {
        super.p0();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode());
    }

    public ArrayList<ViewProperty<?>> viewProperties;

    /**
     * Finds a view by id in K on first access and caches it until i0 clears the cache.
     */
    public class ViewProperty<T extends View> {

        @IdRes
        public final int id;

        public T view;

        public ViewProperty(@IdRes int id) {
            this.id = id;
        }

        public final T getValue(BaseScreenFragment thisRef, KProperty<?> property) {
            if (view == null) {
                View root = K;
                view = root != null ? root.findViewById(id) : null;
                // Only views that were found are cached and registered; a miss is tried again on
                // the next call.
                if (view != null) {
                    if (viewProperties == null) {
                        viewProperties = new ArrayList<>();
                    }
                    viewProperties.add(this);
                }
            }
            View _view = view;
            if (_view == null) {
                // Thrown when K is null or the id is not found under it.
                throw new IllegalStateException();
            }
            return (T)_view;
        }
    }
}

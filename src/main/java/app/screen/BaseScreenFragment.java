/*
 * Base fragment for screens. Its constructors pick a layout and decide whether onCreate registers
 * a back-press callback that calls onBackPressed2. It also offers lazy view lookups for Kotlin
 * delegated properties. Each ViewProperty finds its view on first read, caches it and records
 * itself in viewProperties. onDestroyView drops every cached view, so a later read searches the
 * new view.
 */
package app.screen;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

abstract public class BaseScreenFragment extends Fragment {

    public BaseScreenFragment() {
        // Mask 3 applies both defaults: layout 0, so no view is inflated, and the flag false.
        this(0, false, 3);
    }

    /**
     * When true, onCreate registers a back-press callback that calls onBackPressed2.
     */
    public final boolean clearOnDestroy;

    // Bit 1 of the mask selects the default layout (0), bit 2 the default flag (false)
    public BaseScreenFragment(@LayoutRes int layout, boolean clearOnDestroy, int defaultsMask) {
        // E.g. mask 2 with (R, true) gives (R, false); mask 1 gives (0, true).
        this((defaultsMask & 1) != 0 ? 0 : layout, (defaultsMask & 2) != 0 ? false : clearOnDestroy);
    }

    public BaseScreenFragment(@LayoutRes int layout) {
        this(layout, false);
    }

    public BaseScreenFragment(@LayoutRes int layout, boolean clearOnDestroy) {
        super(layout);
        this.clearOnDestroy = clearOnDestroy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (clearOnDestroy) {
            ComponentActivity activity = requireActivity();
            // Bound to this fragment's lifecycle, the callback is enabled only while the fragment
            // is started and is removed when it is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

                @Override
                public void handleOnBackPressed() {
                    onBackPressed2();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewProperties != null) {
            for (ViewProperty<?> property : viewProperties) {
                property.view = null;
            }
            viewProperties.clear();
        }
    }

    /**
     * Does nothing here, yet once the callback is registered the back press is consumed and goes
     * no further.
     */
    public void onBackPressed2() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String toString() {
        // E.g. "LogoutFragment@1b6d3586": simple class name, then the hash code in hex.
        return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode());
    }

    public ArrayList<ViewProperty<?>> viewProperties;

    /**
     * A property that finds the view with this id in the fragment's view, for "by view<T>(id)".
     */
    public final <T extends View> ViewProperty<T> view(@IdRes int id) {
        return new ViewProperty<>(id);
    }

    public class ViewProperty<T extends View> {

        @IdRes
        public final int id;

        public T view;

        public ViewProperty(@IdRes int id) {
            this.id = id;
        }

        /**
         * Throws IllegalStateException when the fragment has no view or no view has this id; a
         * miss is not cached, so the next read searches again.
         */
        public final T getValue(BaseScreenFragment thisRef, KProperty<?> property) {
            if (view == null) {
                View root = getView();
                view = root != null ? root.findViewById(id) : null;
                if (view != null) {
                    if (viewProperties == null) {
                        viewProperties = new ArrayList<>();
                    }
                    // Registered only on a successful lookup, so each cached property appears once
                    // until onDestroyView clears the list.
                    viewProperties.add(this);
                }
            }
            View _view = view;
            if (_view == null) {
                throw new IllegalStateException();
            }
            return (T)_view;
        }
    }
}

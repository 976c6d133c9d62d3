/*
 * Hosts the main screen layout and clears the background of its main_screen_root view 300 ms after
 * the view is created.
 */
package app.logout;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.screen.ScreenContainerFragment;

public final class MainFragment extends ScreenContainerFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View subscreen = view.findViewById(com.gardeza.zalnovio.net.R.id.main_screen_root);
        // If the id is missing, subscreen is null, and that only fails when the posted runnable
        // runs.
        view.postDelayed(new ClearBackgroundRunnable(subscreen), 300L);
    }

    public MainFragment() {
        super(com.gardeza.zalnovio.net.R.layout.frag_main, com.gardeza.zalnovio.net.R.id.main_screen_root);
    }
}

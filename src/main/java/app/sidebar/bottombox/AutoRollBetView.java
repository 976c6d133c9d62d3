/*
 * Views that make up the bet and auto-roll area. Each getter is annotated as never returning null.
 */
package app.sidebar.bottombox;

import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import com.fenbeza.zalnovio.main.sidebar.views.AutoRollSwitcher;

public interface AutoRollBetView {
    @NotNull
    TextView getBet();

    @NotNull
    AutoRollSwitcher getAutoRollSwitcher();

    @NotNull
    View getAutoRollSeparator();

    @NotNull
    View getAutoRollClickArea();
}

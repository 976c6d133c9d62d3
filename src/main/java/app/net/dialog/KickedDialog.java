/*
 * Shows the KICKED state screen from a caller-supplied layout and wires two buttons. One closes
 * the app's task stack. The other is wrapped around ReconnectClick, which logs the session out and
 * disables the pressed button.
 */
package app.net.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.anim.config.ClickListenerAdapter;

/**
 * Диалог для состояния KICKED: кнопки выхода из приложения и повторного подключения.
 */
public final class KickedDialog extends NetworkDialogFragment {

    public final int exitButtonId;

    /**
     * Both button ids must exist in the layout inflated from resId, or onViewCreated fails when it
     * calls setOnClickListener on a null view.
     */
    public KickedDialog(int resId, int exitButtonId, int connectButtonId) {
        super(ConnectionStateFragment.SessionEvent.KICKED, resId);
        this.exitButtonId = exitButtonId;
        this.connectButtonId = connectButtonId;
    }

    public final int connectButtonId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.findViewById(exitButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = requireActivity();

                // finishAffinity exists from API 16; on older devices only the current activity is
                // finished.
                if (Build.VERSION.SDK_INT >= 16) activity.finishAffinity();
                else activity.finish();
            }
        });
        view.findViewById(connectButtonId).setOnClickListener(new ClickListenerAdapter(ReconnectClick.INSTANCE));
    }

}

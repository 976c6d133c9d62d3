/*
 * Shows a failure message in a fragment-based dialog with a close button and, when asked, a
 * deposit button. onAttach reads the message, the deposit flag and the deposit link from the
 * arguments and keeps the lobby's join controller. onViewCreated then fills the views from those
 * fields, so it relies on onAttach having run first. Both buttons remove the fragment through
 * hide, and the deposit button also opens the stored link. When the dialog is destroyed, a join
 * that ended in JOIN_FAILED is reset.
 */
package app.dialog.exitlobby;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.BaseFragment;
import app.core.AppUtilsKt;
import app.platform.android.di.AppComponents;
import app.game.join.JoinController;

import com.gardeza.zalnovio.net.R;

public final class GameFailureDialog extends BaseFragment {
    public String failInfo;
    public String depositUrl = "";
    public boolean showDeposit = true;
    public JoinController joinJob;

    public GameFailureDialog() {
        super(R.layout.game_failure_dialog);
    }

    /**
     * Removes the dialog through a transaction on its parent fragment manager; commit schedules
     * the removal rather than running it at once.
     */
    public static final void hide(GameFailureDialog dialog) {
        androidx.fragment.app.FragmentManager fragmentManager = dialog.getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(dialog);
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        String info;
        String link;
        super.onAttach(context);
        Bundle infoArgs = this.getArguments();
        String url = "";
        // A missing bundle or a missing "info.key" string both leave the message empty, so
        // failInfo is never null after attach.
        if (infoArgs == null || (info = infoArgs.getString("info.key")) == null) {
            info = url;
        }
        this.failInfo = info;
        Bundle depositArgs = this.getArguments();
        // The deposit button stays off unless the arguments turn it on, which overrides the
        // field's initial true.
        this.showDeposit = depositArgs != null ? depositArgs.getBoolean("show.deposit.key", false) : false;
        Bundle linkArgs = this.getArguments();
        // The link stays empty when there is no bundle or no "deposit.link.key" string.
        if (!(linkArgs == null || (link = linkArgs.getString("deposit.link.key")) == null)) {
            url = link;
        }
        this.depositUrl = url;
        // The controller is kept so that onDestroy can reset a failed join after the dialog goes
        // away.
        this.joinJob = AppComponents.of(context).getLobbyHolder().getGameView().getController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoinController joinController = this.joinJob;
        if (joinController != null) {
            // Only a failed join is reset; a join in any other state is left as it is.
            if (((JoinController.JoinState) joinController.state.getValue()) == JoinController.JoinState.JOIN_FAILED) {
                joinController.reset();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View titleView = view.findViewById(R.id.game_dialog_title);
        final TextView title = (TextView) titleView;
        View infoView = view.findViewById(R.id.game_dialog_info);
        TextView info = (TextView) infoView;
        View closeButton = view.findViewById(R.id.game_dialog_button_close);
        View depositButton = view.findViewById(R.id.game_dialog_button_deposit);
        // A method reference to hide, bound to this dialog, so the close button can use it through
        // FunctionClickListener.
        final class HideAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            HideAction(GameFailureDialog dialog) {
                super(0, dialog, GameFailureDialog.class, "hide", "hide()V", 0);
            }

            @Override
            public kotlin.Unit invoke() {
                GameFailureDialog.hide((GameFailureDialog) receiver);
                return kotlin.Unit.INSTANCE;
            }
        }
        closeButton.setOnClickListener(new FunctionClickListener(new HideAction(this)));
        String message = this.failInfo;
        // onAttach always assigns failInfo, an empty string at worst, so this branch is taken
        // whenever attach has run.
        if (message != null) {
            info.setText(message);
            if (this.showDeposit) {
                // With a deposit offer the title switches to the attention text; otherwise the
                // layout's own title stays.
                title.setText(R.string.board_dialog_failure_attention);
                depositButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The dialog is removed first, and the title view's context is still used
                        // to reach the activity that opens the deposit link.
                        GameFailureDialog.hide(GameFailureDialog.this);
                        Context context = title.getContext();
                        AppUtilsKt.openUrl(AppComponents.of(context).getActivity(), GameFailureDialog.this.depositUrl);
                    }
                });
                return;
            }
            // Without a deposit offer the button is set to GONE (8), so it takes no space in the
            // layout.
            depositButton.setVisibility(8);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("failInfo");
        throw null;
    }
}

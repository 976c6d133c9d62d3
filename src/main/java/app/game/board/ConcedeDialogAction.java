/*
 * Callback that, when a label is supplied, opens a ConcedeDialog over the board. It builds the
 * dialog's arguments from the board's game id and the label text, and adds the dialog under the
 * tag "dlg" into the game dialogs container with an entry animation. It also marks the board as
 * showing a dialog before committing. A null label makes the call do nothing beyond returning
 * Unit, and the request argument is null-checked but otherwise unused.
 */
package app.game.board;

import android.os.Bundle;

import app.chat.Label;
import app.core.BaseFragment;
import game.net.outbound.RematchRequest;

import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class ConcedeDialogAction extends Lambda<Unit> implements Function2<RematchRequest, Label, Unit> {
    public final BoardFragment fragment;

    public ConcedeDialogAction(BoardFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(RematchRequest request, Label label) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        // With a null label no transaction is started and the board's dialog flag is left as it
        // was.
        if (label != null) {
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
            // Only an enter animation is set; 0 means the dialog leaves without an exit animation.
            transaction.setCustomAnimations(R.anim.expand_from_bottom_right, 0);
            long gameId = this.fragment.getGame().playId;
            String text = label.text;
            Intrinsics.checkNotNullParameter(text, "text");
            ConcedeDialog dialog = new ConcedeDialog();
            Bundle args = new Bundle();
            args.putLong("game.id", gameId);
            args.putString("concede.text", text);
            dialog.setArguments(args);
            // the last argument is the mask of defaulted parameters
            BaseFragment.ArgsHelper.withPageId$default(BaseFragment.companion, dialog, 0, 2);
            transaction.add(R.id.game_dialogs_root, dialog, "dlg");
            // dismissDialog removes the "dlg" fragment only while this flag is set.
            this.fragment.setDialogShown(true);
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}

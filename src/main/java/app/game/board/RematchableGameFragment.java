/*
 * Screen fragment that hosts one match's board and its rematch dialog. onCreate looks up the match
 * by the screen info's game id, and onViewCreated then adds a board fragment, chosen by the
 * match's holder type and game mode, under the tag "innr.game". While the fragment is resumed, a
 * listener on the match shows or rebinds the rematch dialog ("rmtch.dlg") in the same container,
 * and onResume also restores that dialog for match states with ordinals 1 to 3. Back first closes
 * the board's own dialog; otherwise it removes the screen after a canceled rematch, or starts the
 * switcher when it holds the empty screen.
 */
package app.game.board;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.portal.ui.PortalSession;
import app.screen2.ScreenFragment;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;
import app.model.AuthStatus;
import app.zalnovio.state.CashGameMode;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.MatchMode;
import game.session.DiceRoundHolder;
import game.session.Match;
import game.session.MatchListener;
import game.session.OnlineMatchHolder;
import app.screen.info.GameScreenInfo;
import app.screen.info.ScreenConstants;
import app.platform.android.di.AppComponents;

import com.gardeza.zalnovio.net.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class RematchableGameFragment extends ScreenFragment<GameScreenInfo> {
    /**
     * Set in onCreate. onPause, onResume, onViewCreated and onBackPressed2 each throw an
     * uninitialized-property error if it is still null, so onCreate must run first.
     */
    public Match play;

    /**
     * Only onRematchRequested and onNoRematch act; the other callbacks only check their argument. It is added in
     * t0 and removed in p0, so it fires only between those two.
     */
    public final MatchListener listener = new MatchListener() {
        @Override
        public void onOpponentYes(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        @Override
        public void onRematchRequested(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            // Adds a new RematchDialogFragment without looking for one under "rmtch.dlg".
            // onNoRematch and onResume make that check before they call here or add a dialog
            // themselves.
            FragmentManager childFragmentManager = RematchableGameFragment.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
            transaction.setCustomAnimations(R.anim.dlg_expand_from_center, 0);
            transaction.add(R.id.rematchable_game_root, new RematchDialogFragment(), "rmtch.dlg");
            transaction.commit();
        }

        @Override
        public void onNoRematch(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
            // The same dialog, in its no-rematch view (the reason and a Close).
            Fragment dialogFragment = RematchableGameFragment.this.getChildFragmentManager().findFragmentByTag("rmtch.dlg");
            // If the dialog is already open, it is rebound in place through bindState; otherwise
            // it is opened through onRematchRequested, which adds it with the center-expand
            // animation.
            if (dialogFragment != null) {
                ((RematchDialogFragment) dialogFragment).bindState();
            } else {
                onRematchRequested(state);
            }
        }

        @Override
        public void onRematchAccepted(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        @Override
        public void onRematchDeclined(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        @Override
        public void onRematchCanceled(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        @Override
        public void onOpponentNo(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        @Override
        public void onFailed(AuthStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
    };

    public RematchableGameFragment() {
        // The layout's rematchable_game_root container receives both the board fragment and the
        // rematch dialog.
        super(R.layout.frag_rematchable_game);
    }

    @Override
    public ScreenInfo createScreenInfo(ScreenFragment2<?> fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Returns the screen info this fragment already holds; the fragment argument is only
        // null-checked.
        return getScreenInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Resolves the match from the app's play manager by the game id carried in GameScreenInfo.
        // All of the lifecycle and back handling below reads this value.
        this.play = AppComponents.from(context).getPlayManager().getPlay(((GameScreenInfo) getScreenInfo()).gameId);
    }

    @Override
    public void onPause() {
        super.onPause();
        Match match = this.play;
        if (match != null) {
            // Unregistering here pairs with the registration at the end of onResume, so match
            // events are not delivered while paused and no dialog transaction is attempted then.
            match.listeners.removeListener(this.listener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("play");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Match match = this.play;
        if (match != null) {
            // states with ordinals 1 to 3 keep the rematch dialog on screen
            int ordinal = match.state.ordinal();
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("rmtch.dlg");
                // The child manager may still hold the dialog from before, so in that case it is
                // only rebound. Otherwise it is added through newInstance(false) with no
                // animation, so returning to the screen does not replay the entry effect.
                if (dialogFragment != null) {
                    ((RematchDialogFragment) dialogFragment).bindState();
                } else {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                    transaction.setCustomAnimations(0, 0);
                    transaction.add(R.id.rematchable_game_root, RematchDialogFragment.Companion.newInstance(false), "rmtch.dlg");
                    transaction.commit();
                }
            }
            Match match2 = this.play;
            if (match2 != null) {
                // Registration comes last in onResume and is undone in onPause, which bounds the
                // window in which the listener acts.
                match2.listeners.addListener(this.listener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("play");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("play");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        Match match = this.play;
        BoardFragment boardFragment = null;
        if (match != null) {
            // The board is chosen by two tests: the match's holder type (DiceRoundHolder or
            // OnlineMatchHolder) and the class of its turnTime mode. For example, an
            // OnlineMatchHolder with a MatchMode picks MatchNardeSidebarFragment. Any other holder
            // or mode throws NoWhenBranchMatchedException.
            if (match instanceof DiceRoundHolder) {
                GameMode gameMode = match.getMatch().turnTime;
                if (gameMode instanceof CashGameMode) {
                    boardFragment = new GameBottomSidebarFragment();
                } else if (gameMode instanceof MatchMode) {
                    boardFragment = new MatchSidebarFragment();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else if (match instanceof OnlineMatchHolder) {
                GameMode gameMode2 = match.getMatch().turnTime;
                if (gameMode2 instanceof CashGameMode) {
                    boardFragment = new CashGameSidebarFragment();
                } else if (gameMode2 instanceof MatchMode) {
                    boardFragment = new MatchNardeSidebarFragment();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // onBackPressed2 looks up this tag to reach the board's dialog state.
            transaction.add(R.id.rematchable_game_root, boardFragment, "innr.game");
            transaction.commit();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("play");
        throw null;
    }

    @Override
    public void onBackPressed2() {
        Match match = this.play;
        if (match != null) {
            Fragment fragment = null;
            // After a canceled rematch, back removes the whole screen from the switcher before any
            // dialog check is made.
            if (match.state == Match.MatchState.REMATCH_CANCELED) {
                getScreenSwitcher().removeItem(getScreenInfo());
                return;
            }
            Fragment found = getChildFragmentManager().findFragmentByTag("innr.game");
            // A fragment under "innr.game" that is not a BoardFragment, or no fragment at all,
            // counts as having no open dialog.
            if (found instanceof BoardFragment) {
                fragment = found;
            }
            BoardFragment board = (BoardFragment) fragment;
            // An open board dialog takes priority, and back then only dismisses it. Otherwise the
            // switcher is started only when it contains ScreenConstants.EMPTY; in any other case
            // nothing happens here.
            if (board == null || !board.getDialogShown()) {
                PortalSession screenSwitcher = getScreenSwitcher();
                ScreenConstants screenConstants = ScreenConstants.INSTANCE;
                if (screenSwitcher.contains(ScreenConstants.EMPTY)) {
                    getScreenSwitcher().start();
                }
            } else {
                board.dismissDialog();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("play");
            throw null;
        }
    }
}

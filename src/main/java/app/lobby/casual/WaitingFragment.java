/*
 * Shows the waiting screen while a casual game join is pending, and lets the player cancel it,
 * retry after a failed search, or close the screen. onAttach pulls the lobby store from the
 * context's service locator, and onCreate reads the card place, the game mode and the shared join
 * controller from that store. onViewCreated then fills the views from place and mode, wires the
 * three buttons through ClickDispatcher, and observes the controller's join state. For four of
 * those states the observer switches the screen between searching, failed unjoin, not found and
 * closed. It also clears the guard flags that stop repeated taps from sending a second drop or
 * join request.
 */
package app.lobby.casual;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.CashGameMode;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.MatchMode;
import app.game.join.JoinController;
import app.game.sidebar.GameModeDrawable;
import app.graphics.ViewExtensionsKt;
import app.lobby.casual.animation.CardPlace;
import app.lobby.casual.store.CasualGamesStore;
import e.b.a.a.a.portal.waiting.WaitingScreenInfo;
import app.portal.ui.PortalSession;
import app.screen.base.AbstractScreenFragment;
import app.screen.BaseScreenFragment;
import app.screen.info.ScreenConstants;
import app.screen2.ScreenInfo;
import app.session2.CommandBus;
import app.ui.CountFormatter;
import app.ui.MutableState;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.common.views.WaitingTimerView;
import com.fenbeza.zalnovio.main.game.views.BoardButton;
import com.gardeza.zalnovio.net.R;
import com.gardeza.zalnovio.net.main.lobby.views.WaitingBlurImageView;
import game.net.outbound.DropRequest;

/**
 * The WaitingScreenInfo this screen gets supplies the card place and the timestamp, which is both
 * the key for the mode lookup and the argument of a retry join.
 */
public final class WaitingFragment extends AbstractScreenFragment<WaitingScreenInfo> {
    /**
     * Property references built in the static block below; the index passed to each delegate's
     * getValue must match that order, or the delegate is read with the wrong property.
     */
    public static final KProperty[] viewProperties;
    /**
     * Twelve delegates, one per view id in the waiting layout, each read through getValue with its
     * viewProperties entry.
     */
    public final BaseScreenFragment.ViewProperty backgroundDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_bg);
    public final BaseScreenFragment.ViewProperty logoDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_logo);
    public final BaseScreenFragment.ViewProperty gameTextDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_game_text);
    public final BaseScreenFragment.ViewProperty timerDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_timer);
    public final BaseScreenFragment.ViewProperty leftTextGroupDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_text_group_left);
    public final BaseScreenFragment.ViewProperty rightTextGroupDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_text_group_right);
    public final BaseScreenFragment.ViewProperty searchGroupDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_search_group);
    public final BaseScreenFragment.ViewProperty searchTextDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_search_text);
    public final BaseScreenFragment.ViewProperty cancelButtonDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_cancel_button);
    public final BaseScreenFragment.ViewProperty unjoinedGroupDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_unjoined_group);
    public final BaseScreenFragment.ViewProperty retryButtonDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_retry_button);
    public final BaseScreenFragment.ViewProperty closeButtonDelegate = new BaseScreenFragment.ViewProperty(R.id.waiting_close_button);
    /**
     * place, mode and modeJoin are filled in onCreate; every later use throws an
     * uninitialized-property exception if one is still null.
     */
    public CardPlace place;
    public GameMode mode;
    public CommandBus commandBus;
    /**
     * lobby and commandBus are set in onAttach, which Android runs before onCreate, where lobby is
     * read.
     */
    public CasualGamesStore lobby;
    public JoinController modeJoin;
    /**
     * Guard flags against double taps: the observer clears unjoinRequested for ordinals 8 and 10
     * and retryRequested for ordinals 5 and 10, while closeRequested is never cleared in this
     * class, so onCloseClick swaps the screen at most once.
     */
    public boolean unjoinRequested;
    public boolean closeRequested;
    public boolean retryRequested;

    public WaitingFragment() {
        super(R.layout.frag_casual_waiting);
    }

    /**
     * Each getter casts the delegate's view to the type expected at that id, so a layout with a
     * different view type there fails with ClassCastException on first read.
     */
    public final BoardButton getCancelButton() {
        return (BoardButton) this.cancelButtonDelegate.getValue(this, viewProperties[8]);
    }

    public final ShimmerFrameLayout getSearchGroup() {
        return (ShimmerFrameLayout) this.searchGroupDelegate.getValue(this, viewProperties[6]);
    }

    public final TextView getSearchText() {
        return (TextView) this.searchTextDelegate.getValue(this, viewProperties[7]);
    }

    public final WaitingBlurImageView getBg() {
        return (WaitingBlurImageView) this.backgroundDelegate.getValue(this, viewProperties[0]);
    }

    public final WaitingTimerView getTimer() {
        return (WaitingTimerView) this.timerDelegate.getValue(this, viewProperties[3]);
    }

    @Override
    public void onBackPressed2() {
        // Back press goes through the same guard as the cancel button, so it is also ignored while
        // an unjoin is already pending.
        onUnjoinClick();
    }

    public final void onUnjoinClick() {
        // The flag is set even when no drop goes out, for example when gameId is -1 or the state
        // is already at or past UNJOIN_WAITING; later taps then do nothing until the observer
        // clears the flag.
        if (!this.unjoinRequested) {
            this.unjoinRequested = true;
            JoinController modeJoin = this.modeJoin;
            if (modeJoin != null) {
                JoinController.JoinState state = modeJoin.state.getValue();
                JoinController.JoinState unjoinWaiting = JoinController.JoinState.UNJOIN_WAITING;
                // compareTo follows the enum's declaration order, so only states declared before
                // UNJOIN_WAITING can still drop; a negative gameId is treated as having no game to
                // leave.
                if (state.compareTo(unjoinWaiting) < 0 && modeJoin.gameId >= 0L) {
                    // The state moves to UNJOIN_WAITING before the packet is sent, so any other
                    // path into this check sees it and skips a second DropRequest.
                    modeJoin.state.setValue(unjoinWaiting);
                    modeJoin.connection.sendPacket(new DropRequest(modeJoin.gameId));
                }
            } else {
                // Reached only if onCreate has not set modeJoin yet.
                Intrinsics.throwUninitializedPropertyAccessException("modeJoin");
                throw null;
            }
        }
    }

    public final void onCloseClick() {
        // Ignored while a retry join is in flight, so closing cannot overlap a new join; that is
        // why the ordinal 5 branch below clears retryRequested before calling this method.
        if (!this.retryRequested && !this.closeRequested) {
            this.closeRequested = true;
            PortalSession portalSession = getPortalSession();
            ScreenInfo screenInfo = getScreenInfo();
            ScreenConstants screenConstants = ScreenConstants.INSTANCE;
            // The swap passes ScreenConstants.EMPTY as the replacement for this screen's own info.
            portalSession.swapItems(screenInfo, ScreenConstants.EMPTY);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Both lookups resolve the service locator from the context; lobby must be set here
        // because onCreate dereferences it right away.
        this.lobby = ViewExtensionsKt.getNetServiceLocator(context).getLobbyHolder().getGameView();
        this.commandBus = ViewExtensionsKt.getNetServiceLocator(context).getCommandBus();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // place is taken straight from the screen info this fragment was opened with.
        this.place = ((WaitingScreenInfo) getScreenInfo()).place;
        CasualGamesStore casualGamesStore = this.lobby;
        if (casualGamesStore != null) {
            // The mode is looked up by the screen info's timestamp; if the cache holds no entry
            // for that key, mode stays null and onViewCreated throws on it.
            this.mode = casualGamesStore.cacheById.get(Long.valueOf(((WaitingScreenInfo) getScreenInfo()).timestamp));
            CasualGamesStore casualGamesStore2 = this.lobby;
            if (casualGamesStore2 != null) {
                // The store's controller is shared: this screen observes its state and calls its
                // join, and onUnjoinClick drops through its connection, all on the same game.
                this.modeJoin = casualGamesStore2.controller;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lobby");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lobby");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        WaitingBlurImageView bg = getBg();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ContextUtilsKt.colorContext(requireContext);
        CardPlace cardPlace = this.place;
        if (cardPlace != null) {
            // Background color and image both come from place; the overlay color is then drawn on
            // top of the image with PorterDuff SRC_OVER.
            int backgroundColor = ContextCompat.getColor(requireContext, cardPlace.colorRes);
            bg.setBackgroundColor(backgroundColor);
            WaitingBlurImageView bg2 = getBg();
            bg2.setImageResource(cardPlace.backgroundRes);
            ImageView bg3 = getBg();
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            ContextUtilsKt.colorContext(requireContext2);
            bg3.setColorFilter(ContextCompat.getColor(requireContext2, R.color.waiting_black_overlay), PorterDuff.Mode.SRC_OVER);
            BaseScreenFragment.ViewProperty getLogo = this.logoDelegate;
            KProperty[] kPropertyArr = viewProperties;
            ((ImageView) getLogo.getValue(this, kPropertyArr[1])).setImageResource(cardPlace.logoRes);
            WaitingTimerView waitingTimerView = getTimer();
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            GameMode gameMode = this.mode;
            if (gameMode != null) {
                // The timer's image is a GameModeDrawable built from the same mode that fills the
                // texts below.
                waitingTimerView.setImageDrawable(new GameModeDrawable(requireContext3, gameMode));
                GameMode gameMode2 = this.mode;
                if (gameMode2 != null) {
                    // Only CashGameMode and MatchMode fill the game text and both text groups; any
                    // other mode leaves those views as the layout defines them.
                    if (gameMode2 instanceof CashGameMode) {
                        CashGameMode cashGameMode = (CashGameMode) gameMode2;
                        ((TextView) this.gameTextDelegate.getValue(this, kPropertyArr[2])).setText(R.string.lobby_card_single);
                        TextGroup leftTextGroup = (TextGroup) this.leftTextGroupDelegate.getValue(this, kPropertyArr[4]);
                        leftTextGroup.getHeader().setText(R.string.lobby_tile_bet);
                        leftTextGroup.getContent().setText(CountFormatter.formatDecimal(cashGameMode.gameId));
                        TextGroup rightTextGroup = (TextGroup) this.rightTextGroupDelegate.getValue(this, kPropertyArr[5]);
                        rightTextGroup.getHeader().setText(R.string.lobby_tile_buyin);
                        // The buy-in shown is gameId multiplied by cashPoints, e.g. 50 and 20 give
                        // 1000, which CountFormatter.formatDecimal then formats; the left group
                        // shows gameId alone.
                        rightTextGroup.getContent().setText(CountFormatter.formatDecimal(cashGameMode.gameId * cashGameMode.cashPoints));
                    } else if (gameMode2 instanceof MatchMode) {
                        MatchMode matchMode = (MatchMode) gameMode2;
                        ((TextView) this.gameTextDelegate.getValue(this, kPropertyArr[2])).setText(R.string.lobby_card_match);
                        TextGroup leftTextGroup2 = (TextGroup) this.leftTextGroupDelegate.getValue(this, kPropertyArr[4]);
                        leftTextGroup2.getHeader().setText(R.string.lobby_tile_points);
                        // matchScore is shown through String.valueOf, while the buy-in beside it
                        // goes through CountFormatter.formatDecimal.
                        leftTextGroup2.getContent().setText(String.valueOf(matchMode.matchScore));
                        TextGroup rightTextGroup2 = (TextGroup) this.rightTextGroupDelegate.getValue(this, kPropertyArr[5]);
                        rightTextGroup2.getHeader().setText(R.string.lobby_tile_buyin);
                        rightTextGroup2.getContent().setText(CountFormatter.formatDecimal(matchMode.matchId));
                    }

                    // Each click class is a method reference with this fragment as receiver, so a
                    // click calls the fragment's own handler and sees its current flags.
                    final class UnjoinClick extends FunctionReferenceImpl implements Function0 {
                        UnjoinClick(WaitingFragment fragment) {
                            super(0, fragment, WaitingFragment.class, "onUnjoinClick", "onUnjoinClick()V", 0);
                        }

                        @Override
                        public Unit invoke() {
                            WaitingFragment fragment = (WaitingFragment) this.receiver;
                            fragment.onUnjoinClick();
                            return Unit.INSTANCE;
                        }
                    }
                    // The kind number only tags the dispatcher; kinds 0, 1 and 2 all run their
                    // target the same way.
                    getCancelButton().setOnClickListener(new ClickDispatcher(0, new UnjoinClick(this)));

                    final class RetryClick extends FunctionReferenceImpl implements Function0 {
                        RetryClick(WaitingFragment fragment) {
                            super(0, fragment, WaitingFragment.class, "onRetryClick", "onRetryClick()V", 0);
                        }

                        @Override
                        public Unit invoke() {
                            WaitingFragment fragment = (WaitingFragment) this.receiver;
                            // Set before join so repeated taps send only one join. The observer
                            // clears it when the screen closes or no opponent is found.
                            if (!fragment.retryRequested) {
                                fragment.retryRequested = true;
                                JoinController modeJoin = fragment.modeJoin;
                                if (modeJoin == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("modeJoin");
                                    throw null;
                                }
                                // The retry rejoins with the same timestamp this screen was opened
                                // with, so it asks for the same mode again; the false argument is
                                // passed as is.
                                modeJoin.join(((WaitingScreenInfo) fragment.getScreenInfo()).timestamp, false);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    ((BoardButton) this.retryButtonDelegate.getValue(this, kPropertyArr[10])).setOnClickListener(new ClickDispatcher(1, new RetryClick(this)));

                    final class CloseClick extends FunctionReferenceImpl implements Function0 {
                        CloseClick(WaitingFragment fragment) {
                            super(0, fragment, WaitingFragment.class, "onCloseClick", "onCloseClick()V", 0);
                        }

                        @Override
                        public Unit invoke() {
                            WaitingFragment fragment = (WaitingFragment) this.receiver;
                            fragment.onCloseClick();
                            return Unit.INSTANCE;
                        }
                    }
                    ((BoardButton) this.closeButtonDelegate.getValue(this, kPropertyArr[11])).setOnClickListener(new ClickDispatcher(2, new CloseClick(this)));

                    JoinController modeJoin = this.modeJoin;
                    if (modeJoin != null) {
                        // The join state is read from the same controller that onUnjoinClick and
                        // the retry click act on.
                        MutableState joinState = modeJoin.state;
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

                        final class JoinStateObserver extends FunctionReferenceImpl implements Function1 {
                            @Override
                            public Object invoke(Object state) {
                                return invoke((JoinController.JoinState) state);
                            }

                            JoinStateObserver(WaitingFragment fragment) {
                                super(1, fragment, WaitingFragment.class, "onObserveJoinState",
                                        "onObserveJoinState(Lcom/fenbeza/zalnovio/main/lobby/model/ModeJoin$JoinState;)V", 0);
                            }

                            public Unit invoke(JoinController.JoinState state) {
                                WaitingFragment fragment = (WaitingFragment) this.receiver;
                                // Reacts to the join states by their position in JoinController.JoinState
                                int ordinal = state.ordinal();
                                // Only ordinals 3, 5, 8 and 10 change the screen; every other
                                // state passes through with no effect.
                                if (ordinal != 3) {
                                    if (ordinal != 5) {
                                        if (ordinal != 8) {
                                            if (ordinal == 10) {
                                                // Ordinal 10 hides the cancel button (GONE, 8),
                                                // shows the unjoined group holding retry and close
                                                // (VISIBLE, 0), stops the timer, hides the shimmer
                                                // and shows the not-found text.
                                                fragment.getCancelButton().setVisibility(8);
                                                ((ViewGroup) fragment.unjoinedGroupDelegate.getValue(fragment, WaitingFragment.viewProperties[9])).setVisibility(0);
                                                fragment.getTimer().stop();
                                                ShimmerFrameLayout layout = fragment.getSearchGroup();
                                                layout.hideShimmer();
                                                fragment.getSearchText().setText(R.string.lobby_waiting_opponent_not_found);
                                                // Clearing unjoinRequested lets back press send a
                                                // drop again after a retry.
                                                fragment.unjoinRequested = false;
                                                // Lets retry and close act again.
                                                fragment.retryRequested = false;
                                            }
                                        } else {
                                            // Ordinal 8 keeps the cancel button visible but
                                            // unclickable; back press still reaches onUnjoinClick,
                                            // which acts again once unjoinRequested is cleared
                                            // below.
                                            fragment.getCancelButton().setClickable(false);
                                            fragment.getTimer().stop();
                                            ShimmerFrameLayout layout = fragment.getSearchGroup();
                                            layout.hideShimmer();
                                            fragment.getSearchText().setText(R.string.lobby_waiting_unjoin_fail);
                                            fragment.unjoinRequested = false;
                                        }
                                    } else {
                                        // onCloseClick ignores calls while retryRequested is true,
                                        // so it has to be cleared first or this state would leave
                                        // the screen open after a retry.
                                        fragment.retryRequested = false;
                                        fragment.onCloseClick();
                                    }
                                } else {
                                    ((ViewGroup) fragment.unjoinedGroupDelegate.getValue(fragment, WaitingFragment.viewProperties[9])).setVisibility(8);
                                    fragment.getCancelButton().setVisibility(0);
                                    WaitingTimerView timer = fragment.getTimer();
                                    JoinController modeJoin = fragment.modeJoin;
                                    if (modeJoin == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("modeJoin");
                                        throw null;
                                    }
                                    // The countdown runs from the controller's readyTime to its
                                    // expiryTime, copied into the timer's startTime and endTime.
                                    long startTime = modeJoin.readyTime;
                                    long duration = modeJoin.expiryTime;
                                    timer.startTime = startTime;
                                    timer.endTime = duration;
                                    // Removing the ticker before posting it means that entering
                                    // this state again does not queue a second copy of the tick.
                                    timer.removeCallbacks(timer.ticker);
                                    timer.post(timer.ticker);
                                    ShimmerFrameLayout layout = fragment.getSearchGroup();
                                    // The shimmer runs only while searching; the ordinal 8 and 10
                                    // branches hide it again.
                                    layout.showShimmer(true);
                                    fragment.getSearchText().setText(R.string.lobby_waiting_searching_for_opponent);
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        // Observation is tied to the view's lifecycle owner, not the fragment's,
                        // and the observer is created anew each time onViewCreated runs.
                        joinState.observe(viewLifecycleOwner, new JoinStateObserver(this)::invoke);
                        return;
                    }
                    // Each missing value is reported by its own name, modeJoin here and then mode
                    // and place, in the reverse order of the checks above.
                    Intrinsics.throwUninitializedPropertyAccessException("modeJoin");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mode");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mode");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("place");
        throw null;
    }

    static {
        // The index order here is the contract for every getValue call in this class: 0 bg, 1
        // logo, 2 gameText, 3 timer, 4 leftTextGroup, 5 rightTextGroup, 6 searchGroup, 7
        // searchText, 8 cancelButton, 9 unjoinedGroup, 10 retryButton, 11 closeButton.
        KProperty[] kPropertyArr = new KProperty[12];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(WaitingFragment.class, "bg", "getBg()Lcom/gardeza/zalnovio/net/main/lobby/views/WaitingBlurImageView;", 0);
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(WaitingFragment.class, "logo", "getLogo()Landroid/widget/ImageView;", 0);
        Reflection.property1(propertyReference1Impl2);
        kPropertyArr[1] = propertyReference1Impl2;
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(WaitingFragment.class, "gameText", "getGameText()Landroid/widget/TextView;", 0);
        Reflection.property1(propertyReference1Impl3);
        kPropertyArr[2] = propertyReference1Impl3;
        PropertyReference1Impl propertyReference1Impl4 = new PropertyReference1Impl(WaitingFragment.class, "timer", "getTimer()Lcom/fenbeza/zalnovio/main/common/views/WaitingTimerView;", 0);
        Reflection.property1(propertyReference1Impl4);
        kPropertyArr[3] = propertyReference1Impl4;
        PropertyReference1Impl propertyReference1Impl5 = new PropertyReference1Impl(WaitingFragment.class, "leftTextGroup", "getLeftTextGroup()Lcom/fenbeza/zalnovio/main/common/views/TextGroup;", 0);
        Reflection.property1(propertyReference1Impl5);
        kPropertyArr[4] = propertyReference1Impl5;
        PropertyReference1Impl propertyReference1Impl6 = new PropertyReference1Impl(WaitingFragment.class, "rightTextGroup", "getRightTextGroup()Lcom/fenbeza/zalnovio/main/common/views/TextGroup;", 0);
        Reflection.property1(propertyReference1Impl6);
        kPropertyArr[5] = propertyReference1Impl6;
        PropertyReference1Impl propertyReference1Impl7 = new PropertyReference1Impl(WaitingFragment.class, "searchGroup", "getSearchGroup()Lcom/facebook/shimmer/ShimmerFrameLayout;", 0);
        Reflection.property1(propertyReference1Impl7);
        kPropertyArr[6] = propertyReference1Impl7;
        PropertyReference1Impl propertyReference1Impl8 = new PropertyReference1Impl(WaitingFragment.class, "searchText", "getSearchText()Landroid/widget/TextView;", 0);
        Reflection.property1(propertyReference1Impl8);
        kPropertyArr[7] = propertyReference1Impl8;
        PropertyReference1Impl propertyReference1Impl9 = new PropertyReference1Impl(WaitingFragment.class, "cancelButton", "getCancelButton()Lcom/fenbeza/zalnovio/main/game/views/BoardButton;", 0);
        Reflection.property1(propertyReference1Impl9);
        kPropertyArr[8] = propertyReference1Impl9;
        PropertyReference1Impl propertyReference1Impl10 = new PropertyReference1Impl(WaitingFragment.class, "unjoinedGroup", "getUnjoinedGroup()Landroid/view/ViewGroup;", 0);
        Reflection.property1(propertyReference1Impl10);
        kPropertyArr[9] = propertyReference1Impl10;
        PropertyReference1Impl propertyReference1Impl11 = new PropertyReference1Impl(WaitingFragment.class, "retryButton", "getRetryButton()Lcom/fenbeza/zalnovio/main/game/views/BoardButton;", 0);
        Reflection.property1(propertyReference1Impl11);
        kPropertyArr[10] = propertyReference1Impl11;
        PropertyReference1Impl propertyReference1Impl12 = new PropertyReference1Impl(WaitingFragment.class, "closeButton", "getCloseButton()Lcom/fenbeza/zalnovio/main/game/views/BoardButton;", 0);
        Reflection.property1(propertyReference1Impl12);
        kPropertyArr[11] = propertyReference1Impl12;
        viewProperties = kPropertyArr;
    }

    /**
     * Adapts a no-argument function to a click listener; target is cast to Function0 on each
     * click, so anything else fails only when clicked.
     */
    public static final class ClickDispatcher implements View.OnClickListener {
        public final Object target;

        public ClickDispatcher(int i, Object obj) {
            this.kind = i;
            this.target = obj;
        }

        public final int kind;

        @Override
        public final void onClick(View view) {
            // Kinds 0, 1 and 2 each invoke the target; no other kind is created in this class.
            int i = this.kind;
            if (i == 0) {
                ((Function0) this.target).invoke();
            } else if (i != 1) {
                if (i == 2) {
                    ((Function0) this.target).invoke();
                } else {
                    throw null;
                }
            } else {
                ((Function0) this.target).invoke();
            }
        }
    }

    /** The switcher that shows this screen. */
    public final PortalSession getPortalSession() {
        // Returns the screen switcher as the PortalSession that onCloseClick swaps this screen in.
        return getScreenSwitcher();
    }
}

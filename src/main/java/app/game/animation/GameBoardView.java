/*
 * Base view for the game board. Child views are resolved through binding delegates, and each
 * getter passes its own entry of $$delegatedProperties. onFinishInflate creates the player, hint
 * and temporary-checker helpers. bind(game) then wires tap handlers, touch handling and the
 * timebank hint for one GameRound. Calls must follow that order, because reading an unset helper
 * or style field through this class throws. onLayout copies the view's scale into the helpers on
 * each pass, and onMeasure fixes the board at its dimension resources, while subclasses supply the
 * style, the drag controller and the checker move controller.
 */
package app.game.animation;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;
import com.fenbeza.zalnovio.main.game.views.DiceArea;
import com.fenbeza.zalnovio.main.game.views.DoneCheckerStack;
import com.fenbeza.zalnovio.main.game.views.DoubleDieView;
import com.fenbeza.zalnovio.main.game.views.HighlightedCheckerStack;
import com.fenbeza.zalnovio.main.game.views.HighlightedDoneCheckerStack;
import com.fenbeza.zalnovio.main.game.views.SensorView;
import com.fenbeza.views.VectorDrawableTextView;
import com.gardeza.zalnovio.net.R;

import java.util.Arrays;
import java.util.List;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.CheckerLocation;
import app.core2.SettingsStore;
import app.platform.android.di.AppComponents;
import app.game.move.GameController;
import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.DragController;
import app.game.moves.drag.TempCheckerLayer;
import game.session.GameRound;
import app.client.game.ui.board.draw.background.BoardStyle;
import app.graphics.ViewExtensionsKt;
import app.ui.FindViewById;
import app.ui.LazyValue;
import app.ui.ViewListLookup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class GameBoardView extends FrameLayout {

    // Property references handed to the view-binding delegates
    public static final KProperty[] $$delegatedProperties;
    public static final int[] stackIds = {R.id.game_stack_1, R.id.game_stack_2, R.id.game_stack_3, R.id.game_stack_4, R.id.game_stack_5, R.id.game_stack_6, R.id.game_stack_7, R.id.game_stack_8, R.id.game_stack_9, R.id.game_stack_10, R.id.game_stack_11, R.id.game_stack_12, R.id.game_stack_13, R.id.game_stack_14, R.id.game_stack_15, R.id.game_stack_16, R.id.game_stack_17, R.id.game_stack_18, R.id.game_stack_19, R.id.game_stack_20, R.id.game_stack_21, R.id.game_stack_22, R.id.game_stack_23, R.id.game_stack_24};
    public final ReadOnlyProperty boardTouchSensor;
    public final ReadOnlyProperty doubleDieView = ViewExtensionsKt.bindView(this, R.id.game_double_die);
    public final ReadOnlyProperty myDiceView = ViewExtensionsKt.bindView(this, R.id.game_my_dice);
    public final ReadOnlyProperty myDoneStackView;
    public final ReadOnlyProperty myEndCountView;
    public final ReadOnlyProperty opponentDiceView = ViewExtensionsKt.bindView(this, R.id.game_oppo_dice);
    public final ReadOnlyProperty oppoDoneStackView;
    public final ReadOnlyProperty oppoEndCountView;
    private final ReadOnlyProperty stacks;
    /**
     * Set in onFinishInflate; until then, bind and getMe throw when they read it.
     */
    public PlayerViewHolder mePlayerView;
    public PlayerViewHolder opponentPlayerView;
    /**
     * Its scale is refreshed from scaleX on every layout pass.
     */
    public TapHintManager hintsOverlayController;
    public TempCheckerLayer tempCheckersHandler;
    /**
     * Assigned only by bind, which always sets CLASSIC.
     */
    public BoardStyle style;
    public final ReadOnlyProperty watchersCountView;

    static {
        // The ten entries must keep the indexes the getters use, from 0 for doubleDie to 9 for
        // sensorView; a shifted index would hand a delegate the wrong property.
        KProperty[] property = new KProperty[10];
        property[0] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "doubleDie", "getDoubleDie()Lcom/fenbeza/zalnovio/main/game/views/DoubleDieView;", 0));
        property[1] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "myDice", "getMyDice()Lcom/fenbeza/zalnovio/main/game/views/DiceArea;", 0));
        property[2] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "opponentDice", "getOpponentDice()Lcom/fenbeza/zalnovio/main/game/views/DiceArea;", 0));
        property[3] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "stacks", "getStacks()Ljava/util/List;", 0));
        property[4] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "myDoneStack", "getMyDoneStack()Lcom/fenbeza/zalnovio/main/game/views/HighlightedDoneCheckerStack;", 0));
        property[5] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "oppoDoneStack", "getOppoDoneStack()Lcom/fenbeza/zalnovio/main/game/views/DoneCheckerStack;", 0));
        property[6] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "myEndCount", "getMyEndCount()Landroid/widget/TextView;", 0));
        property[7] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "oppoEndCount", "getOppoEndCount()Landroid/widget/TextView;", 0));
        property[8] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "watchersCount", "getWatchersCount()Lcom/fenbeza/views/VectorDrawableTextView;", 0));
        property[9] = Reflection.property1(new PropertyReference1Impl(GameBoardView.class, "sensorView", "getSensorView()Lcom/fenbeza/zalnovio/main/game/views/SensorView;", 0));
        $$delegatedProperties = property;
    }

    public GameBoardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int[] copyOf = Arrays.copyOf(stackIds, stackIds.length);
        this.stacks = new LazyValue<>(new ViewListLookup(copyOf, FindViewById.instance));
        this.myDoneStackView = ViewExtensionsKt.bindView(this, R.id.game_done_stack_bottom);
        this.oppoDoneStackView = ViewExtensionsKt.bindView(this, R.id.game_done_stack_top);
        this.myEndCountView = ViewExtensionsKt.bindView(this, R.id.game_end_count_bottom);
        this.oppoEndCountView = ViewExtensionsKt.bindView(this, R.id.game_end_count_top);
        this.watchersCountView = ViewExtensionsKt.bindView(this, R.id.game_watchers_count);
        this.boardTouchSensor = ViewExtensionsKt.bindView(this, R.id.game_board_touch_sensor);
    }

    public final void bind(GameRound game) {
        // style is assigned before applyStyle runs, so a subclass that calls getStyle inside
        // applyStyle gets CLASSIC rather than an exception.
        applyStyle(this.style = BoardStyle.CLASSIC);
        Resources resources = getResources();
        ContextUtilsKt.dimensionResources(resources);
        // The same inset in pixels goes to both avatar tap listeners.
        int avatarMargin = resources.getDimensionPixelSize(R.dimen.board_hint_on_tap_avatar_inset);
        PlayerViewHolder playerViewHolder = this.opponentPlayerView;
        if (playerViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("opponent");
        }
        // Kind 0 shows topPlayer's name, so the opponent panel is tied to the round's top player
        // and the local panel to the bottom one.
        BoardTapListener opponentTapListener = new BoardTapListener(0, avatarMargin, this, game);
        playerViewHolder.root.setOnClickListener(new PlayerClickListener(opponentTapListener, playerViewHolder));
        PlayerViewHolder playerView = this.mePlayerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("me");
        }
        // Kind 1 shows the bottom player's name only when spectating; otherwise a tap on the local
        // panel opens the emoji set hint.
        BoardTapListener meTapListener = new BoardTapListener(1, avatarMargin, this, game);
        playerView.root.setOnClickListener(new PlayerClickListener(meTapListener, playerView));
        Resources resources2 = getResources();
        ContextUtilsKt.stringResources(resources2);
        // Both done stacks share one template; BoardHintListener fills in the count of the stack
        // that was tapped, using kind 0 for the local stack and kind 1 for the opponent's.
        String text = resources2.getString(R.string.board_hint_done);
        ViewExtensionsKt.onViewClick(getMyDoneStack(), new BoardHintListener(0, this, text));
        ViewExtensionsKt.onViewClick(getOppoDoneStack(), new BoardHintListener(1, this, text));
        updateWatchersCount(game.rollsLeft);
        // The cube tap gets the GameRound itself as its argument, which kind 2 reads for the cube
        // state and the phase.
        ViewExtensionsKt.onViewClick(getDoubleDie(), new BoardHintListener(2, this, game));
        DragController boardTouchManager = getBoardTouchManager();
        GameController turnsHandler = game.getRoundState();
        // The done location for the bottom player's side yields a point number, and the local done
        // stack is registered under that number in the touch manager's stacks.
        int donePoint = CheckerLocation.factory.doneLocation(turnsHandler.getGame().bottomPlayer.side).point;
        boardTouchManager.stacks.put(donePoint, boardTouchManager.boardView.getMyDoneStack());
        // GestureListener is an inner class of the drag controller, so it is created on that
        // instance and receives the round's GameController.
        boardTouchManager.boardView.getSensorView().setListener(boardTouchManager.new GestureListener(turnsHandler));
        // Timebank hint for the local player while its counter is still zero
        if (!game.spectating) {
            PlayerViewHolder playerViewHolder3 = this.mePlayerView;
            if (playerViewHolder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("me");
            }
            ZalnovioAvatarView avatarView = playerViewHolder3.avatar;
            Context context = getContext();
            SettingsStore settings = AppComponents.get(context).getSettings().getPersistent();
            // TimebankHintCount reads its count from persistent settings, and the same settings
            // object is passed on to the handler.
            TimebankHintCount hintCount = new TimebankHintCount(settings);
            if (hintCount.getCount().intValue() == 0) {
                TimebankHintHandler timebankHandler = new TimebankHintHandler(this, hintCount, settings, avatarView);
                avatarView.getTimebankListeners().add(timebankHandler);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The four helpers created here are needed by bind, onLayout and the helper getters, all
        // of which throw if this has not yet run.
        super.onFinishInflate();
        View findViewById = findViewById(R.id.game_player_bottom);
        this.mePlayerView = new PlayerViewHolder((ViewGroup) findViewById);
        View findViewById2 = findViewById(R.id.game_player_top);
        this.opponentPlayerView = new PlayerViewHolder((ViewGroup) findViewById2);
        View findViewById3 = findViewById(R.id.game_hints_container);
        this.hintsOverlayController = new TapHintManager((ViewGroup) findViewById3);
        View findViewById4 = findViewById(R.id.game_board_temp_checkers_root);
        this.tempCheckersHandler = new TempCheckerLayer((FrameLayout) findViewById4);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each helper field is checked before use, so a layout pass before onFinishInflate throws.
        TapHintManager tapHintManager = this.hintsOverlayController;
        if (tapHintManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintsOverlayController");
        }
        // The hint manager and the temp layer get only scaleX, while the sensor gets both axes.
        tapHintManager.scale = getScaleX();
        SensorView sensorView = getSensorView();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        sensorView.scaleX = scaleX;
        sensorView.scaleY = scaleY;
        TempCheckerLayer tempCheckerLayer = this.tempCheckersHandler;
        if (tempCheckerLayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempCheckersHandler");
        }
        tempCheckerLayer.scale = getScaleX();
        // stackRect takes the bounds passed to onLayout, which are relative to the parent, while
        // boardRect receives the temp layer root's global visible rectangle.
        tempCheckerLayer.stackRect.set(l, t, r, b);
        tempCheckerLayer.root.getGlobalVisibleRect(tempCheckerLayer.boardRect);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources resources = getResources();
        ContextUtilsKt.dimensionResources(resources);
        int boardWidth = resources.getDimensionPixelSize(R.dimen.board_width);
        Resources resources2 = getResources();
        ContextUtilsKt.dimensionResources(resources2);
        int boardHeight = resources2.getDimensionPixelSize(R.dimen.board_height);
        // 1073741824 is MeasureSpec.EXACTLY, so children are measured against the board dimensions
        // whatever the parent offered, and setMeasuredDimension then reports exactly that size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(boardWidth, 1073741824), MeasureSpec.makeMeasureSpec(boardHeight, 1073741824));
        setMeasuredDimension(boardWidth, boardHeight);
    }

    public abstract CheckerMoveController getCheckerMoveController();

    /**
     * Called from bind after style has been set to CLASSIC.
     */
    public abstract void applyStyle(BoardStyle boardStyle);

    /**
     * bind registers the local done stack and the sensor listener on the controller returned here,
     * reaching this view through the controller's boardView, so that link must already be set.
     */
    public abstract DragController getBoardTouchManager();

    /**
     * Like getMe, getHintsOverlayController and getTempCheckersHandler, this throws Kotlin's
     * UninitializedPropertyAccessException until onFinishInflate has set the field.
     */
    public final PlayerViewHolder getOpponent() {
        PlayerViewHolder playerViewHolder = this.opponentPlayerView;
        if (playerViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("opponent");
        }
        return playerViewHolder;
    }

    public final PlayerViewHolder getMe() {
        PlayerViewHolder playerViewHolder = this.mePlayerView;
        if (playerViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("me");
        }
        return playerViewHolder;
    }

    public final TapHintManager getHintsOverlayController() {
        TapHintManager tapHintManager = this.hintsOverlayController;
        if (tapHintManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintsOverlayController");
        }
        return tapHintManager;
    }

    public final TempCheckerLayer getTempCheckersHandler() {
        TempCheckerLayer tempCheckerLayer = this.tempCheckersHandler;
        if (tempCheckerLayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempCheckersHandler");
        }
        return tempCheckerLayer;
    }

    /**
     * Replaces the helper created in onFinishInflate; if null is passed, the next access through
     * the getter throws.
     */
    public final void setHintsOverlayController(TapHintManager tapHintManager) {
        this.hintsOverlayController = tapHintManager;
    }

    public final void setTempCheckersHandler(TempCheckerLayer tempCheckerLayer) {
        this.tempCheckersHandler = tempCheckerLayer;
    }

    /**
     * Throws until bind has assigned a style.
     */
    public final BoardStyle getStyle() {
        BoardStyle boardStyle = this.style;
        if (boardStyle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("style");
        }
        return boardStyle;
    }

    /**
     * Index 3 of $$delegatedProperties is the stacks property; the cast to the list type is
     * unchecked.
     */
    public final List<HighlightedCheckerStack> getStacks() {
        return (List<HighlightedCheckerStack>) this.stacks.getValue(this, $$delegatedProperties[3]);
    }

    public final DoubleDieView getDoubleDie() {
        return (DoubleDieView) this.doubleDieView.getValue(this, $$delegatedProperties[0]);
    }

    public final DiceArea getMyDice() {
        return (DiceArea) this.myDiceView.getValue(this, $$delegatedProperties[1]);
    }

    public final DiceArea getOpponentDice() {
        return (DiceArea) this.opponentDiceView.getValue(this, $$delegatedProperties[2]);
    }

    /**
     * The local done stack is bound to the bottom id and the opponent's to the top id in the
     * constructor.
     */
    public final HighlightedDoneCheckerStack getMyDoneStack() {
        return (HighlightedDoneCheckerStack) this.myDoneStackView.getValue(this, $$delegatedProperties[4]);
    }

    public final DoneCheckerStack getOppoDoneStack() {
        return (DoneCheckerStack) this.oppoDoneStackView.getValue(this, $$delegatedProperties[5]);
    }

    public final TextView getMyEndCount() {
        return (TextView) this.myEndCountView.getValue(this, $$delegatedProperties[6]);
    }

    public final TextView getOppoEndCount() {
        return (TextView) this.oppoEndCountView.getValue(this, $$delegatedProperties[7]);
    }

    public final VectorDrawableTextView getWatchersCount() {
        return (VectorDrawableTextView) this.watchersCountView.getValue(this, $$delegatedProperties[8]);
    }

    public final SensorView getSensorView() {
        return (SensorView) this.boardTouchSensor.getValue(this, $$delegatedProperties[9]);
    }

    public final void updateWatchersCount(int watchersCount) {
        // Visibility 0 is VISIBLE and 8 is GONE. A count of 3 shows 3, while 0 or a negative count
        // hides the view, though its text is still updated.
        getWatchersCount().setVisibility(watchersCount > 0 ? 0 : 8);
        getWatchersCount().setText(String.valueOf(watchersCount));
    }
}

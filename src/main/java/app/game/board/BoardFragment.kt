/*
 * Hosts a game board screen. onCreate looks up the round for the screen's game id, and
 * onViewCreated wires the roll, double, done and undo buttons, the menu or spectator controls, and
 * a StatesFlowPanel as the round controller's listener. onResume replays the controller's state
 * into that panel, restarts the auto-done countdown when needed, and registers a round listener
 * that onPause removes. onDestroyView detaches the panel. The menu and dialog child fragments are
 * tracked by the menuShown and dialogShown flags and the "mnu" and "dlg" tags, which the dismiss
 * methods and MenuButtonListener keep in step.
 */
package app.game.board

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.anim.config.stringResources
import app.game.animation.EmojiView
import app.game.move.ConfirmRef as AutoDoneTask
import app.game.animation.GameBoardView
import app.game.move.GameController
import app.game.move.StatesFlowPanel
import app.client.game.ui.board.draw.background.HorizontalShadowDrawable
import app.client.game.ui.board.draw.background.VerticalShadowDrawable
import app.screen.BaseScreenFragment.ViewProperty
import app.screen.base.AbstractScreenFragment
import app.screen.info.GameScreenInfo
import app.sidebar.bottombox.AutoRollBetView
import app.text.span.RunnableClickListener
import app.zalnovio.state.DoublingState
import app.zalnovio.state.GamePhase
import app.graphics.onViewClick
import game.net.outbound.DeclineRequest
import game.net.outbound.MoveStepRequest
import game.session.GameRound
import android.content.Context
import app.platform.android.di.AppComponents
import game.session.GameRoundListener
import game.session.MoveTurn
import game.session.RollClickListener
import game.session.TimedTurnState
import game.session.TurnState
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.views.ZoomViewGroup
import com.gardeza.zalnovio.net.R

abstract class BoardFragment : AbstractScreenFragment<GameScreenInfo>() {

    val boardView by ViewProperty<GameBoardView>(R.id.game_board)
    protected val menuButton by ViewProperty<View>(R.id.menu_button_holder)
    /**
     * Set in onCreate and read by every later lifecycle method and click action, so none of them
     * may run before onCreate.
     */
    lateinit var game: GameRound
    /**
     * True between MenuButtonListener adding the "mnu" fragment and dismissMenu removing it, so a
     * second tap does not add a second menu.
     */
    var menuShown = false
    /**
     * Only dismissDialog reads or clears this here, so whatever shows a "dlg" fragment must set it
     * for dismissDialog to act.
     */
    var dialogShown = false
    // The menu asks the server for the concede text only once per game; this marks that it did.
    var rematchRequested = false
    // The board view under the name the narde fragments use.
    val boardView2: GameBoardView get() = boardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // componentsOf wraps the context, gameFor stores the id and build fetches the play and
        // returns its round.
        val components = requireContext().componentsOf()
        game = components.gameComponent()
            .gameFor(screenInfo.gameId)
            .build()
    }

    fun dismissDialog() {
        // With no dialog flagged this returns at once, so repeat calls do nothing. The flag is
        // cleared before the lookup, so it ends false even when no "dlg" fragment is found.
        if (!dialogShown) return

        dialogShown = false
        with(childFragmentManager) {
            findFragmentByTag("dlg")?.let {
                beginTransaction()
                    .run {
                        // No enter animation; the removed dialog fades out.
                        setCustomAnimations(0, android.R.anim.fade_out)
                        remove(it)
                    }
                    .commit()
            }
        }
    }

    fun dismissMenu() {
        // Same pattern as dismissDialog, keyed on menuShown and the "mnu" tag, sliding the menu
        // out to the bottom.
        if (!menuShown) return

        menuShown = false
        with(childFragmentManager) {
            findFragmentByTag("mnu")?.let {
                beginTransaction()
                    .run {
                        setCustomAnimations(0, R.anim.screen_to_bottom)
                        remove(it)
                    }
                    .commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the panel installed in onViewCreated by clearing its controller link and
        // resetting its state views, then drops it from the controller; the next onViewCreated
        // installs a new one.
        with(game.roundState) {
            listener?.let {
                it.controller = null
                it.stateViews.reset()
            }
            listener = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Registered in onResume and removed here, so round events reach this fragment only while
        // it is resumed. What changed in between is shown through the state replay in onResume.
        game.listeners.removeListener(gameListener)
    }

    override fun onResume() {
        super.onResume()
        with(game.roundState) {
            // Restart the auto-done countdown for a pending move
            if (!game.spectating) {
                // A countdown is scheduled only if none is running, the controller is in MOVE and
                // the move options enable auto-done. For example, resuming in MOVE with autoDone
                // on starts a 5000 ms timer, while a running timer is left as is.
                if (!autoDoneTimer.running && state == GameController.GameState.MOVE && moveOptions.autoDone) {
                    autoDoneTimer.schedule(5000L) { AutoDoneTask(this).invoke() }
                }
            }
            // Shows the state reached while paused by passing the current state and its options to
            // the panel; EMPTY is not replayed.
            if (state != GameController.GameState.EMPTY) {
                listener?.transitionTo(state, stateOptions)
            }
        }
        game.listeners.addListener(gameListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val doubleBtn = view.findViewById<BoardButton>(R.id.game_button_double)
        val rollBtn = view.findViewById<BoardButton>(R.id.game_button_roll)
        val doneBtn = view.findViewById<BoardButton>(R.id.game_button_done)
        val undoBtn = view.findViewById<BoardButton>(R.id.game_button_undo)
        val watchGroup = view.findViewById<ViewGroup>(R.id.game_buttons_watch_group)
        val closeBtn = view.findViewById<BoardButton>(R.id.game_button_close)
        val menuIcon = view.findViewById<ImageView>(R.id.menu_button_icon)
        val menuText = view.findViewById<TextView>(R.id.menu_button_text)
        val controller = game.roundState

        // Done and undo share DoneMoveAction: kind 0 confirms the move, kind 1 takes back its last
        // step.
        doubleBtn.setOnClickListener(RunnableClickListener(OfferDoubleAction(controller)))
        rollBtn.setOnClickListener(RunnableClickListener(RollAction(controller)))
        doneBtn.setOnClickListener(RunnableClickListener(DoneMoveAction(0, this)))
        undoBtn.setOnClickListener(RunnableClickListener(DoneMoveAction(1, this)))

        // Spectators get an emoji button that opens the emoji hint for this play, the watch group
        // and a close button that removes the screen. Players get the game menu button instead.
        if (game.spectating) {
            val res = menuText.resources
            menuIcon.setImageResource(R.drawable.board_menu_emoji)
            stringResources(res)
            menuText.text = res.getString(R.string.board_button_emoji)
            menuButton.onViewClick {
                boardView.hintsOverlayController.showEmojiSetHint(
                    it,
                    EmojiView.FACTORY,
                    game.playId
                )
            }
            watchGroup.visibility = View.VISIBLE
            closeBtn.setOnClickListener(MenuButtonListener(1, this))
        } else {
            menuButton.setOnClickListener(MenuButtonListener(0, this))
        }

        (boardView.parent as ZoomViewGroup)
            .run {
                // The cast throws unless the board's parent is a ZoomViewGroup. Each edge gets a
                // shadow drawable, and the drawables in each pair differ only in their boolean
                // flag.
                drawableLeft = HorizontalShadowDrawable(context, false)
                drawableRight = HorizontalShadowDrawable(context, true)
                drawableTop = VerticalShadowDrawable(context, true)
                drawableBottom = VerticalShadowDrawable(context, false)
            }

        // Installed after the buttons are wired, so onResume's replay finds it; onDestroyView
        // clears it.
        controller.listener = StatesFlowPanel(view, controller)
    }

    /**
     * Copies the controller's rollsLeft into the switcher; bindAutoRoll does the same and also
     * sets visibility and the click handler.
     */
    open fun bindRollsCount(sidebarItem: AutoRollBetView, game: GameRound) {
        sidebarItem.autoRollSwitcher.rollsCount = game.roundState.rollsLeft
    }

    open fun bindAutoRoll(sidebarItem: AutoRollBetView, game: GameRound) {
        // Auto-roll controls are hidden when game.spectating is true and shown otherwise.
        sidebarItem.autoRollClickArea.visibility = if (game.spectating) View.GONE else View.VISIBLE
        sidebarItem.autoRollSeparator.visibility = if (game.spectating) View.GONE else View.VISIBLE
        sidebarItem.autoRollSwitcher.rollsCount = game.roundState.rollsLeft
        // Clicks on the auto-roll area play no system click sound.
        sidebarItem.autoRollClickArea.isSoundEffectsEnabled = false
        sidebarItem.autoRollClickArea.setOnClickListener(RollClickListener(game, sidebarItem))
    }

    open fun unbindAutoRoll(sidebarItem: AutoRollBetView) {
        // Only the click handler is removed; the visibility and count set by bindAutoRoll stay.
        sidebarItem.autoRollClickArea.setOnClickListener(null)
    }

    /**
     * Does nothing by default. onRefresh calls it just before refreshBoard, so an override can
     * clear turn state before the redraw.
     */
    open fun resetTurnState() {
    }

    abstract fun refreshBoard()

    abstract fun onDoublingOffered()

    private val gameListener = object : GameRoundListener {

        override fun onRefresh(game: GameRound) {
            this@BoardFragment.resetTurnState()
            this@BoardFragment.refreshBoard()
        }

        override fun onPhaseChanged(
            game: GameRound,
            gameState: GamePhase
        ) {
            // Only the REMATCH phase closes the menu; other phases leave it as is.
            if (gameState === GamePhase.REMATCH) {
                dismissMenu()
            }
        }

        override fun onDoubleCube(
            game: GameRound,
            doublingState: DoublingState
        ) {
            this@BoardFragment.onDoublingOffered()
        }

        override fun onPosition(game: GameRound, timed: Boolean, first: Int, second: Int) {
            // Refreshes only when the update's timed flag matches the bottom player's colour.
            if (timed == game.bottomPlayer.isWhite) {
                refreshBoard()
            }
        }
    }
}

private data class RollAction(private val controller: GameController<*>) : () -> Unit {

    override fun invoke() {
        // As data classes, two RollActions on the same controller compare equal.
        controller.confirmRoll()
    }
}

private data class OfferDoubleAction(private val controller: GameController<*>) : () -> Unit {

    override fun invoke() {
        with(controller) {
            // Throws IllegalArgumentException unless the controller is in PRE_ROLL with a timed
            // turn state. The cast below throws ClassCastException if stateOptions is any other
            // type.
            require(state === GameController.GameState.PRE_ROLL)

            val timedState = stateOptions as TimedTurnState
            require(timedState.isTimed)

            // Sends a DeclineRequest for this play, then moves the controller to PLAYING with the
            // default turn state.
            commandBus.sendPacket(DeclineRequest(game.playId))
            setState(GameController.GameState.PLAYING, TurnState.DEFAULT)
        }
    }
}

private data class MenuButtonListener(
    private val kind: Int,
    private val owner: BoardFragment
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Kind 0 adds the game menu under game_menu_root with the "mnu" tag, once per menuShown
        // cycle. Kind 1, used by the spectator close button, removes this screen from the
        // switcher.
        when (kind) {
            0 -> with(owner) {
                if (!menuShown) {
                    menuShown = true
                    childFragmentManager
                        .beginTransaction()
                        .add(R.id.game_menu_root, GameMenuDialog(), "mnu")
                        .commit()
                }
            }
            1 -> {
                owner.screenSwitcher.removeItem(owner.screenInfo)
            }
            else -> throw NullPointerException()
        }
    }
}

private data class DoneMoveAction(
    private val kind: Int,
    private val owner: BoardFragment
) : () -> Unit {

    override fun invoke() {
        val moveState = GameController.GameState.MOVE

        when (kind) {
            0 -> {
                // Confirms only in MOVE; in any other state the tap does nothing.
                if (owner.game.roundState.state === moveState) {
                    owner.game.roundState.confirmMove()
                }
            }

            1 -> with(owner.game.roundState) {
                if (state === moveState) {
                    // Throws unless auto moves are allowed. A running auto-done countdown is
                    // cancelled first, so it cannot confirm the move being taken back.
                    require(state === moveState && moveOptions.autoMoveAllowed)
                    if (autoDoneTimer.running) {
                        autoDoneTimer.cancel()
                    }
                    doubleCommit()
                }
            }

            else -> throw NullPointerException()
        }
    }

    // Takes back the last step of the current move and reports it to the server
    private fun GameController<*>.doubleCommit() {
        // Needs at least two selected entries, because the step before the last supplies the
        // return path. Example: with 3 entries, autoMoveIdx is 2, finalMove is entry 2 and
        // prevMove entry 1, and after removal entry 1 is the last.
        val autoMoveIdx = selectedMoves.size - 1
        require(autoMoveIdx > 0)

        val finalMove = selectedMoves.last()
        val prevMove = selectedMoves[autoMoveIdx - 1]
        // Takes the possible move of the previous entry whose target is the last entry's index;
        // first throws NoSuchElementException if none matches.
        val returnMove = prevMove.possibleMoves.first { it.target == finalMove.index }
        // The step is taken back by its reversed path (Move.undo), from where it ended.
        undoMove(returnMove.move.undo())
        val nextMoveAnimation = selectedMoves.removeAt(selectedMoves.lastIndex)
        val nextMove = selectedMoves.last()
        // Reports the index of the removed step and of the step that is now last.
        commandBus.sendPacket(MoveStepRequest(game.playId, nextMoveAnimation.index, nextMove.index))

        with(game.diceState) {
            // Resets the dice faces to those stored with the new last entry.
            setStartDice(startDice.withFaces(nextMove.firstDie, nextMove.secondDie))
        }

        val moveTree = moveOptions.moveTree
        val endDie = nextMove.index
        // True when more than one entry remains.
        val hasMove = selectedMoves.size > 1
        val startDice = game.diceState.startDice
        val turnTime = moveOptions.turnTime
        // Re-enters MOVE with a new MoveTurn built from the move tree, the new last index, the
        // restored dice and the turn time.
        setState(GameController.GameState.MOVE, MoveTurn(moveTree, endDie, hasMove, startDice, turnTime))
    }
}

/**
 * The board fragment under the name its menu, dialogs and sidebars use for it.
 */
typealias GameFragment = BoardFragment

/**
 * Where a board screen finds its game: the play with the given id in the play service, and the
 * round it holds.
 */
fun Context.componentsOf(): GameLookup = GameLookup(this)

/**
 * gameComponent returns the same object and gameFor stores the id, so gameFor must come before
 * build, or build looks up the default id 0L.
 */
class GameLookup(private val context: Context) {
    private var playId = 0L

    fun gameComponent(): GameLookup = this

    fun gameFor(playId: Long): GameLookup {
        this.playId = playId
        return this
    }

    // Asks the play service for the play on every call and returns its match.
    fun build(): GameRound = AppComponents.getServices(context).playService.getPlay(playId).match
}

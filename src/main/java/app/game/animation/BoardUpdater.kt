/*
 * Keeps a GameBoardView in step with a GameRound by answering each listener callback with a small
 * view change. Dice and moves go through the board's checkerMoveController, and emoji reactions
 * and hint cleanup go through its hintsOverlayController. Turn clocks are started or reset on the
 * two avatars. refresh rebuilds the whole board from the round at once, and the per-event handlers
 * only patch parts of it. Several callbacks do nothing here or defer to GameRoundListenerDefaults.
 */
package app.game.animation

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.anim.config.dimensionResources
import app.zalnovio.state.Color2
import app.zalnovio.state.DoublingState
import app.zalnovio.state.GamePhase
import app.zalnovio.state.StackState
import app.emoji.EmojiView.Emoji
import e.a.c.a.a.c.animation.CheckerMoveAnimation
import app.game.listener.GameRoundListenerDefaults
import game.session.AcceptDoubleTurn
import game.session.GameRound
import game.session.GameRoundListener
import game.session.MoveTurn
import game.session.NoTimeTurn
import game.session.TimedTurnState
import game.session.TurnState
import com.gardeza.zalnovio.net.R
import app.game.animation.EmojiView as AnimatedEmojiView

internal open class BoardUpdater(
        private val boardView: GameBoardView
) : GameRoundListener {
    /**
     * Moves a checker from the rolling side's done stack onto board stack pips, which is 1-based,
     * so pips must be at least 1. onTurn makes the opposite move.
     */
    override fun onRolls(game: GameRound, playerWhite: Boolean, pips: Int) {
        boardView.let {
            val stack = if (game.me.isWhite == playerWhite) it.myDoneStack else it.oppoDoneStack
            it.checkerMoveController.applyStep(stack, it.stacks[pips - 1])

            it.updateStepsLeftCount(game)
        }
    }

    override fun onUpdate(game: GameRound) {
        boardView.updateStepsLeftCount(game)
    }

    override fun onTurn(game: GameRound, playerWhite: Boolean, pips: Int) {
        boardView.let {
            val stack = if (game.me.isWhite == playerWhite) it.myDoneStack else it.oppoDoneStack
            it.checkerMoveController.applyStep(it.stacks[pips - 1], stack)

            it.updateStepsLeftCount(game)
        }
    }

    override fun onMove(game: GameRound, turnOptions: MoveTurn) {
        GameRoundListenerDefaults.onMove(game, turnOptions)
    }

    /**
     * Dismisses every hint currently held by the overlay controller.
     */
    override fun onRefresh(game: GameRound) {
        boardView.hintsOverlayController.let { hintsOverlayController ->
            hintsOverlayController.hintViews
                    .map { it.value }
                    .forEach {
                        hintsOverlayController.dismiss(it)
                    }
        }
    }

    override fun onFlags(game: GameRound, myG: Boolean, oppoG: Boolean) = Unit

    override fun onScoreChanged(game: GameRound, myGoalCount: Int, oppoGoalCount: Int) = Unit

    override fun onRollsChanged(game: GameRound, oppoPips: Int) = Unit

    override fun onScore(game: GameRound, watchers: Int) {
        boardView.updateWatchersCount(watchers)
    }

    /**
     * A non-null fromMe means a player reacted, and the emoji is shown on that player's avatar.
     * Null means a spectator reacted, and the emoji floats up from the watchers counter. Unknown
     * tags fall back to SUNGLASSES for players and THUMBS_UP for spectators.
     */
    override fun onStatus(game: GameRound, fromMe: Boolean?, emojiTag: String) {
        boardView.apply {
            if (fromMe != null) {
                // Player tags are matched on label, while spectator tags below are matched on
                // code.
                val emoji = Emoji.allEmojis.firstOrNull { it.label == emojiTag } ?: Emoji.SUNGLASSES

                if (game.me.isWhite == fromMe) {
                    hintsOverlayController.showAnimatedEmojiHint(me.avatar, emoji)
                } else {
                    hintsOverlayController.showAnimatedEmojiHint(opponent.avatar, emoji)
                }
            } else { //it's spectator
                val ownerView = watchersCount
                val emojiType = AnimatedEmojiView.Emoji.VALUES.firstOrNull { it.code == emojiTag } ?: AnimatedEmojiView.Emoji.THUMBS_UP

                hintsOverlayController.let { hintsOverlayController ->
                    val context = hintsOverlayController.container.context
                    val layout = hintsOverlayController.inflateHint(R.layout.game_tap_hint_transparent) as FrameLayout
                    val emojiSize = context.resources.dimensionResources.getDimensionPixelSize(R.dimen.board_hint_animated_emoji_size)
                    // Vertical travel is the done-stack height minus one emoji, so the emoji stays
                    // inside that height; for example, 120 px minus 40 px gives 80 px.
                    val flightHeight = context.resources.dimensionResources.getDimensionPixelSize(R.dimen.board_done_stack_height) - emojiSize
                    val doneStackWidth = context.resources.dimensionResources.getDimensionPixelSize(R.dimen.board_done_stack_width)

                    layout.addView(AnimatedEmojiView(context, emojiType).apply {
                        layoutParams = FrameLayout.LayoutParams(emojiSize, emojiSize)
                    })
                    // Anchors the hint on the watchers counter, offset by half an emoji.
                    hintsOverlayController.moveTo(layout, hintsOverlayController.positionAt(layout, ownerView, emojiSize / 2, 0f, false))
                    // The layout is added with alpha 0, so it stays unseen until a listener raises
                    // its alpha.
                    layout.alpha = 0f
                    hintsOverlayController.container.addView(layout)

                    // A 0-to-1 progress value over 2000 ms drives the flight. The wobble listener
                    // gets a random phase in [-π/2, π/2), so repeated emojis do not follow the
                    // same path.
                    ValueAnimator.ofFloat(0f, 1f)
                            .apply {
                                duration = 2000

                                addListener(ViewRemoveListener(hintsOverlayController, layout, flightHeight, doneStackWidth))
                                addUpdateListener(WobbleUpdateListener(Math.random() * Math.PI - Math.PI / 2, 0.2f, 0.9f, hintsOverlayController, layout, flightHeight, doneStackWidth))
                            }
                            .start()
                }
            }
        }
    }

    /**
     * Despite its name, me picks the colour: true means white with scoreWhite, false means black
     * with scoreBlack. The value is written to my done stack when that colour is mine, or to the
     * opponent's otherwise.
     */
    fun updateDoneStack(boardView: GameBoardView, game: GameRound, me: Boolean) {
        boardView.apply {
            (if (game.me.isWhite == me) myDoneStack else oppoDoneStack).state = StackState(
                    if (me) Color2.WHITE else Color2.BLACK,
                    if (me) game.scoreWhite else game.scoreBlack
            )
        }
    }

    fun updateDoubleDie(boardView: GameBoardView, game: GameRound) {
        boardView.apply {
            doubleDie.cube = game.doubleCube

            // With no pending offer the cube sits in the center. Otherwise it moves toward the
            // side given by ownerColor.
            val owner = doubleDie.cube.ownerColor
            val position = if (owner != null) {
                if (game.me.isWhite == owner) SeatPosition.ME else SeatPosition.OPPO
            } else {
                SeatPosition.CENTER
            }

            // gravity follows the declaration order of the seat positions
            (doubleDie.layoutParams as FrameLayout.LayoutParams).gravity = when (position.ordinal) {
                0 -> Gravity.TOP or Gravity.LEFT
                1 -> Gravity.CENTER
                2 -> Gravity.BOTTOM or Gravity.RIGHT
                else -> throw NoWhenBranchMatchedException()
            }
            doubleDie.requestLayout()
        }
    }

    /**
     * White's count comes from getMinScoreValue and black's from getMaxScoreValue, whichever side
     * is mine. A count of zero hides its label but keeps its layout space.
     */
    open fun GameBoardView.updateStepsLeftCount(game: GameRound) {
        val meStepsLeft = if (game.me.isWhite) game.getMinScoreValue() else game.getMaxScoreValue()
        val oppoStepsLeft = if (game.opponent.isWhite) game.getMinScoreValue() else game.getMaxScoreValue()

        myEndCount.text = meStepsLeft.toString()
        oppoEndCount.text = oppoStepsLeft.toString()
        myEndCount.visibility = if (meStepsLeft == 0) View.INVISIBLE else View.VISIBLE
        oppoEndCount.visibility = if (oppoStepsLeft == 0) View.INVISIBLE else View.VISIBLE
    }

    override fun onTurnTime(game: GameRound, turnOptions: TimedTurnState) {
        val turnTime = turnOptions.turnTime
        boardView.me.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
    }

    override fun onPosition(game: GameRound, me: Boolean, stackIndex: Int, stateId: Int) = Unit

    /**
     * fromIndex and toIndex are 1-based stack numbers. The move is queued, not applied at once,
     * and the queued animation is told whether the controller judges the move illegal.
     */
    override fun onScores(game: GameRound, myG: Boolean, fromIndex: Int, toIndex: Int) {
        boardView.let {
            val checkerMoveController = it.checkerMoveController
            val fromStack = it.stacks[fromIndex - 1]
            val toStack = it.stacks[toIndex - 1]
            val isLegal = checkerMoveController.isLegalMove(fromIndex, toIndex)

            checkerMoveController.animQueue.add(CheckerMoveAnimation(checkerMoveController, fromStack, toStack, !isLegal))

            it.updateStepsLeftCount(game)
        }
    }

    /**
     * The avatar to reset is picked by comparing myTurn with my colour, not by myTurn alone.
     */
    override fun onTurnChanged(game: GameRound, myTurn: Boolean) {
        boardView.let {
            if (myTurn == game.me.isWhite) {
                it.me.avatar.resetTimer()
            } else {
                it.opponent.avatar.resetTimer()
            }
        }
    }

    override fun onTurnEnded(game: GameRound, turnOptions: TurnState) {
        val turnTime = turnOptions.turnTime
        boardView.opponent.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
    }

    override fun onDoubleCube(game: GameRound, doublingState: DoublingState) = updateDoubleDie(boardView, game)

    override fun onAccept(game: GameRound, doubleResponseOptions: AcceptDoubleTurn) {
        val turnTime = doubleResponseOptions.turnTime
        boardView.me.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
    }

    override fun onStacks(game: GameRound, turnOptions: NoTimeTurn) {
        val turnTime = turnOptions.turnTime
        boardView.me.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
    }

    override fun onPhaseChanged(game: GameRound, gameState: GamePhase) {
        GameRoundListenerDefaults.onPhaseChanged(game, gameState)
    }

    /**
     * Rebuilds every board part from the round: players, both turn clocks, all stacks, the cube,
     * both done stacks and the step counts. Each stack takes the state at the same index in
     * stackPlacer.states, so that list must be at least as long as stacks.
     */
    open fun refresh(game: GameRound) {
        boardView.let { boardView ->
            boardView.me.update(game.me)
            boardView.opponent.update(game.opponent)

            val state = game.roundState.turnState

            if (game.me.hasTurn) {
                val turnTime = state.turnTime
                boardView.me.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
            } else {
                boardView.me.avatar.resetTimer()
            }

            if (game.opponent.hasTurn) {
                val turnTime = state.turnTime
                boardView.opponent.avatar.startTimer(turnTime.total, turnTime.left, turnTime.reserveTotal, turnTime.reserveLeft)
            } else {
                boardView.opponent.avatar.resetTimer()
            }

            boardView.stacks.forEachIndexed { i, stack -> stack.state = game.stackPlacer.states[i] }
            updateDoubleDie(boardView, game)
            updateDoneStack(boardView, game, true)
            updateDoneStack(boardView, game, false)
            boardView.updateStepsLeftCount(game)
        }
    }
}

/**
 * Exposes the imported dimensionResources() function as a property on Resources for this file.
 */
private val android.content.res.Resources.dimensionResources: android.content.res.Resources
    get() = dimensionResources()

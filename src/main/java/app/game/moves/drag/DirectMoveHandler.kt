/*
 * Completes a move when a drop lands on the stack that was last highlighted: the drop index
 * becomes a board location, and the pending move stored for that point is applied and animated
 * through the controller.
 */
package app.game.moves.drag

import androidx.core.util.keyIterator
import app.zalnovio.state.CheckerLocation
import app.game.animation.CheckerStackView
import app.game.move.GameController
import game.session.GameRound
import game.session.MoveTurn

class DirectMoveHandler : HighlightCallback {

    private var selectedStack: CheckerStackView? = null

    override fun onStackHighlight(stack: CheckerStackView) {
        selectedStack = stack
    }

    override fun onDropped(turnsHandler: GameController<*>, stack: CheckerStackView, toIndex: Int) {

        // A drop on any other stack discards the selection and does nothing else.
        if (selectedStack != stack) {
            selectedStack = null
            return
        }

        // The target location is built using the side of the round's bottomPlayer.
        val toLocation = CheckerLocation.factory.locationAt(toIndex, (turnsHandler.game as GameRound).bottomPlayer.enabled)

        // Throws IllegalArgumentException outside the MOVE state, or when no pending move is keyed
        // by the target point.
        require(turnsHandler.state == GameController.GameState.MOVE)

        val moveTurn = turnsHandler.stateOptions as MoveTurn

        require(toLocation.point in moveTurn.pendingMoves.keyIterator().asSequence())
        val moveChoice = moveTurn.pendingMoves[toLocation.point]!!

        turnsHandler.applyMove(moveChoice.move)
        turnsHandler.playCheckerMove(moveTurn, moveChoice)
    }

    override fun clear() {
        selectedStack = null
    }

}

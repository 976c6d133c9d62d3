/*
 * Callable action that finishes a drag. Among the possible moves of the latest selected move
 * options, it finds the one from the drag's start point to toPoint, then applies it as a drag move
 * and animates it.
 */
package app.game.moves.drag

import app.zalnovio.state.MoveOptions
import app.game.animation.CheckerStackView
import app.game.move.GameController
import game.session.MoveTurn

class MoveToPointAction(
        private val fromPoint: DragSession.DragInfo,
        dragSession: DragSession,
        private val toPoint: Int,
        stack: CheckerStackView,
        private val turnsHandler: GameController<*>
) : () -> Unit {

    override fun invoke() {

        val fromIndex = fromPoint.fromIndex

        // Dropping back on the start point is a no-op.
        if (fromIndex == toPoint)
            return

        require(turnsHandler.state == GameController.GameState.MOVE)
        val moveTurn = turnsHandler.stateOptions as MoveTurn
        val selectedMove = turnsHandler.selectedMoves.last() as MoveOptions
        // first throws NoSuchElementException when no possible move links the two points.
        val path = selectedMove.possibleMoves.first { move ->
            move.move.firstLocation().point == fromIndex && move.move.lastLocation().point == toPoint
        }
        turnsHandler.applyDragMove(path.move)
        turnsHandler.playCheckerMove(moveTurn, path)
    }
}

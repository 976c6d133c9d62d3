/*
 * Implements tap-to-select then tap-to-place. With nothing selected, a drop on the last
 * highlighted stack records its point, lifts a temporary checker whose halo grows in, and
 * highlights the reachable drop zones. The next drop on a highlighted stack applies and animates
 * the move from the recorded point to that one. The state lives in selectedPoint, tempCheckerId
 * and currentStack, and clear resets all three.
 */
package app.game.moves.drag

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.zalnovio.state.MoveOptions
import app.game.animation.CheckerStackView
import app.game.animation.GameBoardView
import app.game.move.GameController
import game.session.MoveTurn

class TwoClickMoveHandler(boardView: GameBoardView, private val highlightsUpdater: HighlightsUpdater) : HighlightCallback {

    private var selectedPoint: Int? = null
    private var tempCheckerId: Int? = null
    private var currentStack: CheckerStackView? = null
    private val tempCheckersHandler = boardView.tempCheckersHandler

    override fun onStackHighlight(stack: CheckerStackView) {

        currentStack = stack

        // Once a point is selected, each highlighted stack is marked as the drop target.
        if (selectedPoint != null) {
            highlightsUpdater.setDropTarget(stack)
        }
    }

    override fun onDropped(turnsHandler: GameController<*>, stack: CheckerStackView, toIndex: Int) {

        if (selectedPoint != null) {
            val fromIndex = selectedPoint!!
            // A drop on a stack other than the highlighted one cancels the selection and removes
            // the temporary checker.
            if (currentStack != stack) {
                clear()
                return
            }

            // The temp checker and selection are cleared before the move is applied. If no
            // possible move matches, the tap is ignored after clearing.
            clear()

            require(turnsHandler.state == GameController.GameState.MOVE)

            val moveTurn = turnsHandler.stateOptions as MoveTurn
            val selectedMove = turnsHandler.selectedMoves.last() as MoveOptions
            val path = selectedMove.possibleMoves.firstOrNull { move ->
                move.move.firstLocation().point == fromIndex && move.move.lastLocation().point == toIndex
            } ?: return
            turnsHandler.applyMove(path.move)
            turnsHandler.playCheckerMove(moveTurn, path)

        } else {

            if (currentStack == stack) {

                selectedPoint = toIndex

                with(turnsHandler.moveOptions) {
                    // Drop zones come from moveOptions for the tapped point, before the checker is
                    // lifted.
                    val availableMoves = collectIndices(toIndex)

                    val checkerId = tempCheckersHandler.addChecker(stack).first

                    val checkerTransform = tempCheckersHandler.TempCheckerTransform(checkerId)

                    ValueAnimator.ofFloat(0.7f, 1f).apply {
                        duration = 100
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener(TempCheckerFadeListener(checkerTransform))
                    }.start()

                    tempCheckerId = checkerId

                    highlightsUpdater.highlightDropZones(availableMoves)
                }

            }
            // Reset whether or not the stack matched, so a later drop needs a fresh highlight.
            currentStack = null
        }

    }

    override fun clear() {
        // Detaches the temporary checker's views before the id is forgotten.
        tempCheckerId?.let(tempCheckersHandler::removeChecker)
        tempCheckerId = null
        currentStack = null
        selectedPoint = null
    }

    class TempCheckerFadeListener(
            private val transform: TempCheckerLayer.TempCheckerTransform
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {

            // Uses animatedFraction, so the halo scale runs from 0 to 1 over the 100 ms regardless
            // of the animator's 0.7 to 1 values. Alpha is set fully opaque on every frame.
            val progress = animation.animatedFraction

            with(transform.checker) {
                halo.alpha = 1f * 1f
                halo.scaleX = progress
                halo.scaleY = progress

            }
        }
    }
}

package app.game.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.animation.BoardMoveHandler
import game.session.DiceRound as ZalnovioGame
import app.game.moves.drag.KickedDragController
import app.game.moves.drag.OpponentDragController
import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView
import com.gardeza.zalnovio.net.R

/**
 * Sealed, so its subclasses are limited to this module and package. It assumes the game is a
 * ZalnovioGame; the cast in onCreate throws for any other kind.
 */
sealed class AbstractBoardGameFragment : GameFragment() {

    protected lateinit var zalnovioBoardView: ZalnovioBoardView
    private lateinit var zalnovioGame: ZalnovioGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zalnovioGame = game as ZalnovioGame
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The board layout is chosen by the bottom player's colour.
        val layout = if (game.bottomPlayer.isWhite) R.layout.frag_game_bg_white else R.layout.frag_game_bg_black
        return inflater.inflate(layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        with(zalnovioBoardView) {
            game.listeners.removeListener(gameListener)
            game.zalnovioListeners.removeListener(gameListener)
        }
    }

    override fun onResume() {
        super.onResume()
        with(zalnovioBoardView) {
            game.listeners.addListener(gameListener)
            game.zalnovioListeners.addListener(gameListener)
            // Redraws at once, as the narde board does, so the points show the game's checkers.
            gameListener.refresh(game)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zalnovioBoardView = boardView as ZalnovioBoardView

        with(zalnovioBoardView) {
            // Game and controllers are set before bind, which receives an already configured view.
            game = zalnovioGame
            checkerMoveController = OpponentDragController(tempCheckersHandler, zalnovioGame.stackPlacer, oppoKickedStack)
            boardTouchManager = KickedDragController(this, zalnovioGame.bottomPlayer.isWhite)
            gameListener = BoardMoveHandler(this)
            bind(zalnovioGame)
        }
    }
}

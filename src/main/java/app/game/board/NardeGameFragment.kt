/*
 * Base fragment that hosts a Narde board for an online match. onCreate casts the game, and
 * onCreateView inflates a white or black layout by the bottom player's colour. onViewCreated then
 * gives the board view the game, a checker move controller, a BoardUpdater listener and a drag
 * controller before binding it. onResume attaches that listener and refreshes the board, and
 * onPause detaches it, so the board receives game events only while resumed.
 */
package app.game.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.game.animation.BoardUpdater
import app.game.moves.drag.CheckerMoveController
import app.game.moves.drag.DragController
import game.session.OnlineMatch as NardeGame
import com.fenbeza.zalnovio.main.game.views.NardeBoardView
import com.gardeza.zalnovio.net.R

abstract class NardeGameFragment : BoardFragment() {
    private lateinit var nardeGame: NardeGame
    private lateinit var nardeBoardView: NardeBoardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nardeGame = game as NardeGame
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout follows the bottom player's colour.
        return inflater.inflate(if (game.bottomPlayer.isWhite) R.layout.frag_game_narde_white else R.layout.frag_game_narde_black, container,  false)
    }

    override fun onPause() {
        super.onPause()
        nardeBoardView.game.listeners.removeListener(nardeBoardView.gameListener)
    }

    override fun onResume() {
        super.onResume()
        nardeBoardView.game.listeners.addListener(nardeBoardView.gameListener)
        // Redraws from the current state, since events during the pause reached no listener.
        nardeBoardView.gameListener.refresh(nardeBoardView.game)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nardeBoardView = boardView2 as NardeBoardView
        nardeBoardView.game = nardeGame
        nardeBoardView.checkerMoveController = CheckerMoveController(nardeBoardView.tempCheckersHandler, nardeGame.stackPlacer)
        nardeBoardView.gameListener = BoardUpdater(nardeBoardView)
        nardeBoardView.boardTouchManager = DragController(nardeBoardView)
        // Binding comes last, after every collaborator is set on the view.
        nardeBoardView.bind(nardeBoardView.game)
    }
}

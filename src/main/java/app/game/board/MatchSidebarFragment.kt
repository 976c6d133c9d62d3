/*
 * Shows a match's stake and score in the sidebar bottom view for a board built by
 * AbstractBoardGameFragment. onCreate fetches the view from the portal session profile, binds
 * auto-roll and writes the bet and score. After that, refreshBoard rebinds the roll count,
 * doubling offers rewrite the bet, turn resets rewrite the score and onDestroy unbinds auto-roll.
 */
package app.game.board

import android.os.Bundle
import app.platform.android.di.AppComponents
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.sidebar.views.MatchSidebarBottomView as MatchSidebarBottomItem
import app.zalnovio.state.MatchMode as MatchGameMode

class MatchSidebarFragment : AbstractBoardGameFragment() {

    override fun refreshBoard() {
       bindRollsCount(sidebarBottomItem, game)
    }

    /**
     * Set in onCreate; refreshBoard or the other callbacks throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var sidebarBottomItem: MatchSidebarBottomItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sidebarBottomItem = AppComponents.from(requireContext()).portalSession.profile.bottomView as MatchSidebarBottomItem
        bindAutoRoll(sidebarBottomItem, game)
        updateBet()
        updateScore()
    }

    private fun updateBet() {
        // Throws ClassCastException unless turnTime holds a MatchMode.
        val gameMode = game.turnTime as MatchGameMode
        sidebarBottomItem.bet.text = gameMode.currency.symbol() + CountFormatter.format(gameMode.matchId)
    }

    private fun updateScore() {
        // Bottom player first, e.g. bottom 2 and top 5 show "2:5".
        sidebarBottomItem.score.text = "${game.bottomPlayer.score}:${game.topPlayer.score}"
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindAutoRoll(sidebarBottomItem)
    }

    override fun onDoublingOffered() {
        updateBet()
    }

    override fun resetTurnState() {
        updateScore()
    }
}

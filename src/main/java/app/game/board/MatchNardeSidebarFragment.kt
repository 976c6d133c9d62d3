/*
 * Shows a match's stake and score in the sidebar bottom view on a Narde board. onCreate takes the
 * view from the portal session profile, binds auto-roll, then writes the bet and score. After
 * that, a doubling offer rewrites the bet, each turn reset rewrites the score and onDestroy
 * unbinds auto-roll.
 */
package app.game.board

import android.os.Bundle
import app.platform.android.di.AppComponents
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.sidebar.views.MatchSidebarBottomView as MatchSidebarBottomItem
import app.zalnovio.state.MatchMode as MatchGameMode

class MatchNardeSidebarFragment : NardeGameFragment() {

    override fun refreshBoard() {
       bindRollsCount(sidebarBottomItem, game)
    }

    private lateinit var sidebarBottomItem: MatchSidebarBottomItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the profile's bottom view is not a
        // MatchSidebarBottomView; later callbacks depend on this field being set here.
        sidebarBottomItem = AppComponents.from(requireContext()).portalSession.profile.bottomView as MatchSidebarBottomItem
        bindAutoRoll(sidebarBottomItem, game)
        updateBet()
        updateScore()
    }

    private fun updateBet() {
        val gameMode = game.turnTime as MatchGameMode
        sidebarBottomItem.bet.text = gameMode.currency.symbol() + CountFormatter.format(gameMode.matchId)
    }

    private fun updateScore() {
        // The bottom player's score comes first, e.g. 1 and 4 read "1:4".
        sidebarBottomItem.score.text = "${game.bottomPlayer.score}:${game.topPlayer.score}"
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindAutoRoll(sidebarBottomItem)
    }

    override fun onDoublingOffered() {
        updateBet()
    }

    /**
     * Keeps the score text current after each turn reset.
     */
    override fun resetTurnState() {
        updateScore()
    }
}

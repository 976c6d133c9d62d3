/*
 * Shows a cash game's stake in the sidebar bottom view taken from the app's portal session
 * profile. onCreate stores that view, binds auto-roll and writes the bet. After that, refreshBoard
 * rebinds the roll count, doubling offers rewrite the bet and onDestroy unbinds auto-roll.
 */
package app.game.board

import android.os.Bundle
import app.platform.android.di.AppComponents
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.sidebar.views.CashSidebarBottomView as GameSidebarBottomItem
import app.zalnovio.state.CashGameMode

class CashGameSidebarFragment : NardeGameFragment() {


    override fun refreshBoard() {
       bindRollsCount(sidebarBottomItem, game)
    }
    override fun onDoublingOffered() {
        updateBet()
    }

    private lateinit var sidebarBottomItem: GameSidebarBottomItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before refreshBoard or onDoublingOffered read the lateinit field; the cast
        // throws ClassCastException for any other view type.
        sidebarBottomItem = AppComponents.from(requireContext()).portalSession.profile.bottomView as GameSidebarBottomItem
        bindAutoRoll(sidebarBottomItem, game)
        updateBet()
    }

    private fun updateBet() {
        // Throws ClassCastException unless turnTime holds a CashGameMode.
        val gameMode = game.turnTime as CashGameMode
        // The stake is scaled by the current doubling cube value
        sidebarBottomItem.bet.text = gameMode.currency.symbol() + CountFormatter.format(gameMode.gameId * game.doubleCube.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindAutoRoll(sidebarBottomItem)
    }
}

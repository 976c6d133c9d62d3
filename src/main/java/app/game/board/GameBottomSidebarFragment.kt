/*
 * Keeps the sidebar's bottom item in step with the game: the rolls count on each board refresh,
 * the bet text on creation and on every doubling offer, and auto-roll bound in onCreate and
 * unbound in onDestroy.
 */
package app.game.board

import android.annotation.SuppressLint
import android.os.Bundle
import com.fenbeza.zalnovio.main.sidebar.views.CashSidebarBottomView as GameSidebarBottomItem
import app.zalnovio.state.CashGameMode
import app.platform.android.di.AppComponents
import app.ui.format

class GameBottomSidebarFragment : AbstractBoardGameFragment() {

    private lateinit var sidebarBottomItem: GameSidebarBottomItem

    override fun refreshBoard() {
        bindRollsCount(sidebarBottomItem, game)
    }

    override fun onDoublingOffered() {
        refreshBetText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item is the portal session profile's shared bottomView, not a view of this
        // fragment's layout, and it must be assigned before bindAutoRoll and refreshBetText read
        // it.
        sidebarBottomItem = AppComponents.from(requireContext()).portalSession.profile.bottomView as GameSidebarBottomItem
        bindAutoRoll(sidebarBottomItem, game)
        refreshBetText()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBetText() {
        val gameMode = game.turnTime as CashGameMode
        // The bet is gameId times the cube's doubling value after the currency symbol, so 5 with a
        // doubling value of 4 shows the symbol and then 20.
        sidebarBottomItem.bet.text =
            "${gameMode.currency.symbol}${(gameMode.gameId * game.doubleCube.doublingValue).format()}"
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindAutoRoll(sidebarBottomItem)
    }
}

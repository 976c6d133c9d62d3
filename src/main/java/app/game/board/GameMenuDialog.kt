/*
 * Shows the in-game menu inside a parent GameFragment, whose game it takes on attach. The
 * background and help page follow the game's variant, the info group shows either the maximum bet
 * or the target score, and the view slides up from below once its height is known. Between
 * onResume and onPause a listener keeps the concede button's availability up to date: most game
 * events enable it, and some turn changes disable it. A click closes the screen for a spectator,
 * sends at most one request per parent fragment when active, and otherwise shows a wait hint.
 */
package app.game.board

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import app.anim.config.stringResources
import com.fenbeza.zalnovio.main.common.views.TextGroup
import app.game.animation.ConcedeClickListener
import app.client.game.ui.board.draw.background.BoardResources
import app.client.game.ui.board.draw.background.ClassicBoardResources
import app.client.game.ui.board.draw.background.ClassicNardeResources
import game.session.AcceptDoubleTurn
import game.session.GameRound
import game.session.GameRoundListener
import game.session.MoveTurn
import game.session.NoTimeTurn
import game.session.TimedTurnState
import com.fenbeza.zalnovio.main.game.views.ConcedeMenuButton
import app.zalnovio.state.CashGameMode
import app.zalnovio.state.ZalnovioVariant as GameType
import app.zalnovio.state.MatchMode
import app.net.command.ChatCommand
import game.net.outbound.RematchRequest
import app.platform.android.di.AppComponents
import com.fenbeza.core.net.ServerRequest
import app.screen.BaseScreenFragment
import app.ui.formatDecimal
import com.gardeza.zalnovio.net.R

class GameMenuDialog : BaseScreenFragment(R.layout.game_menu) {

    private val helpWrapper by view<View>(R.id.menu_help_wrapper)
    private val textGroupId by view<TextGroup>(R.id.menu_game_identifier)
    private val textGroupInfo by view<TextGroup>(R.id.menu_game_info)
    private val concedeButton by view<ConcedeMenuButton>(R.id.menu_button_concede)

    private lateinit var game: GameRound
    /**
     * The cast throws if the menu is not hosted by a GameFragment, so onAttach needs that parent.
     */
    private val gameFragment: GameFragment get() = parentFragment as GameFragment

    private val gameListener = object : GameRoundListener {
        override fun onMove(game: GameRound, args: MoveTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onAccept(game: GameRound, args: AcceptDoubleTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onStacks(game: GameRound, args: NoTimeTurn) {
            concedeButton.setClickAvailable(true)
        }

        override fun onTurnTime(game: GameRound, args: TimedTurnState) {
            concedeButton.setClickAvailable(true)
        }

        // args is compared with bottomPlayer.isWhite. With a white bottom player, true disables
        // the button, unless the user is spectating.
        override fun onTurnChanged(game: GameRound, args: Boolean) {
            if (game.bottomPlayer.isWhite == args && !game.spectating) {
                concedeButton.setClickAvailable(false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken here so that onViewCreated and onResume find the lateinit game set.
        game = gameFragment.game
    }

    override fun onPause() {
        super.onPause()
        game.listeners.removeListener(gameListener)
    }

    override fun onResume() {
        super.onResume()
        // Only registered while resumed, so the button reacts to events only between onResume and
        // onPause.
        game.listeners.addListener(gameListener)
        // Any hint still shown for the concede button is cleared each time the menu resumes.
        gameFragment.boardView.hintsOverlayController.dismissAllFor(concedeButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both variants are covered, so this when and the help page's when each need a new branch
        // for any added variant.
        val boardResources: BoardResources = when (game.turnTime.type) {
            GameType.ZALNOVIO -> ClassicBoardResources.INSTANCE
            GameType.NARDE -> ClassicNardeResources.INSTANCE
        }
        view.setBackgroundResource(boardResources.menuDrawableId())

        view.findViewById<View>(R.id.menu_close_wrapper).setOnClickListener {
            gameFragment.dismissMenu()
        }
        helpWrapper.setOnClickListener {
            // Play-money games open the help pages under the pm/ path.
            val isPm = game.turnTime.currency.isPlayMoney
            val page =
                when (game.turnTime.type) {
                    GameType.ZALNOVIO -> if (isPm) "pm/help?article=board_bg" else "help?article=board_bg"
                    GameType.NARDE -> if (isPm) "pm/help?article=board_narde" else "help?article=board_narde"
                }
            AppComponents.from(requireContext()).portalSession.showMessage(page, "")
        }
        textGroupId.content.text = "#${game.playId}"
        // Equivalent to spectating || bottomPlayer.canAct.
        concedeButton.setClickAvailable(!(!game.spectating && !game.bottomPlayer.hasTurn))
        // Only an active value of exactly true takes the request branch; any other value of
        // active, for a player, shows the wait hint.
        concedeButton.setOnClickListener(ConcedeClickListener(concedeButton) { active ->
            when {
                // Branch order matters: for a watcher (spectating) the button closes the watched
                // game's screen, as the watch group's Close does, whatever the value of active.
                game.spectating -> gameFragment.screenSwitcher.removeItem(gameFragment.screenInfo)
                active == true -> {
                    val fragment = gameFragment
                    // Only one concede request per game
                    if (!fragment.rematchRequested) {
                        // The flag is set before the request goes out, and it lives on the parent
                        // fragment, so repeat clicks or a reopened menu send nothing more.
                        fragment.rematchRequested = true
                        fragment.dismissMenu()
                        // The menu is already dismissed here, so ConcedeDialogAction, built on the
                        // parent fragment, handles the reply.
                        ServerRequest(
                            fragment.requireContext(),
                            RematchRequest(fragment.game.playId),
                            ChatCommand::class.java,
                            ChatCommand::chat
                        ) { request, label -> ConcedeDialogAction(fragment).invoke(request, label) }
                    }
                }
                else -> {
                    val hintsOverlayController = gameFragment.boardView.hintsOverlayController
                    stringResources(resources)
                    // The hint is anchored to the concede button and tells the player to wait for
                    // their turn.
                    hintsOverlayController.showTextHint(
                        concedeButton,
                        resources.getString(R.string.board_menu_wait_for_your_turn),
                        0,
                        0.3f,
                        false,
                        2000L
                    )
                }
            }
        })

        // Game modes other than these two leave textGroupInfo as inflated.
        when (val gameMode = game.turnTime) {
            is CashGameMode ->
                with(textGroupInfo) {
                    // Qualified so that the fragment's resources are used inside the scope of the
                    // with block.
                    val res = this@GameMenuDialog.resources
                    stringResources(res)
                    header.text = res.getString(R.string.board_menu_max_bet)
                    // The maximum bet is gameId times cashPoints, so 2 and 64 show the currency
                    // symbol and then 128.
                    content.text =
                        "${gameMode.currency.symbol}${(gameMode.gameId * gameMode.cashPoints).formatDecimal()}"
                }
            is MatchMode ->
                with(textGroupInfo) {
                    val res = this@GameMenuDialog.resources
                    stringResources(res)
                    header.text = res.getString(R.string.board_menu_game_to)
                    content.text = gameMode.matchScore.toString()
                }
        }

        // Hidden until it slides in from below
        view.alpha = 0f
        with(view) {
            when {
                // A laid-out view with no pending layout already has its height, so the slide can
                // start now; otherwise it waits for the next layout.
                ViewCompat.isLaidOut(this) && !isLayoutRequested -> {
                    // The view starts one full height below its place and moves up to zero over
                    // 300 ms.
                    translationY = height.toFloat()
                    alpha = 1f
                    animate().translationY(0f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator())
                }
                else -> addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // It removes itself first, so the slide runs once and not on each later
                        // layout change.
                        v.removeOnLayoutChangeListener(this)
                        translationY = height.toFloat()
                        alpha = 1f
                        animate().translationY(0f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator())
                    }
                })
            }
        }

    }
}

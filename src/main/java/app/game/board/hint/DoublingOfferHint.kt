/*
 * Presents an incoming doubling offer as a popup with concede, accept and optional redouble
 * buttons, plus a help icon that toggles an overlay hint about the stake. onPopupCreated binds the
 * views, builds the stake strings from the game mode and cube multiplier, and wires each button to
 * send a request on the controller's command bus and return it to PLAYING with default options.
 * show and hide animate the hint card in and out, skipping the entrance animation when coming from
 * EMPTY. onViewShown2 auto-opens the help hint for the first few offers and then ends the state.
 */
package app.game.board.hint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.anim.AnimatedProperty
import app.anim.config.AnimConfig
import app.anim.config.colorContext
import app.anim.config.stringResources
import app.zalnovio.state.CashGameMode
import app.zalnovio.state.MatchMode
import app.game.animation.HintDismissListener
import game.session.AcceptDoubleTurn as DoublingOfferTurnOptions
import game.session.TurnOptions
import app.game.move.GameController
import app.game.move.GameController.GameState
import app.game.move.StatesFlowPanel
import app.render.SpanApplier
import app.render.StyledTextBuilder
import app.text.span.RunnableClickListener
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView
import com.fenbeza.coreapp.views.AvatarView
import com.gardeza.zalnovio.net.R
import app.platform.android.di.AppComponents
import game.net.outbound.ConcedeRequest
import game.net.outbound.MoveRequest

internal class DoublingOfferHint(
    holder: StatesFlowPanel,
    turnOptions: TurnOptions,
    fromState: GameState
) : PopupState(holder, turnOptions, fromState, R.layout.game_hint_doubling_offer) {

    /**
     * These lateinit views are assigned only in onPopupCreated; show, hide and onViewShown2 read
     * them, so running those first throws UninitializedPropertyAccessException.
     */
    private lateinit var hintView: View
    private lateinit var helpIcon: View
    private lateinit var buttonConcede: BoardButton
    private lateinit var buttonAccept: BoardButton
    private lateinit var buttonRedouble: BoardButton
    private val controller: GameController<*> = holder.turnsHandler

    /**
     * The buttons vanish at once while only the card fades from 1 to 0; the popup is removed and
     * callback runs only when that fade ends. Any help hint tied to helpIcon is dismissed straight
     * away.
     */
    override fun hide(callback: () -> Unit) {
        buttonConcede.alpha = 0f
        buttonRedouble.alpha = 0f
        buttonAccept.alpha = 0f
        val config = AnimConfig()
        config.setRange(1f..0f)
        config.setEndCallback {
            rootView.removeView(getPopupView())
            callback()
        }
        config.animate(hintView, AnimatedProperty.ALPHA)
        boardView.hintsOverlayController.dismissAllFor(helpIcon)
    }

    override fun show(callback: () -> Unit) {
        // From EMPTY the popup is attached with no animation and callback fires immediately;
        // otherwise the card grows from 40% height and zero alpha, and callback waits for
        // onAnimationEnd.
        if (fromState != GameState.EMPTY) {
            hintView.apply {
                alpha = 0f
                scaleY = 0.4f
            }
            attachView(getPopupView())
            hintView.animate().apply {
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(ani: Animator) {
                        callback()
                    }
                })
                alpha(1f)
                scaleY(1f)
            }
        } else {
            attachView(getPopupView())
            callback()
        }
    }

    override fun onPopupCreated(view: View) {
        val doublingOffer = turnOptions as DoublingOfferTurnOptions
        val titleView = view.findViewById<TextView>(R.id.game_double_title)
        buttonRedouble = view.findViewById(R.id.game_double_button_redouble)
        buttonConcede = view.findViewById(R.id.game_double_button_concede)
        buttonAccept = view.findViewById(R.id.game_double_button_accept)
        hintView = view.findViewById(R.id.game_double_hint)
        helpIcon = view.findViewById(R.id.game_double_help)
        val opponentAvatar = view.findViewById<AvatarView>(R.id.game_double_opponent_avatar)

        val cubeDoubling = game.cubeDoubling
        val multiplier = cubeDoubling.multiplier
        val turnTime = game.turnTime

        // Three stake labels: the current one, twice it and four times it. In match mode with
        // multiplier 2 they are the plural point string for 2, "4" and "8"; cash mode prefixes
        // each formatted amount with the currency prefix.
        val winsMultiplied: String
        val winsMultiplied_2: String
        val winsMultiplied_4: String
        // Any mode other than CashGameMode or MatchMode throws NoWhenBranchMatchedException, so a
        // new mode needs its own branch here.
        when (turnTime) {
            is CashGameMode -> {
                val wins = turnTime.gameId * multiplier
                winsMultiplied = turnTime.currency.prefix() + CountFormatter.format(wins)
                winsMultiplied_2 = turnTime.currency.prefix() + CountFormatter.format(wins * 2)
                winsMultiplied_4 = turnTime.currency.prefix() + CountFormatter.format(wins * 4)
            }

            is MatchMode -> {
                winsMultiplied =
                    view.resources.getQuantityString(R.plurals.board_match_point, multiplier, multiplier)
                winsMultiplied_2 = (multiplier * 2).toString()
                winsMultiplied_4 = (multiplier * 4).toString()
            }

            else -> throw NoWhenBranchMatchedException()
        }

        opponentAvatar.setAvatar(game.topPlayer.avatarId)

        val resources = view.resources
        stringResources(resources)
        val doubleOfferTitle = resources.getString(R.string.board_hint_double_offer_title)
        stringResources(resources)
        val doubleOfferInfo = resources.getString(R.string.board_hint_double_offer_info)
        stringResources(resources)
        val redoubleText = resources.getString(R.string.board_hint_double_offer_redouble)

        titleView.text = String.format(doubleOfferTitle, winsMultiplied_2)
        buttonConcede.setOnClickListener(RunnableClickListener {
            controller.commandBus.send(ConcedeRequest(controller.game.playId))
            controller.setState(GameState.PLAYING, TurnOptions.DEFAULT)
        })

        buttonAccept.setOnClickListener(RunnableClickListener {
            // Accept and redouble differ only in MoveRequest's first boolean: false here, true on
            // the redouble button.
            controller.commandBus.send(MoveRequest(controller.game.playId, false, false))
            controller.setState(GameState.PLAYING, TurnOptions.DEFAULT)
        })

        // Without acceptDouble the redouble button is GONE, taking no layout space and getting no
        // listener; with it, its label shows the quadrupled stake.
        if (doublingOffer.acceptDouble) {
            buttonRedouble.text = String.format(redoubleText, winsMultiplied_4)
            buttonRedouble.setOnClickListener {
                controller.commandBus.send(MoveRequest(controller.game.playId, true, false))
                controller.setState(GameState.PLAYING, TurnOptions.DEFAULT)
            }
        } else {
            buttonRedouble.visibility = View.GONE
        }

        // Help text is the opponent's name in bold, a space, then the info string with the current
        // stake, coloured colPrimText54. It is built once and reused on every toggle.
        val builder = StyledTextBuilder(SpanApplier())
        val context = view.context
        colorContext(context)
        builder.style.color = ContextCompat.getColor(context, R.color.colPrimText54)
        builder.style.bold = true
        builder.append(game.topPlayer.name)
        builder.style.bold = false
        builder.append(" ")
        builder.append(String.format(doubleOfferInfo, winsMultiplied))
        val text = builder.builder

        // Toggles the help hint attached to the help icon
        helpIcon.setOnClickListener {
            boardView.hintsOverlayController.apply {
                // An entry for helpIcon in hintViews marks the hint as open, so a tap dismisses
                // it; otherwise a new hint is inflated, placed against the icon, registered and
                // faded in, closing itself after 5000 ms or when tapped.
                if (hintViews.containsKey(helpIcon)) {
                    hintViews[helpIcon]?.let { dismiss(it) }
                } else {
                    val hint = inflate(R.layout.game_tap_hint_double) as HintWithTriangleCardView
                    hint.findViewById<TextView>(R.id.game_hint_title).text = text
                    val placement = computePlacement(hint, helpIcon, 0, hint.triangleCenterShift, false)
                    applyPlacement(hint, placement)
                    hint.setOnClickListener(HintDismissListener(this, hint))
                    hintViews.put(helpIcon, hint)
                    fadeInAndAutoDismiss(hint, 5000L)
                }
            }
        }
    }

    override fun onViewShown2() {
        // Skipped when entering from EMPTY; either way end() follows at once.
        if (fromState != GameState.EMPTY) {
            val context = boardView.context
            val settings = AppComponents.from(context).keyValueStorage()

            // The help hint opens by itself for the first three doubling offers
            val shows = settings.getInt("dbl.hnt.shws", 0)
            // The count grows only when the hint auto-opens: stored 0, 1 and 2 open it and become
            // 1, 2 and 3; from 3 on nothing happens. performClick goes through the toggle, so an
            // already open hint would close.
            if (shows < 3) {
                helpIcon.performClick()
                settings.putInt("dbl.hnt.shws", shows + 1)
            }
        }
        end()
    }
}

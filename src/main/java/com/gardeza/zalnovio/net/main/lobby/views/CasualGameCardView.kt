/*
 * Displays one casual game slot in the lobby: bind fills in the colors, logo, background, buy-in
 * text and both play entries from a GameSlot, and shows a blocked overlay when the slot is above
 * the user's level. The background view slides sideways for a parallax effect fed by
 * updateParallax. showInfo switches between the plain card and an info state by shrinking and
 * fading the background and revealing the play entries, queuing each switch on a
 * TransitionScheduler so switches run one after another. onFinishInflate must run before bind or
 * showInfo, because it creates the holders and view groups they use.
 */
package com.gardeza.zalnovio.net.main.lobby.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.anim.config.colorContext
import app.anim.config.drawableContext
import app.graphics.bindView
import app.graphics.getDrawable
import app.graphics.marginLayoutParams
import app.graphics.netServiceLocator
import app.lobby.casual.animation.CardInfoAnimation
import app.lobby.casual.animation.CardPlayViewHolder
import app.lobby.casual.animation.EnableClicksOnEndListener
import app.lobby.casual.animation.FadeScaleUpdateListener
import app.lobby.casual.animation.HideViewsOnEndListener
import app.lobby.casual.animation.RunOnEndListener
import app.ui.CountFormatter
import com.fenbeza.zalnovio.main.common.views.TextGroup
import transition.ActionTransition
import transition.CallbackTransition
import transition.Transition
import transition.TransitionScheduler
import com.gardeza.zalnovio.net.R
import game.join.GameSlot

class CasualGameCardView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    private val cardLogo: ImageView by bindView(R.id.casual_card_logo)
    private val back: GameCardBack by bindView(R.id.casual_card_bg)
    private val buyinGroup: TextGroup by bindView(R.id.buyin_text_group)

    private val blockedBg: View by bindView(R.id.casual_card_blocked_bg)
    private val blockedText: View by bindView(R.id.casual_card_blocked_text)
    private val blockedStatus: CasualUserStatusView by bindView(R.id.casual_card_blocked_status)

    private val separator: View by bindView(R.id.casual_card_separator)

    private val session = ctx.netServiceLocator.portalService
    lateinit var playSingle: CardPlayViewHolder
    lateinit var playMatch: CardPlayViewHolder
    private lateinit var infoGroup: Array<View>

    private val transitions = TransitionScheduler<Transition>()

    /**
     * Zero or less hides the blocked views; a positive value shows them and is passed to the
     * status view. Only bind sets it.
     */
    var blockedLevel: Int = 0
        private set(value) {
            field = value

            blockedGroup.forEach { it.isGone = value <= 0 }
            blockedStatus.setLevel(value)
        }

    private lateinit var blockedGroup: Array<View>

    /**
     * Always stored, but applied to the background only while info is hidden and the card is not
     * blocked. showInfo reads it to put the background back when info is hidden.
     */
    private var parallaxShift: Float = 0F
        set(value) {
            field = value

            if (!infoShown && blockedLevel <= 0) back.translationX = value
        }

    /**
     * Set at the start of showInfo, before its queued transition runs, so parallax updates stop
     * right away.
     */
    @JvmField var infoShown: Boolean = false

    /**
     * Needs a CasualCardsContainer parent, at least two entries in parts, and a non-null level
     * state value.
     */
    fun bind(card: GameSlot) {
        colorContext(context)
        setBackgroundColor(ContextCompat.getColor(context, card.kind.colorRes))

        playSingle.bindItem(card.parts[0])
        playMatch.bindItem(card.parts[1])
        cardLogo.setImageResource(card.kind.logoRes)
        drawableContext(context)
        ViewCompat.setBackground(back, ContextCompat.getDrawable(context, card.kind.backgroundRes))
        buyinGroup.content.text = CountFormatter.formatDecimal(card.stamp)
        // For example, slot 5 at level 3 gives 5, so the card is blocked; slot 3 at level 3 gives
        // 0.
        blockedLevel = if (card.slot > session.pmLevelState.value!!.level) card.slot else 0

        blockedText.marginLayoutParams.topMargin = (parent as CasualCardsContainer).topOffset
    }

    /**
     * The denominator simplifies to width + offset. Example: back 400 and card 300 give backOffset
     * 100; left 50 and offset 0 give osl 50; host 200 gives (200 - 50) * 100 / 300 = 50.
     */
    fun updateParallax(host: Int, offset: Int) {
        val backOffset = back.width - width
        val osl = left - offset
        parallaxShift = (host - osl) * backOffset / (left + width - osl).toFloat()
    }

    @SuppressLint("Recycle")
    fun showInfo(show: Boolean, animated: Boolean) {
        // A call that asks for the current state does nothing.
        if (show == infoShown) return

        infoShown = show
        // The scale that shrinks the background to the card's width, e.g. 300 / 400 = 0.75.
        val widthMultiplier = width / back.width.toFloat()
        // Captured now so the animation starts from the shift in effect at call time.
        val parallaxTemp = parallaxShift
        val topOffset = (parent as CasualCardsContainer).topOffset

        // Pivot at the top-right, so scaling keeps the background's right and top edges fixed.
        back.run {
            pivotX = back.width.toFloat()
            pivotY = 0F
        }

        // Without animation the end state is set directly, but it is still queued so it lands
        // after any transition already running.
        if (!animated) {
            transitions.enqueue(CallbackTransition(transitions::finishCurrent) {
                back.run {
                    scaleX = if (show) widthMultiplier else 1F
                    scaleY = if (show) widthMultiplier else 1F
                    // On hide, the value read is the parallax shift at the time the transition
                    // runs.
                    translationX = if (show) 0F else parallaxShift
                    translationY = if (show) topOffset.toFloat() else 0F
                    alpha = if (show) 0.25F else 1F
                }

                playSingle.root.isClickable = show
                playMatch.root.isClickable = show

                cardLogo.alpha = if (show) 0.4F else 1F

                infoGroup.forEach {
                    it.isInvisible = !show
                    it.translationY = 0F
                }
            })

            return
        }

        // A 250 ms animator runs 0 to 1 to show and is reversed to hide; every listener gets the
        // scheduler callback.
        transitions.enqueue(ActionTransition(transitions::finishCurrent) { callback ->
            val animator = ValueAnimator.ofFloat(0F, 1F).apply { duration = 250 }
            val info = CardInfoAnimation(this, widthMultiplier, parallaxTemp, topOffset.toFloat())

            if (show) {
                // Made visible at alpha 0 so the entries can fade in.
                infoGroup.forEach {
                    it.alpha = 0F
                    it.isVisible = true
                }

                animator.addListener(EnableClicksOnEndListener(info, callback))
            } else {
                animator.addListener(HideViewsOnEndListener(info, callback))
            }

            animator.addUpdateListener(FadeScaleUpdateListener(info, callback))

            animator.addListener(RunOnEndListener(info, callback))

            if (show) animator.start() else animator.reverse()
        })
    }

    /**
     * The card starts with hidden, non-clickable play entries and the blocked group gone.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        playSingle = CardPlayViewHolder(findViewById(R.id.casual_card_play_single))
        playMatch = CardPlayViewHolder(findViewById(R.id.casual_card_play_match))

        playSingle.root.isClickable = false
        playMatch.root.isClickable = false

        infoGroup = arrayOf(playSingle.root, playMatch.root, separator)

        infoGroup.forEach { it.isInvisible = true }
        blockedGroup = arrayOf(blockedBg, blockedText, blockedStatus)
        blockedGroup.forEach { it.isGone = true }
    }

    /**
     * Expose the private views to Java callers.
     */
    companion object {
        @JvmStatic fun backOf(card: CasualGameCardView): View = card.back
        @JvmStatic fun cardLogoOf(card: CasualGameCardView): ImageView = card.cardLogo
        @JvmStatic fun infoGroupOf(card: CasualGameCardView): Array<View> = card.infoGroup
    }
}

/*
 * Shows small hint cards pinned to views inside a root ViewGroup, and removes them again. Each
 * show method inflates a card and fills it. It then places the card with computePlacement and
 * applyPlacement, records it in hintViews under its owner view, and calls fadeInAndAutoDismiss.
 * That call fades the card in and posts a delayed dismiss, keeping the runnable in the card's tag
 * so dismiss can cancel it. dismiss drops the entry, fades the card out over 200 ms and removes it
 * from root.
 */
package app.game.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.anim.config.dimensionResources
import app.emoji.ChoiceFactory
import app.emoji.DelayedRunnable
import app.emoji.EmojiView
import app.graphics.OrderedPairList
import com.fenbeza.zalnovio.main.game.views.HintWithTriangleCardView
import com.gardeza.zalnovio.net.R

class TapHintManager constructor(@JvmField val root: ViewGroup) {

	/**
	 * Every distance in computePlacement is divided by this, so with the default 1 the margins are
	 * raw pixels.
	 */
	@JvmField var scale = 1f

	@JvmField val animationShift: Int

	/**
	 * Maps each owner view to its open hint. The show methods keep at most one entry per owner,
	 * and dismiss removes the entry before fading.
	 */
	@JvmField val hintViews = OrderedPairList<View, View>()

	init {
		val res = root.resources
		res.dimensionResources()
		this.animationShift = res.getDimensionPixelSize(R.dimen.board_hint_on_tap_animation_shift)
	}

	/**
	 * x and y are margins measured from the edges named by gravity, not absolute coordinates.
	 */
	class Placement(
			val x:Float,
			val y:Float,
			val gravity:Int
	)

	/**
	 * Acts as a toggle: a second tap on the same owner only closes the open card. The duration is
	 * passed only to each choice's click listener; the card itself closes after a fixed 5000 ms.
	 */
	fun <E : ChoiceFactory.Choice> showEmojiSetHint(ownerView:View, emojiSet: ChoiceFactory<E>, duration:Long, placementOffset:Int = ownerView.height / 3) {

		// Tapping the same owner again closes the open hint
		if(hintViews.containsKey(ownerView)){
			hintViews.get(ownerView)?.let { dismiss(it) }
		}else {
			val context = root.context

			val hint = inflate(R.layout.game_tap_hint_choose_emoji) as HintWithTriangleCardView

			val emojiContainer = hint.findViewById(R.id.hint_emoji_container) as LinearLayout

			val res = context.resources

			res.dimensionResources()

			val verticalPadding = res.getDimensionPixelSize(R.dimen.board_hint_on_tap_vertical_padding)
			val itemSize = res.getDimensionPixelSize(R.dimen.board_hint_on_tap_emoji_size)

			// Top padding plus each item's bottom margin gives the same gap above and below the
			// row.
			emojiContainer.setPadding(0, verticalPadding, 0, 0)

			for (emo in emojiSet.createChoices()) {
				val view = emojiSet.createView(context, emo)
				view.layoutParams = LinearLayout.LayoutParams(itemSize, itemSize).apply {
					setMargins(verticalPadding, 0, verticalPadding, verticalPadding)
				}
				view.setOnClickListener(HintAcceptClickListener(emo, this, emojiSet, context, itemSize, verticalPadding, duration, hint, emojiContainer))
				emojiContainer.addView(view)
			}

			computePlacement(hint, ownerView, placementOffset, 0f, false).also {
				applyPlacement(hint, it)
			}

			hint.isClickable = true

			hintViews.put(ownerView, hint)

			fadeInAndAutoDismiss(hint, 5000)
		}
	}

	/**
	 * Unlike the other show methods, this one replaces an open card for the same owner instead of
	 * only closing it.
	 */
	fun showAnimatedEmojiHint(ownerView:View,type:EmojiView.Emoji, placementOffset:Int = ownerView.height / 3){
		// An open hint for this owner is replaced by the new one
		if(hintViews.containsKey(ownerView)){
			hintViews.get(ownerView)?.let { dismiss(it) }
		}
		val context = root.context

		val hint = inflate(R.layout.game_tap_hint_emoji) as HintWithTriangleCardView

		val res = context.resources

		res.dimensionResources()

		val margin = res.getDimensionPixelSize(R.dimen.board_hint_animated_emoji_margin)
		val itemSize = res.getDimensionPixelSize(R.dimen.board_hint_animated_emoji_size)

		val emojiView = EmojiView(context,type).also{
			it.layoutParams = FrameLayout.LayoutParams(itemSize,itemSize).apply {
				setMargins(margin,margin,margin,margin)
			}
			hint.addView(it)
		}

		computePlacement(hint, ownerView, placementOffset, 0f, false).also {
			applyPlacement(hint, it)
			// The card sits above or below the owner, so only the vertical part of the gravity
			// steers the triangle.
			hint.setTriangleGravity(it.gravity and Gravity.VERTICAL_GRAVITY_MASK)
		}

		hint.setOnClickListener(HintCardClickListener(this, hint))

		hintViews.put(ownerView, hint)

		emojiView.startRunnable.run()
		// Posted with the same 4500 ms delay as the card's auto-dismiss below.
		emojiView.postDelayed(DelayedRunnable(emojiView, null), 4500)

		fadeInAndAutoDismiss(hint, 4500)

	}

	fun dismiss(hint: View) {
		// An untracked or already dismissed card is ignored, so repeated calls, such as a tap
		// racing the timer, fade it only once.
		if(hintViews.indexOfValue(hint) != -1){
			val ps = hintViews.indexOfValue(hint)

			hintViews.keyAt(ps)

			hintViews.removeAt(ps)
			// Dropping the listener stops taps during the fade-out from running again.
			hint.setOnClickListener(null)
			// The tag holds the pending auto-dismiss runnable
			hint.removeCallbacks(hint.tag as Runnable)

			val anim = ValueAnimator.ofFloat(0f, 1f)
			anim.duration = 200
			anim.interpolator = AccelerateInterpolator()
			anim.addUpdateListener { animation -> hint.alpha = 1 - animation.animatedFraction }
			anim.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {

				}

				override fun onAnimationEnd(animation: Animator) {
					root.removeView(hint)
				}

				override fun onAnimationRepeat(animation: Animator) {

				}

				override fun onAnimationCancel(animation: Animator) {

				}

			})
			anim.start()
		}
	}

	/**
	 * The card is measured first (up to 3000 px each way) because the side choice and centring
	 * need its size. The card opens to the right when the owner's left offset is wider than the
	 * card, otherwise to the left. It opens to the bottom when the owner's top offset is taller
	 * than the card, otherwise to the top. Example, scale 1, root 1080 wide, owner at left 500 and
	 * 100 wide, card 300 wide, centerShift 0: 500 > 300 gives RIGHT, and x = 1080-500-50-150 =
	 * 380. The card then spans 400..700 and its centre sits on the owner's centre, 550.
	 */
	fun computePlacement(hint: View, ownerView: View, offsetBelow:Int, centerShift:Float, shiftOnHeight:Boolean): Placement {
		hint.measure(View.MeasureSpec.makeMeasureSpec(3000,View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(3000,View.MeasureSpec.AT_MOST))

		val attachmentRect = Rect()
		ownerView.getGlobalVisibleRect(attachmentRect)

		val rootRect = Rect()
		root.getGlobalVisibleRect(rootRect)

		val attachmentRootLeftOffset = (attachmentRect.left - rootRect.left).toFloat() / scale
		val attachmentRootTopOffset = (attachmentRect.top - rootRect.top).toFloat() / scale

		val attachmentRootHeight: Float = attachmentRect.height().toFloat() / scale
		val attachmentRootWidth: Float = attachmentRect.width().toFloat() / scale

		val rootHeight: Float = rootRect.height().toFloat() / scale
		val rootWidth: Float = rootRect.width().toFloat() / scale

		val horizontal = if (attachmentRootLeftOffset > hint.measuredWidth) Gravity.RIGHT else Gravity.LEFT

		val vertical = if (attachmentRootTopOffset > hint.measuredHeight) Gravity.BOTTOM else Gravity.TOP

		val left: Float

		val top: Float

		// Places the card beside the owner and centres it vertically, shifted by halfHeight times
		// centerShift. Otherwise it is centred horizontally above or below.
		if(shiftOnHeight){
			val halfHeight = (hint.measuredHeight/2).toFloat()

			left = if (horizontal == Gravity.LEFT) attachmentRootLeftOffset + attachmentRootWidth - offsetBelow else rootWidth - attachmentRootLeftOffset - offsetBelow

			top = if (vertical == Gravity.TOP) (attachmentRootTopOffset  + attachmentRootHeight/2 - halfHeight - halfHeight*centerShift) else (rootHeight - attachmentRootTopOffset - attachmentRootHeight/2 - halfHeight - halfHeight*-centerShift)
		}else{
			val halfWidth = (hint.measuredWidth/2).toFloat()

			// With TOP, the card's top edge sits offsetBelow above the owner's bottom. With
			// BOTTOM, its bottom edge sits offsetBelow below the owner's top. So the default
			// height/3 overlaps a third of the owner.
			top = if (vertical == Gravity.TOP) attachmentRootTopOffset + attachmentRootHeight - offsetBelow else rootHeight - attachmentRootTopOffset - offsetBelow

			left = if (horizontal == Gravity.LEFT) (attachmentRootLeftOffset + attachmentRootWidth/2f - halfWidth - halfWidth*centerShift) else (rootWidth - attachmentRootLeftOffset - attachmentRootWidth/2 - halfWidth - halfWidth*-centerShift)
		}

		return Placement(left,top,horizontal or vertical)
	}

	/**
	 * Closes every tracked hint whose key equals ownerView.
	 */
	fun dismissAllFor(ownerView: View) {
		hintViews.filter {
			it.key==ownerView
		}.forEach {
			dismiss(it.value)
		}
	}

	val container: ViewGroup
		get() = root

	fun inflateHint(layoutId: Int): View = inflate(layoutId)

	/**
	 * Public wrapper that only computes; callers then pass the result to moveTo.
	 */
	fun positionAt(hint: View, ownerView: View, offsetBelow: Int, centerShift: Float, shiftOnHeight: Boolean): Placement =
			computePlacement(hint, ownerView, offsetBelow, centerShift, shiftOnHeight)

	fun moveTo(hint: View, placement: Placement) = applyPlacement(hint, placement)

	fun inflate(layoutId:Int):View{
		return root.context.let { LayoutInflater.from(it) }.inflate(layoutId, root, false)
	}

	/**
	 * Each margin goes on the side the gravity names, so only two of the four margins are set.
	 */
	fun applyPlacement(hint: View, computePlacement: Placement) {
		val layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

		layoutParams.gravity = computePlacement.gravity

		when(computePlacement.gravity and Gravity.HORIZONTAL_GRAVITY_MASK){
			Gravity.RIGHT ->{
				layoutParams.rightMargin = computePlacement.x.toInt()
			}
			Gravity.LEFT ->{
				layoutParams.leftMargin = computePlacement.x.toInt()
			}
		}

		when(computePlacement.gravity and Gravity.VERTICAL_GRAVITY_MASK){
			Gravity.BOTTOM ->{
				layoutParams.bottomMargin = computePlacement.y.toInt()
			}
			Gravity.TOP ->{
				layoutParams.topMargin = computePlacement.y.toInt()
			}
		}

		hint.layoutParams = layoutParams
	}

	/**
	 * Both branches start at alpha 0 with a 200 ms animator and differ only in the listeners used.
	 * The delay runs from this call, so it includes the fade-in.
	 */
	fun fadeInAndAutoDismiss(hint: View, duration: Long) {
		if(hint is HintWithTriangleCardView) {
			hint.alpha = 0f
			val anim = ValueAnimator.ofFloat(0f, 1f)
			anim.duration = 200
			anim.interpolator = AccelerateDecelerateInterpolator()
			anim.addListener(HintAddListener(this, hint))
			anim.addUpdateListener(HintSlideUpdater(this, hint))
			anim.start()
		}else{
			hint.alpha = 0f
			val anim = ValueAnimator.ofFloat(0f, 1f)
			anim.duration = 200
			anim.interpolator = AccelerateDecelerateInterpolator()
			anim.addListener(ViewAddListener(this, hint))
			anim.addUpdateListener(FadeInUpdater(this, hint))
			anim.start()
		}

		val runnable = object: Runnable{
			override fun run() {
				dismiss(hint)
			}
		}
		hint.postDelayed(runnable, duration)
		// dismiss casts this tag to Runnable, so every tracked card must pass through here before
		// it can be dismissed.
		hint.tag = runnable
	}

	/**
	 * A duration of 0 makes showTextHint fall back to 3000 ms.
	 */
	fun showText(ownerView:View,text: CharSequence,placementOffset:Int) =
			showTextHint(ownerView,text,placementOffset,0f,true,0)

	fun showTextHint(ownerView: View, text: CharSequence, placementOffset: Int, centerShift:Float, shiftOnHeight:Boolean,duration:Long){
		if(hintViews.containsKey(ownerView)){
			hintViews.get(ownerView)?.let { dismiss(it) }
		}else {
			val hint = inflate(R.layout.game_tap_hint_text) as HintWithTriangleCardView

			val title = hint.findViewById(R.id.game_hint_title) as TextView

			title.text = text

			hint.setTriangleCenterShift(centerShift)

			val placement = computePlacement(hint, ownerView, placementOffset, centerShift, shiftOnHeight)

			applyPlacement(hint, placement)

			// With shiftOnHeight the card sits beside the owner, so the triangle follows the
			// horizontal gravity. Otherwise it follows the vertical one.
			hint.setTriangleGravity( if(shiftOnHeight) placement.gravity and Gravity.HORIZONTAL_GRAVITY_MASK else placement.gravity and Gravity.VERTICAL_GRAVITY_MASK)

			hint.setOnClickListener(HintClickListener { dismiss(hint) })

			hintViews.put(ownerView, hint)

			if(duration!=0L){
				fadeInAndAutoDismiss(hint, duration)
			}else {
				fadeInAndAutoDismiss(hint, 3000)
			}
		}
	}
}

/**
 * Kept private, so only this file sets the triangle's side.
 */
private fun HintWithTriangleCardView.setTriangleGravity(gravity: Int) {
	triangleGravity = gravity
}

/**
 * Set before placement so the triangle follows the same centerShift that offsets the card.
 */
private fun HintWithTriangleCardView.setTriangleCenterShift(shift: Float) {
	triangleCenterShift = shift
}

/** Starts the emoji's frame animation. */
private val EmojiView.startRunnable: Runnable
	get() = animator

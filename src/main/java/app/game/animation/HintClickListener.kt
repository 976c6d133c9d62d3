/*
 * Adapts a lambda into a click listener that ignores the clicked view.
 */
package app.game.animation

import android.view.View

class HintClickListener constructor(private val action: () -> Unit
) : View.OnClickListener{
	override fun onClick(v: View?) {
		action.invoke()
	}

}

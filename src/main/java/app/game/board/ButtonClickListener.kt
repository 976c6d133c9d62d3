/*
 * Handles taps on the concede dialog's two buttons, choosing by the button's id rather than the
 * tapped view: "no" only closes the dialog, while "yes" also sends a LeaveRoomRequest for the
 * dialog's round through the command bus.
 */
package app.game.board

import android.view.View
import app.platform.android.di.AppComponents
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.gardeza.zalnovio.net.R
import game.net.outbound.LeaveRoomRequest

class ButtonClickListener(private val button: BoardButton, private val dialog: ConcedeDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        when(button.id) {
            R.id.game_dialog_button_no -> {
                button.isClickable = false
                dialog.gameFragment.dismissDialog()
            }
            R.id.game_dialog_button_yes -> {
                // Clickability is turned off before acting, so a repeated tap on this button
                // cannot send the request twice.
                button.isClickable = false
                val cmdBus = AppComponents.of(dialog.requireContext()).commandBus()
                cmdBus.sendPacket(LeaveRoomRequest(dialog.game.playId))
                dialog.gameFragment.dismissDialog()
            }
        }
    }

}

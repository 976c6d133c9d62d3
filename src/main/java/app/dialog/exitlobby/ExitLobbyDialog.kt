/*
 * A fragment that acts as an exit confirmation dialog. The no button and the back press remove it
 * through the parent fragment manager. The yes button finishes the activity and clears the
 * application's running flag.
 */
package app.dialog.exitlobby

import android.os.Build
import android.os.Bundle
import android.view.View
import app.core.BaseApplication
import app.core.BaseFragment
import com.gardeza.zalnovio.net.R

class ExitLobbyDialog : BaseFragment(R.layout.dialog_exit_lobby) {
    override fun onBackPressed2() {
        hide()
    }

    fun hide() {
        val t = parentFragmentManager.beginTransaction()
        t.remove(this)
        t.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnNo = view.findViewById<View>(R.id.game_dialog_button_no)
        val btnYes = view.findViewById<View>(R.id.game_dialog_button_yes)
        btnNo.setOnClickListener { hide() }
        btnYes.setOnClickListener {
            // finishAffinity exists only from API 16 (Jelly Bean), so older devices finish just
            // this activity rather than every activity in its task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                requireActivity().finishAffinity()
            } else {
                requireActivity().finish()
            }
            (requireActivity().application as BaseApplication<*>).running = false
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

package app.screen

import app.core.CoreApplication
import app.wizard.Stage

class ApplicationSetup(private val handler: CrashReportWaiter) : (Stage) -> Unit {

    /**
     * The stage completes only when checkAuthorized invokes its callback.
     */
    override fun invoke(f: Stage) {
        (handler.owner.requireActivity().application as CoreApplication<*>).checkAuthorized {
            f.done()
        }
    }
}

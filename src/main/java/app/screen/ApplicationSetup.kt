/*
 * A stage action that asks the core application to check authorization, passing a
 * RecordResultCallback built from this handler and the stage.
 */
package app.screen

import app.core.BaseApplication as CoreApplication
import app.wizard.Stage

class ApplicationSetup(@JvmField val handler: DisconnectWaiter) : (Stage) -> Unit {

    override fun invoke(f: Stage) {
        (handler.owner.`this$0`.requireActivity().application as CoreApplication<*>).checkAuthorized(RecordResultCallback(this, f) as (Boolean) -> Unit)
    }
}

package app.wizard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Builds a reusable wizard from the stages that [init] adds; it is canceled when [owner] is destroyed.
 */
fun pageHistory(owner: LifecycleOwner, init: WizardBuilder.() -> Unit): PageHistory {
    val wizard = Wizard(PageHistory.UsageType.REUSABLE, PageHistory.RestartPolicy.RETRY)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) wizard.cancel()
    })
    return WizardBuilder(wizard).apply(init).build()
}

package app.screen

import app.core.MainActivity

/**
 * The "res" stage. Nothing in the program tells of work for it, so it completes as soon as it runs.
 */
class ResourcesWaiter(private val fragment: GameBaseFragment) : () -> Unit {
    override fun invoke() {}
}

/**
 * The "settings" stage. Nothing in the program tells of work for it, so it completes as soon as it runs.
 */
class SettingsWaiter(private val fragment: GameBaseFragment) : () -> Unit {
    override fun invoke() {}
}

/**
 * Runs when every stage is done: the activity goes on to its main screen.
 */
class ScreenWaiter(private val fragment: GameBaseFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MainActivity).showMain()
    }
}

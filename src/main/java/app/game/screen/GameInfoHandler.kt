/*
 * A callback on a pair of screen infos that casts the second to a GameScreenInfo and queues a
 * slide transition toward it on the owner's screen switcher.
 */
package app.game.screen

import app.game.screen.portal.ScreenSlideTransition
import app.screen.info.GameScreenInfo
import app.screen2.ScreenInfo

class GameInfoHandler(owner: PlayPairObserverSetup) : (Pair<ScreenInfo, ScreenInfo>) -> Unit {
    private val state = owner

    override fun invoke(info: Pair<ScreenInfo, ScreenInfo>) {
        val task = ScreenSlideTransition(
            state.scope.screenSwitcher, info.second as GameScreenInfo
        )
        state.scope.screenSwitcher.tasks.enqueue(task)
    }
}

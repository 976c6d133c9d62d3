/*
 * Merges the expander island at a given index with neighbouring islands in an ExpanderGroup. A
 * neighbour can be merged when it holds more than one expander or its first expander is collapsed.
 * The previous island is tried first and absorbs this island and, if mergeable, the following one;
 * otherwise this island absorbs the next island.
 */
package app.portal.widget

import com.fenbeza.portal.view.ExpanderGroup
import com.fenbeza.portal.view.ExpanderIsland

class MergeExpanderAction (
    private val expanderGroup: ExpanderGroup,
    private val index: Int,
    private val island: ExpanderIsland)

    : () -> Unit {

    override fun invoke() {
        if (expanderGroup.childCount == 1) {
            return
        }

        if (index > 0) {
            val prevIsland = expanderGroup.getChildAt(index - 1) as ExpanderIsland
            if (prevIsland.expandersCount > 1 || !prevIsland.getExpanderAt(0).expanded) {
                prevIsland.appendExpandersFrom(island)
                // After this removal the old next island shifts down to index, which is why index
                // is read again below. Example: islands A, B, C with index 1, where A and C are
                // mergeable, become one island A holding all three.
                expanderGroup.removeViewAt(index)
                if (index < expanderGroup.childCount) {
                    val nextIsland = expanderGroup.getChildAt(index) as ExpanderIsland
                    if (nextIsland.expandersCount > 1 || !nextIsland.getExpanderAt(0).expanded) {
                        prevIsland.appendExpandersFrom(nextIsland)
                        expanderGroup.removeViewAt(index)
                    }
                }
                return
            }
        }

        // Reached when there is no previous island or the previous one is a single expanded
        // expander.
        if (index < expanderGroup.childCount - 1) {
            val nextIsland = expanderGroup.getChildAt(index + 1) as ExpanderIsland
            if (nextIsland.expandersCount > 1 || !nextIsland.getExpanderAt(0).expanded) {
                island.appendExpandersFrom(nextIsland)
                expanderGroup.removeViewAt(index + 1)
            }
        }
    }
}

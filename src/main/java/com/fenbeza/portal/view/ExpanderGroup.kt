/*
 * Stacks Expander rows vertically inside ExpanderIsland children and runs their expand and
 * collapse animations. Expanders wait in the expanders list until the first size change. A posted
 * pass then sizes each one, picks the click handler, moves them into islands and drops the list,
 * so the pass does not repeat. mergeIslands, splitIsland and createIsland rearrange islands
 * afterwards. ExpanderAnimation drives setExpandAnimationFraction on a set of expanders and flips
 * their expanded flags when it ends.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.portal.widget.GroupAnimationStarter
import app.portal.widget.IslandsExpandToggle
import app.portal.widget.IslandsSingleExpandToggle
import app.portal.widget.UnibodySingleExpandToggle
import com.gardeza.zalnovio.net.R

class ExpanderGroup(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    companion object {
        const val UNSET = 0

        /**
         * Folds source into a neighbouring island and removes the emptied islands, so the island
         * count drops by one or two; a lone island is left as is. For example, island sizes [2, 1,
         * 3] with the middle one merged become a single island of 6.
         */
        fun mergeIslands(group: ExpanderGroup, source: ExpanderIsland) {
            if (1 == group.childCount) return
            val idx = group.indexOfChild(source)
            if (0 == idx) {
                val target = group.getChildAt(idx + 1) as ExpanderIsland
                // When source is first, the smaller island's expanders move into the larger one;
                // on a tie, source's expanders move into target.
                if (source.expandersCount > target.expandersCount) {
                    source.appendExpandersFrom(target)
                    group.removeViewAt(idx + 1)
                } else {
                    val srcList = source.detachExpanders(0, source.expandersCount)
                    // targIdx always equals i, so source's expanders go to the front of target in
                    // their original order.
                    for ((targIdx, i) in srcList.indices.withIndex()) {
                        target.container.addView(srcList[i], targIdx)
                    }
                    group.removeViewAt(idx)
                }
            } else if ((group.childCount - 1) == idx) {
                val target = group.getChildAt(idx - 1) as ExpanderIsland
                target.appendExpandersFrom(source)
                group.removeViewAt(idx)
            } else {
                val target = group.getChildAt(idx - 1) as ExpanderIsland
                val target2 = group.getChildAt(idx + 1) as ExpanderIsland
                target.appendExpandersFrom(source)
                target.appendExpandersFrom(target2)
                // Both source and the following island are emptied into the previous one, then the
                // two emptied islands are removed.
                group.removeViews(idx, 2)
            }
        }
    }

    var makeExpanderMargins = false

    var singleExpansion = false

    /**
     * Receives the clicked Expander; it stays null until the layout pass, so earlier clicks do
     * nothing.
     */
    var expandCallback: ((Expander) -> Any?)? = null

    @JvmField var expandedExpander: Expander? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds expanders only until they are moved into islands; it becomes null afterwards, which
     * stops the layout pass from running again.
     */
    var expanders: MutableList<Expander>? = mutableListOf()

    init {
        orientation = LinearLayout.VERTICAL
    }

    val expandersCount get() = expanders!!.size

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the work runs after the current layout pass; w is the new group width used to
        // size every expander.
        if (expanders != null) post {
            for (expander in expanders!!) expander.setupSizes(w)
            if (makeExpanderMargins) expandCallback = if (singleExpansion) IslandsSingleExpandToggle(this)
            else IslandsExpandToggle(this)
            else expandCallback = if (singleExpansion) UnibodySingleExpandToggle(this) else GroupAnimationStarter(this)
            // With single expansion, only the first expander found expanded is recorded as the
            // open one.
            if (singleExpansion) for (expander in expanders!!) if (expander.expanded) {
                expandedExpander = expander
                break
            }
            // each expanded expander gets its own island, runs of collapsed ones are grouped together
            if (makeExpanderMargins) {
                // Example: expanded flags [no, no, yes, no] give islands [0, 1], [2] and [3]. The
                // collapsed run is closed when the expanded row is met, and the tail run is added
                // after the loop.
                var lastUnexpandedIdx = 0
                var idx = 0
                while (idx < expanders!!.size) {
                    if (expanders!![idx].expanded) {
                        val lastCandidatesCount = idx - lastUnexpandedIdx
                        if (1 == lastCandidatesCount) addIsland(lastUnexpandedIdx, lastCandidatesCount)
                        else if (lastCandidatesCount > 1) addIsland(lastUnexpandedIdx, lastCandidatesCount)
                        addIsland(idx, 1)
                        idx++
                        lastUnexpandedIdx = idx
                    } else idx += 1
                }
                if (lastUnexpandedIdx < idx) addIsland(lastUnexpandedIdx, idx - lastUnexpandedIdx)
            } else addIsland(0, expanders!!.size)
            expanders!!.clear()
            expanders = null
        }
    }

    fun addIsland(startIdx: Int, size: Int) = addView(createIsland(expanders!!.subList(startIdx, startIdx + size)))

    fun createIsland(expanders: List<Expander>): ExpanderIsland {
        // Inflated with this group only as the source of layout params, not attached; each
        // expander gets full width and keeps its own height.
        val island = inflater.inflate(R.layout.portal_expandergroup_group, this, false) as ExpanderIsland
        for (expander in expanders) {
            expander.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expander.layoutParams.height)
            island.container.addView(expander)
        }
        return island
    }

    /**
     * Gives the expander at expanderIdx its own island. Expanders after it move to a new island,
     * then the last remaining one, which is the target, moves to another new island placed before
     * that one. For example, five expanders split at 2 give [0, 1], [2], [3, 4].
     */
    fun splitIsland(islandIdx: Int, expanderIdx: Int) {
        val expanders = emptyList<Expander>()
        val srcIsland = getChildAt(islandIdx) as ExpanderIsland
        val blockSize2 = srcIsland.expandersCount - expanderIdx - 1
        if (0 < blockSize2) {
            val block2Island = createIsland(expanders)
            val block2Expanders = srcIsland.detachExpanders(expanderIdx + 1, blockSize2)
            for (expander in block2Expanders) block2Island.container.addView(expander)
            addView(block2Island, islandIdx + 1)
        }
        if (1 < srcIsland.expandersCount) {
            val block3Island = createIsland(expanders)
            val expander = srcIsland.getExpanderAt(srcIsland.expandersCount - 1)
            srcIsland.container.removeViewAt(srcIsland.expandersCount - 1)
            block3Island.container.addView(expander)
            addView(block3Island, islandIdx + 1)
        }
    }

    /**
     * Reverses the expanded state of every given expander together, applying the same fraction to
     * each one per frame.
     */
    inner class ExpanderAnimation(private val expanders: Array<Expander>, private val onComplete: () -> Unit = {}): Animation(),
        Animation.AnimationListener {
        override fun applyTransformation(interTime: Float, t: Transformation) {
            for (expander in expanders) expander.setExpandAnimationFraction(interTime)
        }

        override fun onAnimationEnd(animation: Animation) {
            for (expander in expanders) {
                expander.expanded = !expander.expanded
                // Collapsed expanders drop their content view, matching the resting layout where
                // content is attached only while expanded.
                if (!expander.expanded) expander.contentContainer.removeViewAt(0)
                if (null != expander.fadingInView) {
                    // The click area takes the new header height; reassigning the params applies
                    // it.
                    expander.headerClicker.layoutParams.height = expander.headerEndHeight
                    expander.headerClicker.layoutParams = expander.headerClicker.layoutParams
                }
            }
            onComplete()
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}

        init {
            for (expander in expanders) {
                if (expander.expanded) {
                    expander.startScale = -1f
                    expander.endScale = 1f
                } else {
                    expander.startScale = 1f
                    expander.endScale = -1f
                }
                if (expander.collapsedHeader !== expander.expandedHeader) {
                    if (expander.expanded) {
                        expander.fadingInView = expander.collapsedHeader
                        expander.headerEndHeight = expander.collapsedHeight
                        expander.fadingOutView = expander.expandedHeader
                        expander.headerStartHeight = expander.expandedHeight
                    } else {
                        expander.fadingInView = expander.expandedHeader
                        expander.headerEndHeight = expander.expandedHeight
                        expander.fadingOutView = expander.collapsedHeader
                        expander.headerStartHeight = expander.collapsedHeight
                    }
                    expander.fadingInView!!.alpha = 0f
                }
                // A content height of 0 is measured again, using the click area's width and
                // unbounded height.
                if (0 == expander.contentHeight) {
                    val scrollHideWidth = View.MeasureSpec.makeMeasureSpec(expander.headerClicker.width, View.MeasureSpec.EXACTLY)
                    val hideHeight = View.MeasureSpec.makeMeasureSpec(4096, View.MeasureSpec.UNSPECIFIED)
                    expander.content!!.measure(scrollHideWidth, hideHeight)
                    expander.contentHeight = expander.content!!.measuredHeight
                }
                if (expander.expanded) {
                    expander.startHeight = expander.contentHeight
                    expander.endHeight = 0
                } else {
                    // When expanding, the content is attached now, anchored with bottom gravity,
                    // and the content area starts just below the collapsed header.
                    expander.startHeight = 0
                    expander.endHeight = expander.contentHeight
                    val content = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    )
                    expander.content!!.layoutParams = content
                    (expander.contentContainer.layoutParams as FrameLayout.LayoutParams).topMargin = expander.collapsedHeight
                    expander.contentContainer.addView(expander.content)
                }
            }
            setAnimationListener(this)
            // 300 ms from Jelly Bean on; older versions run with zero duration.
            duration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 300 else 0).toLong()
        }

        // Each frame changes layout heights, so bounds are reported as changing.
        override fun willChangeBounds() = true
    }
}

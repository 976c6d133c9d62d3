/*
 * Keeps a tabbed options screen in step with a server: loadTabs fetches categories through a
 * QueryTask and merges them into the inherited tabs by categoryId, and selectTab sends one chosen
 * value and copies the server's reply onto the visible option. Both read the lateinit
 * localContext, so onAttach must run before either of them or the read throws. A throttle timer
 * decides whether loadTabs queries again or only runs the callback with the tabs it already has.
 */
package app.game.service

import android.content.Context
import app.anim.config.stringResources
import app.core2.TabOrderComparator
import app.core2.TabbedOptions
import app.core2.firstMatching
import app.core2.iteratorOf
import app.model.CheckOption
import app.model.ComboOption
import app.model.SelectedOption
import app.net.packet.MenuListResponse
import app.net.packet.ServerInfoResponse
import app.net.request.ConnectRequest
import app.net.request.EmptyRequest
import app.query.QueryTask
import app.settings.options.OptionCategory
import app.settings.options.SameIdMatcher
import app.ui.ExpiringTimer
import com.gardeza.zalnovio.net.R

class OptionsController : TabbedOptions() {

    lateinit var localContext:Context
    override fun onAttach(context:Context) {
        this.context = context
        localContext = context

        // Look up the move-making info strings
        val r = context.resources
        stringResources(r)
        r.getString(R.string.options_making_moves_one_tap_info)
        stringResources(r)
        r.getString(R.string.options_making_moves_two_taps_info)
    }

    private val throttle = ExpiringTimer(0, 20, 0L, 4)

    override fun loadTabs(callback:() -> Unit) {
        if (!throttle.isExpired()) return callback()
        // A null list leaves tabs untouched, yet the throttle is still restarted and the callback
        // still runs.
        QueryTask(localContext, EmptyRequest(), MenuListResponse::class.java, OptionsTabsProperty.INSTANCE as (MenuListResponse) -> List<OptionCategory>) { _, loaded ->
            if (loaded != null) {
                var modified = false
                for (cat in loaded) {

                    //Update
                    val stored = tabs.firstOrNull { it.categoryId == cat.categoryId }
                    if (stored != null) {
                        require(stored.categoryId == cat.categoryId)
                        // A known categoryId keeps its tab object and its place in tabs; only the
                        // option list is replaced, so updates alone never trigger the re-sort
                        // below.
                        stored.options.replaceAll(iteratorOf(cat.options).asSequence().toList())
                        continue
                    }

                    //Make a new tab
                    require(cat.context == null)
                    // A new tab gets this controller's context and binds each of its options;
                    // options held in optionsByTab under the same id are moved in once and removed
                    // from the map.
                    cat.context = context
                    for (option in iteratorOf(cat.options)) cat.bindOption(option)
                    if (optionsByTab.containsKey(cat.categoryId)) {
                        val holder = optionsByTab.remove(cat.categoryId)!!
                        cat.options.addAll(holder.toTypedArray(), true)
                    }
                    tabs.add(cat)
                    modified = true
                }
                if (modified && tabs.size > 1) {
                    tabs.sortWith(TabOrderComparator())
                }
            }
            throttle.restart()
            callback()
        }
    }

    /**
     * On a non-null reply a temporary option of the template's kind carries the new state: for a
     * CheckOption any nonzero value means checked (2 gives true, 0 gives false), while a
     * ComboOption takes the int unchanged.
     */
    override fun selectTab(optionId:String, newValue:Int) {
        QueryTask(localContext, ConnectRequest(SelectedOption(optionId, newValue)), ServerInfoResponse::class.java, ServerInfoResponse::serverInfo) { _, newState ->
            if (newState != null) {
                //Create a special option to update tabs options with
                val template = findOption(optionId)
                val fixedOption =
                    if (template is CheckOption)
                        CheckOption(template.id, template.name, template.order, newState.value != 0, null, newState.subtitle, null, false)
                    else
                        ComboOption(template.id, template.name, template.order, emptyList(), newState.value, newState.subtitle, null, false)

                //Update this option in the tab that contains it
                val tab = tabs.first { it.containsOption(optionId) }
                // first throws when no tab holds optionId; only subtitle and value are copied onto
                // the visible option, and its other fields stay as they were.
                val visible = tab.options.firstMatching(SameIdMatcher(fixedOption))
                require(fixedOption.id == visible.id)
                visible.subtitle = fixedOption.subtitle
                visible.setValue(fixedOption.value)

                tab.onDataChanged?.invoke()
            }
        }
    }
}

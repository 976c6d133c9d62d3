/*
 * Builds a page's view tree from an XML layout string and keeps, per page path, string values that
 * are carried between the session's stored page parameters and the live views. At construction the
 * layout's ttl attribute sets an expiry time, and the stored parameters become constant suppliers
 * in values. createView inflates the layout, restores and then tracks the scroll position through
 * the "@page_scroll" supplier, and measureDepth walks the resulting tree. clearValues writes every
 * supplier's current result back to the session, and navigate expands "#id#" placeholders in a
 * link with those same values before handing it to the session.
 */
package app.graphics

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.portal.builder.TabsPagerAdapter
import app.portal.builder.XmlViewInflater
import app.ui.StrictMap
import com.fenbeza.portal.view.ExpanderGroup
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The session supplies the image loader, fonts source, stored page parameters, the loading flag,
 * pending callbacks, title refresh and the navigation itself.
 */
class PageBuilder(
    val session: PageRouter,
    @JvmField val size: Point,
    val path: String = "",
    val xmlLayout: String = "",
    val oldPagePath: String = ""
) {
    val url: String get() = path
    val viewSize: Point get() = size
    var title: String? = null
    var text: String = ""

    /** A path waiting to be opened instead of the previous page on back; nothing sets one yet. */
    var pendingPath: String? = null

    /**
     * With ttl="30" this adds 30 × 60,000 = 1,800,000 ms to the current time; without a positive
     * ttl it adds 256 days.
     */
    val expiresAt: Long =
        System.currentTimeMillis() +
                run {
                    // Expiry in minutes, taken from the layout's attributes before its first end tag
                    val depth: Int = run {
                        val parser = XmlPullParserFactory.newInstance().newPullParser()
                        parser.setInput(StringReader(xmlLayout))

                        var result = -1

                        loop@ while (true) {
                            when (parser.next()) {
                                // Parser event 1 is END_DOCUMENT and 3 is END_TAG, so the search
                                // stops there; 2 is START_TAG, whose attributes are scanned.
                                1, 3 -> break@loop
                                2 -> {
                                    val attrCount = parser.attributeCount
                                    for (i in 0..<attrCount) {
                                        if (parser.getAttributeName(i) == "ttl") {
                                            // A non-numeric ttl value makes toInt throw here,
                                            // during construction.
                                            result = parser.getAttributeValue(i).toInt()
                                            break@loop
                                        }
                                    }
                                }
                            }
                        }
                        result
                    }
                    // Zero or a negative value, including the -1 left when no ttl was found, falls
                    // back to the 256-day default.
                    if (depth > 0)
                        TimeUnit.MINUTES.toMillis(depth.toLong())
                    else TimeUnit.DAYS.toMillis(256L)
                }

    /**
     * Each stored parameter is wrapped in a lambda returning its value as read now, until
     * setValueSupplier replaces it with a live one.
     */
    val values: StrictMap<String, () -> String> = StrictMap<String, () -> String>().apply {
        session.pageParamsFor(path).forEachEntry { key, value ->
            put(key) { value }
        }
    }

    /**
     * Returns the number of nested ViewGroup levels: a group with no group children gives 1, one
     * nesting level gives 2.
     */
    fun measureDepth(group: ViewGroup): Int {
        var maxChildDepth = 0

        // An ExpanderGroup is measured only through its expanders, never through its ordinary
        // children.
        if (group is ExpanderGroup) {
            val expandersCount = group.expandersCount
            for (index in 0..<expandersCount) {
                maxChildDepth = maxOf(maxChildDepth, measureDepth(group.expanders!![index]))
            }
        } else {
            if (group is ViewPager) {
                val tabsPagerAdapter = group.adapter
                // For a ViewPager with a TabsPagerAdapter, each tab's view is measured in place of
                // the pager's children, so tabs that are not attached still count.
                if (tabsPagerAdapter is TabsPagerAdapter) {
                    var maxDepth = 0

                    for (index in 0 until tabsPagerAdapter.count) {
                        val group = tabsPagerAdapter.tabs[index].getView() as ViewGroup
                        maxDepth = maxOf(maxDepth, measureDepth(group))
                    }
                    return maxDepth + 1
                }
            }

            for (index in 0 until group.childCount) {
                val child = group.getChildAt(index)
                if (child is ViewGroup) {
                    maxChildDepth = maxOf(maxChildDepth, measureDepth(child))
                }
            }
        }

        return maxChildDepth + 1
    }


    /**
     * Returns null when no supplier exists for the id, including after dispose.
     */
    fun getValue(id: String) = values.getOrDefault(id, null)?.invoke()

    fun createView(container: ViewGroup): View {
        val view = XmlViewInflater(
            this,
            false,
            session.imageLoader,
            session.fontsSource
        ).inflate(container)

        // "@page_scroll" of -1 means jump to the bottom, 0 means leave the view at the top, and
        // any other number is a scrollY to restore.
        if (view is ScrollView) {
            val posValue = getValue("@page_scroll")
            val someScrollY = (posValue ?: "0").toInt()

            // Replaces the stored constant with the live position, so a later clearValues saves
            // where the user has scrolled to.
            setValueSupplier("@page_scroll") {
                view.scrollY.toString()
            }

            if (someScrollY != 0) {
                // Scrolling only takes effect once the view has a size, so an unlaid view waits
                // for its first layout.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    if (someScrollY == -1) {
                        view.isSmoothScrollingEnabled = false
                        view.fullScroll(View.FOCUS_DOWN)
                        view.isSmoothScrollingEnabled = true
                    } else {
                        view.scrollTo(0, someScrollY)
                    }
                } else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the restore runs on the first layout change only,
                            // not on every later relayout.
                            v.removeOnLayoutChangeListener(this)
                            if (someScrollY == -1) {
                                (view).isSmoothScrollingEnabled = false
                                (view).fullScroll(View.FOCUS_DOWN)
                                (view).isSmoothScrollingEnabled = true
                            } else {
                                view.scrollTo(0, someScrollY)
                            }
                        }
                    })
                }
            }
        }

        measureDepth(view as ViewGroup)
        session.onTitleRefresh?.invoke(PageRouter.RefreshTarget.PAGE)

        return view
    }

    /**
     * Unlike createView, this inflates with the second argument true and skips scroll restore,
     * measuring and the title refresh.
     */
    fun createPreview(container: ViewGroup): View {
        return XmlViewInflater(
            this,
            true,
            session.imageLoader,
            session.fontsSource
        ).inflate(container)
    }

    /** Drops the value suppliers, so the page's views are no longer read or kept. */
    fun dispose() {
        values.clear()
    }

    /**
     * Replaces the session's stored parameters for this path with the current result of every
     * supplier, so the next PageBuilder for the path starts from them.
     */
    fun clearValues() {
        session.pageParamsFor(path).apply {
            clear()
            values.forEachEntry { key, valueSupplier ->
                put(key, valueSupplier())
            }
        }
    }

    fun navigate(linkTemplate: String) {
        // A navigation already in progress causes this call to be ignored; the flag is set before
        // the pending callbacks run.
        if (session.loading) {
            return
        }
        session.loading = true
        session.pendingCallbacks.forEach { block ->
            block()
        }
        val index = linkTemplate.indexOf('?')
        if (index == -1) {
            session.navigate(linkTemplate)
            return
        }
        val queryIndex = index + 1
        val substring = linkTemplate.substring(queryIndex)
        // Splitting "a=1&b=2&" gives ["a=1", "b=2", ""], and the trailing empty piece is dropped.
        val split = substring.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        val builder = StrictMap<String, String>()
        split.forEach { param ->
            // A parameter without '=' is a key with an empty value
            val key = param.substringBefore('=')
            var value = param.substringAfter('=', "")
            // "#id#" placeholders are replaced by the URL-encoded page value of that id
            if (value.isNotEmpty() && value.length > 2 &&
                value[0] == '#' && value[value.length - 1] == '#'
            ) {
                // For "page?q=#name#" where the supplier for "name" returns "a b", the result is
                // "page?q=a+b"; an id with no supplier becomes an empty value, and "##" is kept as
                // written.
                value = try {
                    URLEncoder.encode(
                        getValue(value.substring(1, value.length - 1)) ?: "", "UTF-8"
                    )
                } catch (e: UnsupportedEncodingException) {
                    throw IllegalStateException(e)
                }
            }
            builder.put(key, value)
        }
        // A single parameter is written directly; otherwise each pair is appended with a trailing
        // '&' that is removed below.
        var substring2 = if (builder.size() == 1) {
            "${builder.keyAt(0)}=${builder.valueAt(0)}"
        } else {
            val sb = StringBuilder()
            val sb2 = sb
            builder.forEachEntry { str, str1 ->
                sb2.append(str).append('=').append(str1).append('&')
            }
            // A link that ends at the '?' has no parameters and no '&' to drop
            if (sb.isNotEmpty()) sb.deleteCharAt(sb.lastIndex)
            sb.toString()
        }
        // Keeps everything up to and including the '?', so "page?x=#id#" becomes "page?x="
        // followed by the encoded value.
        substring2 = linkTemplate.substring(0, queryIndex) + substring2
        session.navigate(substring2)
    }

    /**
     * Adds or overwrites the supplier under this key, which getValue, clearValues and navigate all
     * read.
     */
    fun setValueSupplier(key: String, valueSupplier: () -> String) {
        values.put(key, valueSupplier)
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object
}

/*
 * Routes navigation requests to a PopupHandler and turns the results into page state, history and
 * view updates. navigate picks an ActionType from the path prefix and passes requestResultHandler
 * along, so results come back through onRequestResult. onRequestResult replaces pageState, keeps
 * homePath and history current, and tells the listener what changed. The listener exists only
 * after attachView, and every call on it is skipped while it is null. scriptedHandlers lets
 * callers reach the private page-script functions by name.
 */
package app.graphics

import android.graphics.Point
import app.image.loader.ImageLoadCallback
import app.portal.dialog.PortalNavigator
import app.ui.StrictMap
import kotlin.reflect.KFunction

/**
 * homePath can change: when a home page loads with a different url, it is overwritten and
 * onHomeChangedCallback receives the new value.
 */
class PageRouter(
    val requestWorker: PopupHandler,
    val fontsSource: TypefaceProvider,
    var homePath: String,
    val onHomeChangedCallback: (String) -> Unit,
    val imageLoader: ImageLoadCallback
) {
    companion object PageRouterCompanion {
        /**
         * Cuts at the first '?', so "shop?id=3" becomes "shop", and a path without '?' is returned
         * unchanged.
         */
        private fun stripQuery(s: String): String {
            return when (val h = s.indexOf('?')) {
                -1 -> s
                else -> s.substring(0, h)
            }
        }
    }

    enum class RefreshTarget(i: Int) {
        TICKETS(0x1), MONEY(0x2), AVATAR(0x4), PAGE(0x8)
    }

    var listener: BoardListener? = null
    /**
     * Keys are paths with the query stripped, so "a?x=1" and "a?x=2" share one map.
     */
    private val pageParams = StrictMap<String, StrictMap<String, String>>()
    /**
     * Creates an empty map on first request, so it never returns null; the !! depends on that put.
     */
    fun pageParamsFor(pageUri: String): StrictMap<String, String> {
        val s = stripQuery(pageUri)
        val i = pageParams.indexOfKey(s)
        if (i < 0) {
            pageParams.put(s, StrictMap<String, String>())
        }
        return pageParams.get(s)!!
    }

    var loading = false
    /**
     * While true, navigate returns at once and sends no request.
     */
    var navigationBlocked = false
    /**
     * Fetches a page's text without touching pageState or history. require throws
     * IllegalArgumentException if the result reports a different request string, and results other
     * than PageBlock are ignored.
     */
    fun loadPage(pagePath: String, size: Point, callback: (String) -> Unit) {
        requestWorker.showPopup(ActionType.PAGE, pagePath, size) { _, req, res ->
            require(req == pagePath)
            if (res is PageBlock) {
                callback(res.page)
            }
        }
    }

    val history = PageHistory()
    /**
     * Each referenced function takes a single String argument.
     */
    @JvmField val scriptedHandlers: StrictMap<String, KFunction<Unit>> = StrictMap(
        "clear-pages" to ::clearPages,
        "force-scroll" to ::forceScroll,
        "app-action" to ::appAction,
        "refresh-title" to ::refreshTitle
    )

    /**
     * Starts as an empty 0x0 builder and is replaced whole on every PageBlock result.
     */
    var pageState = PageBuilder(this, Point(0, 0))
    val state: PageBuilder get() = pageState
    val homeUrl: String get() = homePath
    val pendingCallbacks = mutableListOf<() -> Unit>()
    var onTitleRefresh: ((RefreshTarget) -> Unit)? = null

    val pageVariables = StrictMap<String, String>()

    /**
     * The new navigator gets the current state at once, and onPick as well if a layout title has
     * already arrived, so a view attached late catches up.
     */
    fun attachView(viewSource: ViewHost) {
        listener = PortalNavigator(viewSource).also { it.onDrop(pageState) }
        if (pageState.title != null) listener?.onPick(pageState)
    }

    @JvmOverloads
    fun navigate(pagePath: String, size: Point = pageState.size) {
        if (navigationBlocked) return
        // "app/" goes to APP, while web and bitcoin links go to HTTP_BUILTIN without a result
        // handler. Anything else detaches the listener and loads a PAGE. An empty pagePath throws
        // at pagePath[0].
        when {
            pagePath.startsWith("app/") ->
                requestWorker.showPopup(
                    ActionType.APP,
                    pagePath,
                    size,
                    requestResultHandler
                )
            pagePath.startsWith("http://") || pagePath.startsWith("https://") ||
            pagePath.startsWith("bitcoin:") -> {
                requestWorker.showWithDefaults(
                    ActionType.HTTP_BUILTIN, pagePath, size
                )
                loading = false
            }
            else -> {
                listener?.onDetach()
                // A leading '*' is dropped, so "*news" requests "news".
                if (pagePath[0] == '*') {
                    requestWorker.showPopup(
                        ActionType.PAGE, pagePath.substring(1), size, requestResultHandler
                    )
                } else {
                    requestWorker.showPopup(ActionType.PAGE, pagePath, size, requestResultHandler)
                }
            }
        }
    }

    /**
     * Takes comma-separated paths and drops trailing empty pieces.
     */
    private fun clearPages(s: String) {
        val ss = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val h = pageState.path
        ss.forEach {
            pageParams.remove(it)
            if (it == stripQuery(h)) {
                pageState.values.clear()
            }
        }
        var ss2: Array<String?> = arrayOf(*ss)
        val pages = history.pages
        // Walks backwards so removeAt keeps lower indices valid, and removes at most one entry per
        // listed path. For example, "a,b" over [a, b?x, a] leaves [a].
        for (i in pages.indices.reversed()) {
            val page = pages[i]
            for (j in ss2.indices) {
                if (ss2[j] != null && page.substringBefore('?') == ss[j]) {
                    ss2[j] = null
                    pages.removeAt(i)
                    break
                }
            }
        }
    }

    private fun forceScroll(s: String) {
        // Other arguments are ignored.
        when (s) {
            "start" -> pageState.values.put("@page_scroll", ZeroSupplier.INSTANCE)
            "end" -> pageState.values.put("@page_scroll", MinusOneSupplier.INSTANCE)
        }
    }

    private fun appAction(s: String) {
        // The word itself is passed as the request string, and other words do nothing.
        when (s) {
            "quit" -> requestWorker.showWithDefaults(
                ActionType.QUIT, s
            )
            "logout" -> requestWorker.showWithDefaults(
                ActionType.LOGOUT, s
            )
        }
    }

    private fun refreshTitle(s: String) {
        // "money,avatar,foo" fires MONEY then AVATAR, and unknown words are dropped.
        s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().map {
            when (it) {
                "avatar" -> RefreshTarget.AVATAR
                "money" -> RefreshTarget.MONEY
                "tickets" -> RefreshTarget.TICKETS
                else -> null
            }
        }.forEach {
            if (it != null) onTitleRefresh?.invoke(it)
        }
    }

    /**
     * One shared reference, so every request routes back to onRequestResult.
     */
    private val requestResultHandler: (ActionType, String, ContentBlock)->Unit = ::onRequestResult
    private fun onRequestResult(
        type: ActionType,
        req: String,
        res: ContentBlock
    ) {
        loading = false
        when (res) {
            is EmptyBlock -> {}

            is LayoutBlock -> {
                loading = false
                pageState.title = res.layout
                listener?.onPick(pageState)
            }

            is ImageBlock -> TODO()

            is PageBlock -> {
                // h keeps the previous path, because the old builder is cleared and then passed
                // into the new one.
                val h = pageState.path
                pageState.clearValues()
                pageState = PageBuilder(this, res.size, res.url, res.page, h)
                // A home url resets history to itself. If it differs from homePath, the highlight
                // depends on where the user came from, and the method returns before the common
                // step. Otherwise it falls through.
                if (res.url.startsWith("home") || res.url.startsWith("pm/home")) {
                    history.pages.clear()
                    history.visit(res.url)
                    if (!PageHistory.samePage(res.url, homePath)) {
                        homePath = res.url
                        onHomeChangedCallback(homePath)
                        if (h.startsWith("home")) {
                            listener?.setHighlighted(pageState, false)
                            return
                        }
                        if (h.startsWith("pm/home")) {
                            listener?.setHighlighted(pageState, true)
                            return
                        }
                        listener?.onDrop(pageState)
                        return
                    }
                }
                // b is the visit result. A first page (empty h) or the same page again goes to
                // onDrop instead of setHighlighted.
                val b = history.visit(res.url)
                if (
                    !PageHistory.samePage(h, pageState.path) && h.isNotEmpty()
                ) listener?.setHighlighted(pageState, b) else listener?.onDrop(pageState)
            }

            is UrlBlock -> {
                loading = false
                requestWorker.showPopup(
                    if (res.external) ActionType.HTTP_BUILTIN else ActionType.HTTP,
                    res.url,
                    pageState.size,
                    requestResultHandler
                )
                listener?.undo()
            }

            is SmsAction -> {
                // Once the SMS popup reports back, the action's done or failure url is opened.
                requestWorker.showPopup(
                    ActionType.SMS, res.phoneNumber + ":" + res.body, pageState.size, ResponseActionHandler(this, res)
                )
            }

            is FlagBlock -> listener?.onDrop(pageState)
        }
    }
}

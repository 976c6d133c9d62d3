/*
 * Routes popup actions to a handler chosen by ActionType, each handler taking the request string,
 * a view size and a callback. Icon and image requests are queued on the image loader with a
 * ResponseHandler that holds this router and the callback, and onImageLoaded turns loaded data
 * into an ImageBlock. Page requests are built from the portal handler's current request and queued
 * on the page loader. Link actions open a custom tab, an external browser or the portal session
 * depending on API level and whether Chrome is installed. Logout, quit and session closing act on
 * shared services and never call the callback.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import app.graphics.ActionType
import app.graphics.ContentBlock
import app.graphics.EmptyBlock
import app.graphics.FlagBlock
import app.graphics.ImageBlock
import app.graphics.PopupHandler
import app.locator.getServiceLocator
import app.model.CachedImage
import app.model.Identifier
import app.model.PortalState
import app.query.PortalImageQuery
import app.query.PortalQuery
import app.ui.Refreshable
import app.ui.StrictMap
import com.gardeza.zalnovio.net.R
import kotlin.reflect.KFunction3

/**
 * Matches the private handler methods, so function references such as this::loadIcon fit the map.
 */
typealias AppPopupHandler = KFunction3<String, Point, (ActionType, String, ContentBlock) -> Unit, Unit>

class RequestRouter(val context: Context) : PopupHandler, Refreshable {
  val loader = PortalQuery(context)
  val fileLoader = PortalImageQuery(context)
  val handlers: StrictMap<ActionType, AppPopupHandler> = StrictMap(
    ActionType.ICON to this::loadIcon,
    ActionType.IMAGE to this::loadImage,
    ActionType.PAGE to this::requestPage,
    ActionType.CLOSE_SESSION to this::closeSession,
    ActionType.HTTP to this::loadHttp,
    ActionType.HTTP_BUILTIN to this::openHttpInternal,
    ActionType.LOGOUT to this::logout,
    ActionType.QUIT to this::quit,
    ActionType.APP to this::handleAppLink,
    ActionType.SMS to this::doSms
  )

  override fun refresh() {
    loader.refresh()
    fileLoader.refresh()
  }

  override fun showPopup(type: ActionType,
                         request: String,
                         viewSize: Point,
                         callback: (ActionType, String, ContentBlock) -> Unit) {
    // The !! makes a null lookup throw NullPointerException instead of dropping the request.
    handlers[type]!!(request, viewSize, callback)
  }

  private fun loadIcon(path: String,
                       viewSize: Point,
                       callback: (ActionType, String, ContentBlock) -> Unit) {
    // The true flag marks an icon; onImageLoaded reads it back to answer with ICON instead of
    // IMAGE.
    fileLoader.enqueue(Identifier(true, path), ResponseHandler(this, callback))
  }

  private fun loadImage(path: String,
                        viewSize: Point,
                        callback: (ActionType, String, ContentBlock) -> Unit) {
    fileLoader.enqueue(Identifier(false, path), ResponseHandler(this, callback))
  }

  // getPackageGids throws when the package is not installed, so success means Chrome is present.
  fun isChromeInstalled(): Boolean = kotlin.runCatching {
    context.packageManager.getPackageGids("com.android.chrome")
  }.isSuccess

  fun openInCustomTab(path: String,
                      callback: (ActionType, String, ContentBlock) -> Unit) {
    // A failure to launch is swallowed; the callback below still reports HTTP with an empty block
    // either way.
    kotlin.runCatching {
      CustomTabsIntent.Builder()
        .setStartAnimations(
          context, R.anim.slide_from_right, android.R.anim.fade_out)
        .setExitAnimations(
          context, android.R.anim.fade_in, R.anim.portal_slide_right)
        .build().launchUrl(context, Uri.parse(path))
    }
    callback(ActionType.HTTP, path, EmptyBlock())
  }

  fun openInBrowser(path: String,
                    callback: (ActionType, String, ContentBlock) -> Unit) {
    // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    kotlin.runCatching { context.startActivity(intent) }
    callback(ActionType.HTTP, path, EmptyBlock())
  }

  private fun loadHttp(path: String, viewSize: Point,
                       callback: (ActionType, String, ContentBlock) -> Unit) {
    if (Build.VERSION.SDK_INT >= 16 && isChromeInstalled()) openInCustomTab(path, callback)
    else openInBrowser(path, callback)
  }

  private fun openHttpInternal(path: String,
                               viewSize: Point,
                               callback: (ActionType, String, ContentBlock) -> Unit) {
    // Below API 16 a browser is used; from 16 to 20 a custom tab if Chrome is installed, otherwise
    // a browser, e.g. API 19 without Chrome opens a browser; from 21 the path is shown in the
    // portal session.
    if (Build.VERSION.SDK_INT < 16) openInBrowser(path, callback)
    else if (Build.VERSION.SDK_INT < 21) {
      if (isChromeInstalled()) openInCustomTab(path, callback)
      else openInBrowser(path, callback)
    }
    else {
      context.getServiceLocator().portalSession.showMessage(path)
      callback(ActionType.HTTP, path, EmptyBlock())
    }
  }

  private fun logout(path: String, viewSize: Point,
                     callback: (ActionType, String, ContentBlock) -> Unit) {
    context.getServiceLocator().session.reconnect()
  }

  private fun quit(path: String, viewSize: Point,
                   callback: (ActionType, String, ContentBlock) -> Unit) {
    val app = context.applicationContext as CoreApplication<*>
    app.get().launcher.finish()
  }

  private fun handleAppLink(path: String, viewSize: Point,
                            callback: (ActionType, String, ContentBlock) -> Unit) {
    // LogAction wraps the callback and path into the no-argument callback the registry expects.
    context.getServiceLocator().actionRegistry.routeAppUrl(
      request = path, callback = LogAction(callback, path))
  }

  private fun doSms(path: String, viewSize: Point,
                    callback: (ActionType, String, ContentBlock) -> Unit) {
    // Answers at once with FlagBlock(false); nothing here sends a message.
    callback(ActionType.SMS, path, FlagBlock(false))
  }

  private fun requestPage(path: String,
                          viewSize: Point,
                          callback: (ActionType, String, ContentBlock) -> Unit) {
    // Requires an active portal request; after closeSession sets it to null, a PAGE action throws
    // until one is set again.
    val handler = context.getServiceLocator().portalHandler.portalRequest!!
    val url = handler.pageVariables.getOrDefault(path, null)
    // A page variable is used once: it is removed here, so the next request for the same path
    // falls back to the page state's URL.
    if (url != null) handler.pageVariables.remove(path)
    val state = PortalState(path, url ?: handler.pageState.url, viewSize)
    loader.enqueue(state, PageRequestHandler(handler, callback, path, viewSize))
  }

  private fun closeSession(path: String,
                           viewSize: Point,
                           callback: (ActionType, String, ContentBlock) -> Unit) {
    context.getServiceLocator().portalSession.finish()
    val portalHandler = context.getServiceLocator().portalHandler
    portalHandler.sessionId = ""
    val request = portalHandler.portalRequest
    if (request != null) {
      // The old request is cleared and blocked before being dropped, so code still holding it
      // cannot keep navigating.
      request.pageState.clearValues()
      request.navigationBlocked = true
    }
    portalHandler.portalRequest = null
  }

  fun onImageLoaded(id: Identifier,
                            data: CachedImage?,
                            callback: (ActionType, String, ContentBlock) -> Unit) {
    // Null data, null image data or an empty array all yield an ImageBlock with no bytes and
    // expiry 0, so the caller is answered even when loading yields nothing.
    if (data?.imageData?.isNotEmpty() == true) callback(
      if (id.flag) ActionType.ICON else ActionType.IMAGE, id.id,
      ImageBlock(id.flag, id.id, data.imageData, data.expiresAt))
    else callback(
      if (id.flag) ActionType.ICON else ActionType.IMAGE, id.id,
      ImageBlock(id.flag, id.id, null, 0))
  }

}

/** The activity that hosts the app; finishing it quits. */
private val app.core2.ServiceLocator.launcher get() = activity

private val app.core2.ServiceLocator.actionRegistry get() = getRequests()

/**
 * Lets callers pass only the request and callback, with notificationId defaulting to 0.
 */
private fun app.core2.ActionRegistry.routeAppUrl(request: String, notificationId: Long = 0, callback: () -> Unit) =
  app.core2.ActionRegistry.`routeAppUrl$default`(this, request, notificationId, callback, 0)

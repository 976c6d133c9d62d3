/*
 * Gathers small helpers for the core package: reaching the app's service locator through the
 * application context, opening links, reading a visibility rule and a tier from a packet stream,
 * and suspending until a broadcast arrives. The packet readers consume fields in a fixed order, so
 * each must be called at the point in the stream where the writer put those fields.
 */
@file:JvmName("AppUtilsKt")

package app.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.content.Intent
import android.content.IntentFilter
import app.connection.PacketReader
import app.core2.FontProvider
import app.notify.TypefaceProvider
import app.model.Tier
import app.notify.OneShotReceiver
import app.notify.ReceiverUnregisterHandler
import app.flow.ServiceLocator as PmServiceLocator
import app.settings.options.Option.VisibilityRule
import kotlinx.coroutines.suspendCancellableCoroutine

// The names some callers give the application and the main activity.
typealias CoreApplication<S> = BaseApplication<S>
typealias CoreMainActivity = MainActivity

/**
 * Builds a new list; an index outside the range matches no element, so the result is an unchanged
 * copy, e.g. [a, b, c] with index 1 and x gives [a, x, c].
 */
fun <T> Iterable<T>.withReplacedAt(index: Int, newValue: T): List<T> {
  return mapIndexed { cur, item -> if (cur == index) newValue else item }
}

fun FontProvider.toSource() = TypefaceProvider(this)

/** A portal path (no scheme, e.g. "cashier/pm") opens in the portal; a web address in a browser, if there is one. */
fun openUrl(activity: Activity, url: String) {
  if (Uri.parse(url).scheme == null) activity.services().portalSession.showMessage(url)
  else runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
}

fun Context.services(): PmServiceLocator {
  // The cast throws ClassCastException if the application object is not a BaseApplication.
  return (applicationContext as BaseApplication<*>).get() as PmServiceLocator
}

fun Context.appServices(): PmServiceLocator = services()

fun Context.getNetServiceLocator(): PmServiceLocator = services()

/**
 * Reads a presence flag, then a key, then a count followed by that many ints, e.g. true, "k", 2,
 * 5, 7 gives VisibilityRule("k", [5, 7]); false reads nothing more and yields null.
 */
fun PacketReader.readStyle(): VisibilityRule? {
  if (readBoolean()) {
    val key = readString()
    val group = IntArray(readInt()) { readInt() }
    return VisibilityRule(key, group)
  } else return null
}

fun PacketReader.readPlayerStatus(): Tier {
  // Any code other than -1 to 3, such as 4, throws IllegalStateException.
  return when (readInt()) {
    0 -> Tier.BRONZE
    1 -> Tier.SILVER
    2 -> Tier.GOLD
    3 -> Tier.ELITE
    -1 -> Tier.UNDEFINED
    else -> throw IllegalStateException()
  }
}

suspend fun Context.awaitIntent(filter: String) = suspendCancellableCoroutine<Intent> { cont ->
  val receiver = OneShotReceiver(cont)
  // The cancellation handler is attached before registering, so a cancelled wait hands the
  // receiver, context and action to ReceiverUnregisterHandler.
  cont.invokeOnCancellation(ReceiverUnregisterHandler(receiver, this, filter))
  this.registerReceiver(receiver, IntentFilter(filter))
}

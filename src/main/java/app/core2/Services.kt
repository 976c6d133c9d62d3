/*
 * Top-level helpers for reaching the service locator from any Context, looking up a bound service
 * by key, searching a SortedList, and running an HTTP command off the calling thread.
 */
package app.core2

import android.content.Context
import app.network.command.CommandRequest
import app.network.command.HttpCommand
import app.network.command.HttpRequest
import app.settings.options.OptionIterator
import androidx.recyclerview.widget.SortedList
import kotlin.concurrent.thread

/**
 * The Application must implement ServiceLocatorHolder, otherwise this cast throws.
 */
fun Context.getServiceLocator(): ServiceLocator =
    (applicationContext as ServiceLocatorHolder<*>).get()

fun Context.getServiceRegistry() =
    (applicationContext as ServiceLocatorHolder<*>).get() as app.core2.ServiceLocator

/**
 * Uses the same positional lookup as ServiceDelegate. A key missing from view's keys gives index
 * -1 and an index-out-of-bounds exception.
 */
@Suppress("UNCHECKED_CAST")
fun <T> get(view: Service, services: List<Service>, service: String): T =
    services[view.getServiceKeys().indexOf(service)] as T

@Suppress("UNCHECKED_CAST")
fun <T> findService(view: Service, services: List<Service>, service: String): T = get(view, services, service)

fun <T> SortedList<T>.firstMatching(predicate: (T) -> Boolean): T {
    // Walks the list in the iterator's order and returns the first match. An empty list, or one
    // with no match, throws.
    for (element in iteratorOf(this).asSequence()) if (predicate(element)) return element
    throw NoSuchElementException("Sequence contains no element matching the predicate.")
}

fun <T> iteratorOf(options: SortedList<T>): Iterator<T> = OptionIterator(options) as Iterator<T>

// runs the command on a new thread and hands its result to the consumer
fun <T : HttpCommand> executeCommand(command: CommandRequest, resultConsumer: (T) -> Unit) {
    thread {
        // The consumer is passed without a type check, so a result that is not a T fails when the
        // consumer runs.
        @Suppress("UNCHECKED_CAST")
        HttpRequest(command, resultConsumer as (HttpCommand) -> Unit)
    }
}

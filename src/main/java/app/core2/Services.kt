package app.core2

import android.content.Context
import app.network.commands.Command
import app.network.commands.CommandResult
import app.settings.options.ItemIterator
import x.s.b.d0_2
import kotlin.concurrent.thread

fun Context.getServiceLocator(): ServiceLocator =
    (applicationContext as ServiceLocatorHolder<*>).get()

fun Context.getServiceRegistry() =
    (applicationContext as ServiceLocatorHolder<*>).get() as app.core2.ServiceLocator

@Suppress("UNCHECKED_CAST")
fun <T> List<Service>.get(view: Service, service: String): T =
    this[view.getServiceKeys().indexOf(service)] as T


fun <T> d0_2<T>.first(predicate: (T) -> Boolean): T {
    for (element in iterator().asSequence()) if (predicate(element)) return element
    throw NoSuchElementException("Sequence contains no element matching the predicate.")
}

operator fun <T> d0_2<T>.iterator(): Iterator<T> = ItemIterator(this)

// runs the command on a new thread and hands its result to the consumer
fun <T : CommandResult> runCommand(command: Command, resultConsumer: (T) -> Unit) {
    thread {
        @Suppress("UNCHECKED_CAST")
        resultConsumer(command.execute() as T)
    }
}

/*
 * Reaches the application by casting applicationContext to the core application type, and reaches
 * the service locator through its get(); any cast fails with ClassCastException when the
 * application is another type.
 */
@file:JvmName("ServiceLocatorKt")

package app.locator

import android.content.Context
import app.core.BaseApplication as CoreApplication
import app.flow.ServiceLocator

fun Context.application(): CoreApplication<*> {
    return applicationContext as CoreApplication<*>
}

@Suppress("UNCHECKED_CAST")
fun Context.services(): ServiceLocator {
    return (applicationContext as CoreApplication<ServiceLocator>).get()
}

fun Context.getServiceLocator(): ServiceLocator = services()

fun Context.getCoreApplication(): CoreApplication<*> = application()

fun Context.getApplication(): CoreApplication<*> = application()

/** The same, in the plain-call form some Kotlin callers write. */
@JvmName("locatorOf")
fun getServiceLocator(context: Context): ServiceLocator = context.getServiceLocator()

package app.locator

import android.content.Context
import app.core.CoreApplication
import app.core.services.ServiceLocator

fun Context.application(): CoreApplication<*> {
    return applicationContext as CoreApplication<*>
}

@Suppress("UNCHECKED_CAST")
fun Context.services(): ServiceLocator {
    // The type argument is not checked at runtime; only the CoreApplication cast can throw.
    return (applicationContext as CoreApplication<ServiceLocator>).serviceLocator
}

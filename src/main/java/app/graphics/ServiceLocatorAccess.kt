/*
 * Gives any Context the app.core2 service locator held by its application context, within the
 * ViewExtensionsKt facade shared across files.
 */
@file:JvmMultifileClass
@file:JvmName("ViewExtensionsKt")

package app.graphics

import app.core2.ServiceLocator
import app.core2.ServiceLocatorHolder

public val android.content.Context.serviceLocator: ServiceLocator
    get() {
        // The application context must implement ServiceLocatorHolder.
        return (applicationContext as ServiceLocatorHolder<*>).get()
    }

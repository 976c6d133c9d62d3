/*
 * Gives any Context the application's service locator as app.flow.ServiceLocator, within the
 * ViewExtensionsKt facade shared across files.
 */
@file:JvmMultifileClass
@file:JvmName("ViewExtensionsKt")

package app.graphics

import app.core2.ServiceLocatorHolder

public val android.content.Context.netServiceLocator: app.flow.ServiceLocator
    get() {
        // Either cast throws ClassCastException on a mismatched type.
        return (applicationContext as ServiceLocatorHolder<*>).get() as app.flow.ServiceLocator
    }

@JvmName("netServiceLocatorOf")
public fun android.content.Context.getNetServiceLocator(): app.flow.ServiceLocator = netServiceLocator

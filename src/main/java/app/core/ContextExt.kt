@file:JvmName("ContextExtKt")

package app.core

import android.content.Context
import app.locator.services

/** The application's service locator, in the function form the tab views call from Java. */
fun getServiceLocator(context: Context): app.flow.ServiceLocator = context.services()

/*
 * Wraps the ContextUtilsKt getters for Context, Resources and Configuration in three forms:
 * top-level functions, extension properties and inline extension functions. The inline forms call
 * the getter once and run the block with its result as the receiver, so the block's `this` is that
 * returned object and not the original receiver.
 */
package app.anim.config

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import java.util.Locale

// Kotlin forms of the ContextUtilsKt getters: they return what they are given, or run the block on it.
fun colorContext(context: Context): Context = ContextUtilsKt.getColors(context)

inline fun <T> Context.colorContext(block: Context.() -> T): T = ContextUtilsKt.getColors(this).block()

fun drawableContext(context: Context): Context = ContextUtilsKt.getDrawables(context)

val Context.drawableContext: Context
    get() = ContextUtilsKt.getDrawables(this)

inline fun <T> Context.drawableContext(block: Context.() -> T): T = ContextUtilsKt.getDrawables(this).block()

fun dimensionResources(res: Resources): Resources = ContextUtilsKt.getDimensions(res)

@JvmName("dimensionResourcesOf")
fun Resources.dimensionResources(): Resources = ContextUtilsKt.getDimensions(this)

val Resources.dimensionResources: Resources
    get() = ContextUtilsKt.getDimensions(this)

inline fun <T> Resources.dimensionResources(block: Resources.() -> T): T = ContextUtilsKt.getDimensions(this).block()

/**
 * prepareResources calls getDimensions, exactly as dimensionResources does, so both give the same
 * result.
 */
fun prepareResources(res: Resources): Resources = ContextUtilsKt.getDimensions(res)

fun stringResources(res: Resources): Resources = ContextUtilsKt.getStrings(res)

fun animationContext(context: Context): Context = ContextUtilsKt.getAnimations(context)

val Configuration.configurationLocale: Locale
    get() = ContextUtilsKt.getNLocale(this)

/**
 * Reads the locale through res.configuration, so it matches the Configuration extension property
 * above.
 */
fun configurationLocale(res: Resources): Locale = ContextUtilsKt.getNLocale(res.configuration)

fun Bundle.putArgument(key: String, value: String) = BundleBuilder.putString(this, key, value)

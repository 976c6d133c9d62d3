/*
 * Lets a service declare its dependencies as delegated properties and receive them by position.
 * Each ServiceDelegate adds its name to serviceNames when it is constructed, and getServiceKeys
 * returns those names in declaration order. initialize must be given services in that same order
 * before any delegate is read; it then calls onAttach.
 */
package app.core2

import android.content.Context
import kotlin.reflect.KProperty

abstract class ServiceBase : Service {

    private val serviceNames = mutableSetOf<String>()

    /**
     * The array is built on first use, so a delegate created after that point is missing from the
     * keys.
     */
    private val serviceNamesArray by lazy {
        serviceNames.toTypedArray()
    }

    private lateinit var bindedServices: List<Service>

    override fun complete() {}

    final override fun getServiceKeys() = serviceNamesArray

    final override fun initialize(context: Context, services: List<Service>) {
        bindedServices = services
        onAttach(context)
    }

    protected inner class ServiceDelegate<out T : Service>(
        val serviceName: String
    ) {

        init {
            serviceNames.add(serviceName)
        }

        private val service by lazy {
            bindedServices[getServiceKeys().indexOf(serviceName)] as T
        }

        operator fun getValue(thisRef: ServiceBase, property: KProperty<*>): T {
            return service
        }

        fun getDelegate(thisRef: ServiceBase, property: KProperty<*>): T = getValue(thisRef, property)
    }

    protected abstract fun onAttach(context: Context)

    open fun onStart() {}
}

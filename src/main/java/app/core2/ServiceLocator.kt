/*
 * Hands out app services by string key through getService, which calls getOrPut on services with a
 * ServiceFactory for that key. The named getters are shortcuts over fixed keys. Several share one
 * key (sl.er, sl.cs, sl.bth), and getUiThread simply returns getScheduler. Subclasses supply
 * createService and settings.
 */
package app.core2

import app.ui.StrictMap
import com.fenbeza.coreservices.Broadcasts

abstract class ServiceLocator(
    activity: ActivityHost
) {

    @JvmField var depth = 0

    @JvmField val activity: ActivityHost = activity

    @JvmField val services = StrictMap<String, Service>()

    abstract fun createService(serviceName: String): Service

    /**
     * services is declared above this block, so it already exists when these two keys are
     * requested during construction.
     */
    init {
        getService<Service>("sl.ck")
        getService<Service>("sl.cb")
    }

    fun getScheduler() = getService<FrameScheduler>("sl.ut")
    fun getUiThread() = getScheduler()
    fun getBroadcasts() = getService<Broadcasts>("sl.bc")
    fun getSockets() = getService<CacheStore>("sl.er")
    fun getAccounts() = getService<AuthSession>("sl.cs")
    fun getMessages() = getService<AmbientService>("sl.am")
    fun getConfig() = getService<Config>("sl.cg")
    fun getRequests() = getService<ActionRegistry>("sl.alh")
    fun getAppServices() = getService<AppServices>("sl.en")
    fun getDatabase() = getService<FontProvider>("sl.fp")
    fun getPreferences() = getService<PersistentSettings>("sl.p_st")
    fun getSecurity() = getService<AuthSession>("sl.cs")

    @Suppress("UNCHECKED_CAST")
    fun <T : Service> getService(serviceName: String): T {
        return services.getOrPut(serviceName, ServiceFactory(this, serviceName)) as T
    }

    override fun toString(): String = super.toString()

    fun getTimers() = getService<BluetoothService>("sl.bth")

    fun getOptionsManager() = getService<OptionsManager>("sl.o")

    fun getAnalytics() = getService<CacheStore>("sl.er")

    fun getBilling() = getService<BluetoothService>("sl.bth")

    abstract val settings: SettingsBase
}

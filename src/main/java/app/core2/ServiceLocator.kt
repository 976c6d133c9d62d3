package app.core2

import app.ui.StrictMap

abstract class ServiceLocator(
    activity: ActivityHost
) {

    var state = 0

    val activity: ActivityHost = activity

    private val services = StrictMap<String, Service>()

    abstract fun createService(serviceName: String): Service

    init {
        getServiceLocatorKey<Service>("")
        getServiceLocatorKey<Service>("")
    }

    fun getScheduler() = getServiceLocatorKey<PageHistory>("")
    fun getBroadcasts() = getServiceLocatorKey<Broadcasts>("")
    fun getSockets() = getServiceLocatorKey<CacheStore>("")
    fun getAccounts() = getServiceLocatorKey<ScreenSwitcher>("")
    fun getMessages() = getServiceLocatorKey<MoveEngine>("")
    fun getConfig() = getServiceLocatorKey<Config>("")
    fun getRequests() = getServiceLocatorKey<EventBus<Enum<*>>>("")
    fun getAppServices() = getServiceLocatorKey<AppServices>("")
    fun getDatabase() = getServiceLocatorKey<FontProvider>("")
    fun getPreferences() = getServiceLocatorKey<PersistentSettings>("")
    fun getSecurity() = getServiceLocatorKey<SecurityService>("")

    @Suppress("UNCHECKED_CAST")
    fun <T : Service> getServiceLocatorKey(serviceName: String): T {
        return services.getOrPut(serviceName) {
            createService(serviceName)
        } as T
    }

    override fun toString(): String = super.toString()

    abstract fun getTimers(): BluetoothService

    abstract fun getOptionsManager(): OptionsManager

    abstract fun getAnalytics(): FontsSource

    abstract fun getBilling(): HintFadeInListener
}

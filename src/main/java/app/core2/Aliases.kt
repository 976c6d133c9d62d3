package app.core2

// The names some services are read under; each stands for the class that is registered under its key.
typealias Config = AppInfo
typealias PersistentSettings = SettingsStore
typealias OptionsManager = TabbedOptions
typealias CredentialsStorage = AuthSession
typealias AppLinkHandler = ActionRegistry
typealias UiThread = FrameScheduler
typealias ServiceLocatorHolder<T> = Provider<T>

package app.settings.options;

/**
 * The user's options that come with the login; UserOptionsCommand copies them into the settings.
 */
public final class Options {
    public final boolean pinEnabled;
    public final boolean initialized;

    public Options(boolean pinEnabled, boolean initialized) {
        this.pinEnabled = pinEnabled;
        this.initialized = initialized;
    }
}

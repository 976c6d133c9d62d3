package app.model;

/**
 * The server's answer to a changed option (65): the option's id, the value it now holds and the
 * subtitle to show, if any.
 */
public final class ServerInfo {
    public final String id;
    public final int value;
    public final String subtitle;

    public ServerInfo(String id, int value, String subtitle) {
        this.id = id;
        this.value = value;
        this.subtitle = subtitle;
    }
}

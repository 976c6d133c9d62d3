/*
 * Service that receives app lifecycle events; each AppEvent constant takes an int that its
 * constructor does not store.
 */
package app.core2;

public interface CacheStore extends Service {
    void onEvent(AppEvent obj);

    enum AppEvent {
        FIRST_LAUNCH(1),
        REGISTER(2),
        LOGIN(3),
        LOBBY_SHOWN(4),
        JOIN(5),
        SIT_PRESSED(7),
        REGISTER_SCREEN(8);

        AppEvent(int i) {
        }

    }
}

// Stand-in for the game server's user options, the ids that app/game/service/OptionsController sends: the
// option tabs (64, read by app/net/packet/MenuListResponse) and an option changed (65, written by
// app/net/request/ConnectRequest as id and value, answered as app/net/packet/ServerInfoResponse reads it).
// It keeps one tab ("APPLICATION", where app/core2/AppServices adds the language) of on/off options, the ones a test puts into `names`, with the values it was sent.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Options {
    /** Option id to the option's title, all in one tab. */
    public final Map<String, String> names = new ConcurrentHashMap<>();
    /** Option id to its value (0 off, 1 on); an option not here is off. */
    public final Map<String, Integer> values = new ConcurrentHashMap<>();

    Options(GameServer server) {
        server.on(64, (client, body) -> {
            // Always one tab: the splash stops on an empty list.
            GameServer.Writer w = new GameServer.Writer().bool(true).varint(1);
            w.string("APPLICATION").string("Application").varint(0).varint(names.size());
            for (Map.Entry<String, String> option : names.entrySet()) {
                w.string(option.getKey()).string(option.getValue()).varint(0).varint(5)
                        .bool(false).bool(values.getOrDefault(option.getKey(), 0) != 0).bool(false).bool(false);
            }
            client.send(64, w);
        });
        server.on(65, (client, body) -> {
            String id = body.string();
            int value = (int) body.varint();
            values.put(id, value);
            client.send(65, new GameServer.Writer().varint(0).string(id).varint(value).bool(false));
        });
    }
}

// Stand-in for the game server's portal pages (id 99), the page request that app/net/request/PositionRequest
// writes (path, referrer, width dp, height dp) and the reply that app/net/packet/PortalPageResponse reads
// (type 200, the header count, then the page's url and XML). It serves the pages a test puts into `pages`,
// by path with the query cut off, and keeps every path asked for in `asked`, query and all.
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Portal {
    /** Page path (no query) to the page's XML (shared/notes/portal.md §0). */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    /** The paths the client asked for, in order. */
    public final List<String> asked = new CopyOnWriteArrayList<>();

    Portal(GameServer server) {
        server.on(99, (client, body) -> {
            String path = body.string();
            body.string();
            body.varint();
            body.varint();
            asked.add(path);
            String xml = pages.get(path.split("\\?", 2)[0]);
            if (xml != null) {
                client.send(99, new GameServer.Writer().varint(200).varint(0).string(path).string(xml));
            }
        });
    }
}

// Stand-in for the game server's portal pages (id 99), the page request that app/net/request/PositionRequest
// writes (path, referrer, width dp, height dp) and the reply that app/net/packet/PortalPageResponse reads
// (type 200, the header count and headers, then the page's url and XML). It serves the pages a test puts into
// `pages`, by path with the query cut off, with the header a test puts into `headers` for it, if any, and keeps
// every path asked for in `asked`, query and all. A path in `dialogs` is answered as a dialog (type 201, the
// layout's XML). Images and icons (id 100, TokenRequest: the inverted icon flag and the id; OptionalDataResponse
// back: the flag, the id, whether there is data, its lifetime in minutes and the bytes) are answered from `images`,
// and with "no data" for an id it doesn't hold.
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Portal {
    /** Page path (no query) to the page's XML. */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    /** Page path (no query) to the XML of a dialog shown over the current page. */
    public final Map<String, String> dialogs = new ConcurrentHashMap<>();
    /** Image or icon id to its bytes (a bitmap or an SVG document). */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Page path (no query) to one header sent with the page: its key and value (e.g. refresh-title, money). */
    public final Map<String, String[]> headers = new ConcurrentHashMap<>();
    /** The paths the client asked for, in order. */
    public final List<String> asked = new CopyOnWriteArrayList<>();

    Portal(GameServer server) {
        server.on(99, (client, body) -> {
            String path = body.string();
            body.string();
            body.varint();
            body.varint();
            asked.add(path);
            String page = path.split("\\?", 2)[0];
            String xml = pages.get(page);
            if (xml != null) {
                String[] header = headers.get(page);
                GameServer.Writer reply = new GameServer.Writer().varint(200).varint(header == null ? 0 : 1);
                if (header != null) {
                    reply.string(header[0]).string(header[1]);
                }
                client.send(99, reply.string(path).string(xml));
            } else if (dialogs.containsKey(page)) {
                client.send(99, new GameServer.Writer().varint(201).varint(0).string(dialogs.get(page)));
            }
        });
        server.on(100, (client, body) -> {
            boolean notIcon = body.bool();
            String id = body.string();
            byte[] data = images.get(id);
            GameServer.Writer reply = new GameServer.Writer().bool(notIcon).string(id).bool(data != null);
            client.send(100, data == null ? reply : reply.varint(60).bytes(data));
        });
    }
}

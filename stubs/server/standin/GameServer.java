// Stand-in for the game server that the client reaches over one TLS socket (app/net/ProtocolImpl,
// app/connection, app/session2). Plain and local: it listens on 127.0.0.1, answers the handshake, then
// reads frames (varint id, varint length, body) and hands each to the handler registered for its id.
// The layouts are the ones the client's requests write and its messages read. Other areas add their
// ids with on(id, handler).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class GameServer implements Closeable {
    /** The key store with the certificate that res/raw/truststore.bks trusts. */
    public static final String KEY_STORE = System.getProperty("standin.keystore", "stubs/server/standin-server.p12");
    private static final char[] KEY_STORE_PASSWORD = "standin-server".toCharArray();

    public interface Handler {
        void handle(Client client, Reader body) throws IOException;
    }

    public static final class Account {
        public final String name, password, email;
        /** The user's sound and vibration options, which the login info carries. */
        public volatile boolean sound = true, vibration = true;

        Account(String name, String password, String email) {
            this.name = name;
            this.password = password;
            this.email = email;
        }
    }

    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final List<Client> clients = new CopyOnWriteArrayList<>();
    /** The name of each login (2) asked, in order. */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    private final SSLServerSocket server;
    public final Lobby lobby;
    public final Portal portal;
    public final Options options;
    public final SocialSignIn social;
    public final Downloads downloads = new Downloads();
    /** The update the handshake reply offers (app/net/ProtocolImpl reads it): none while updateUrl is null. */
    public volatile String updateUrl, updateText = "";
    public volatile boolean updateMandatory;
    /** While set, the handshake reply refuses the connection with this text (as a server in maintenance does). */
    public volatile String refusal;

    public GameServer() throws Exception {
        this(0);
    }

    public GameServer(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        registerConnectionAndAccountHandlers();
        lobby = new Lobby(this);
        portal = new Portal(this);
        options = new Options(this);
        social = new SocialSignIn(this);
        Thread accept = new Thread(this::acceptLoop, "stand-in accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The address the client's settings take (CONNECTION_PLAN). */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** Handles the frames of this id from now on. */
    public void on(int id, Handler handler) {
        handlers.put(id, handler);
    }

    public void addAccount(String name, String password, String email) {
        accounts.put(name, new Account(name, password, email));
    }

    /** Takes no more connections; the open ones go on. */
    public void stopAccepting() throws IOException {
        server.close();
        downloads.stop();
    }

    @Override
    public void close() throws IOException {
        server.close();
        downloads.stop();
        for (Client client : clients) {
            client.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Client client = new Client(server.accept());
                clients.add(client);
                Thread reader = new Thread(client::run, "stand-in client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    // The ids of the connection, the login and the account screens.
    private void registerConnectionAndAccountHandlers() {
        // 93: the service URLs, asked for first after the handshake.
        on(93, (client, body) -> client.send(93, new Writer().varint(2)
                .string("PING_URL").string(downloads.pingUrl())
                .string("JOIN_ME_VK_URL").string("https://vk.example/join")));
        // 29: a ping is answered with 30; 30 answers a ping of ours.
        on(29, (client, body) -> client.send(30, new Writer()));
        on(30, (client, body) -> client.pongs++);
        // 2: log in with id type, login and password.
        on(2, (client, body) -> {
            body.varint();
            String login = body.string();
            String password = body.string();
            logins.add(login);
            Account account = accounts.get(login);
            if (account != null && account.password.equals(password)) {
                client.user = account.name;
                client.send(2, loginInfo(new Writer().string(account.name).bool(true), account));
            } else {
                client.send(2, new Writer().string(login).bool(false).bool(account != null)
                        .string("Wrong name or password"));
            }
        });
        // 1: register with name, password, -1, email and affiliate id.
        on(1, (client, body) -> {
            String name = body.string();
            String password = body.string();
            body.varint();
            String email = body.string();
            if (accounts.containsKey(name) || !validName(name)) {
                client.send(1, new Writer().bool(false).bool(false).string("This name is taken"));
            } else {
                Account account = new Account(name, password, email);
                accounts.put(name, account);
                client.user = name;
                client.send(1, loginInfo(new Writer().bool(true).string(name), account));
            }
        });
        // 55: is the name valid, is it free.
        on(55, (client, body) -> {
            String name = body.string();
            client.send(55, new Writer().bool(validName(name)).bool(!accounts.containsKey(name)).string(name));
        });
        // 56: password, then name: is it valid, is it strong (sent as "weak" false).
        on(56, (client, body) -> {
            String password = body.string();
            String name = body.string();
            boolean valid = password.length() >= 6 && !password.contains(" ");
            boolean strong = password.chars().anyMatch(Character::isDigit) && password.chars().anyMatch(Character::isLetter);
            client.send(56, new Writer().bool(valid).bool(strong).string(name).string(password));
        });
        // 28: password recovery by email or name.
        on(28, (client, body) -> {
            String emailOrName = body.string();
            boolean known = accounts.values().stream()
                    .anyMatch(a -> a.email.equalsIgnoreCase(emailOrName) || a.name.equals(emailOrName));
            client.send(28, new Writer().bool(known).string(known
                    ? "A new password has been sent to " + emailOrName
                    : "No account has " + emailOrName));
        });
        // 45: the profile of the player who is logged in.
        on(45, (client, body) -> client.send(45, profile(new Writer())));
        // -71: the lobby: no zalnovio and no narde cards.
        on(-71, (client, body) -> client.send(-71, new Writer().varint(0).varint(0)));
        // -96 (after login), 94 (seen), -85 (push token): nothing to answer.
        on(-96, (client, body) -> { });
        on(94, (client, body) -> { });
        on(-85, (client, body) -> { });
    }

    static boolean validName(String name) {
        return name.matches("[A-Za-z0-9_]{3,16}");
    }

    // PlayerProfile: coins, gems, experience, rating, streak, level, tier (0 bronze), verified, rank (the PM level
    // that the lobby shows, 0 to 99, as RetryCountResponse updates it), expiresAt.
    static Writer profile(Writer w) {
        return w.varint(1000).varint(10).varint(0).varint(1500).varint(0).varint(1).varint(0).bool(true).varint(1).varint(-1);
    }

    // The login info that follows the name: game ids, profile, user options (the account's sound and vibration), push token.
    static Writer loginInfo(Writer w, Account account) {
        w.varint(0);
        profile(w);
        return w.bool(account.sound).bool(account.vibration).string("");
    }

    /** One connection: the handshake, then frames until either side closes. */
    public final class Client implements Closeable {
        public final Socket socket;
        private final OutputStream out;
        public volatile String user;
        public volatile int pongs;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try {
                InputStream in = socket.getInputStream();
                // Handshake: 0x80, two length bytes, then that many bytes.
                if (in.read() != 0x80) {
                    throw new IOException("not a handshake");
                }
                int length = (readByte(in) << 8) | readByte(in);
                readFully(in, length);
                synchronized (this) {
                    // 0, the body's length, then: accepted, and the update on offer if a test set one.
                    String refused = refusal;
                    Writer reply = refused != null ? new Writer().bool(false).string(refused)
                            : new Writer().bool(true).bool(updateUrl != null);
                    if (refused == null && updateUrl != null) {
                        reply.bool(updateMandatory).string(updateUrl).string(updateText);
                    }
                    byte[] body = reply.toByteArray();
                    out.write(0);
                    out.write(new Writer().varint(body.length).toByteArray());
                    out.write(body);
                    out.flush();
                    if (refused != null) {
                        throw new IOException(refused);
                    }
                }
                while (true) {
                    int id = (int) readVarint(in);
                    byte[] body = readFully(in, (int) readVarint(in));
                    Handler handler = handlers.get(id);
                    if (handler != null) {
                        handler.handle(this, new Reader(body));
                    }
                }
            } catch (IOException | RuntimeException ended) {
                close();
            }
        }

        public synchronized void send(int id, Writer body) throws IOException {
            byte[] bytes = body.toByteArray();
            out.write(new Writer().varint(id).varint(bytes.length).toByteArray());
            out.write(bytes);
            out.flush();
        }

        @Override
        public void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int at = 0; at < length; ) {
            int n = in.read(bytes, at, length - at);
            if (n < 0) {
                throw new EOFException();
            }
            at += n;
        }
        return bytes;
    }

    // varint: first byte bit 7 more, bit 6 sign, bits 0-5 the lowest bits; then 7 bits a byte.
    static long readVarint(InputStream in) throws IOException {
        int first = readByte(in);
        long value = first & 63;
        int shift = 6;
        for (int b = first; (b & 128) != 0; shift += 7) {
            b = readByte(in);
            value |= (long) (b & 127) << shift;
        }
        return (first & 64) != 0 ? -value : value;
    }

    public static final class Reader {
        private final InputStream in;

        public Reader(byte[] body) {
            this.in = new java.io.ByteArrayInputStream(body);
        }

        public long varint() throws IOException {
            return readVarint(in);
        }

        public boolean bool() throws IOException {
            return readByte(in) != 0;
        }

        public String string() throws IOException {
            return new String(readFully(in, (int) varint()), StandardCharsets.UTF_8);
        }
    }

    public static final class Writer {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        public Writer varint(long value) {
            long magnitude = Math.abs(value);
            int first = (int) (magnitude & 63) | (value < 0 ? 64 : 0);
            magnitude >>= 6;
            bytes.write(magnitude > 0 ? first | 128 : first);
            while (magnitude > 0) {
                int next = (int) (magnitude & 127);
                magnitude >>= 7;
                bytes.write(magnitude > 0 ? next | 128 : next);
            }
            return this;
        }

        public Writer bool(boolean value) {
            bytes.write(value ? 1 : 0);
            return this;
        }

        public Writer string(String value) {
            byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
            varint(utf8.length);
            bytes.write(utf8, 0, utf8.length);
            return this;
        }

        /** A length (varint) and the bytes, as PacketReader.readBytes reads them. */
        public Writer bytes(byte[] value) {
            varint(value.length);
            bytes.write(value, 0, value.length);
            return this;
        }

        public byte[] toByteArray() {
            return bytes.toByteArray();
        }
    }

    /** Runs the stand-in on the port given (default 3058) until the process ends. */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 3058);
        // Then accounts as name password email, three arguments each.
        for (int i = 1; i + 2 < args.length; i += 3) {
            server.addAccount(args[i], args[i + 1], args[i + 2]);
        }
        System.out.println("stand-in game server on " + server.address());
        Thread.currentThread().join();
    }
}

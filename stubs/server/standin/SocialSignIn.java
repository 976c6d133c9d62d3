// Stand-in for the game server's social sign-in, the ids that the sign-in stand-ins' tokens reach:
// a token from Facebook (127), VK (-127) or Google (-87), read by app/net/command/LoginCommand, and
// the new social user's chosen name (-128 Facebook, -126 VK, -86 Google: RegisterRequestBase's name,
// token, expiry, e-mail, affiliate code), read by net/sytatec/SocialLoginCommand.
// It keeps which account each token belongs to; a token it doesn't know is a new user (no account).
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SocialSignIn {
    /** The account name of each social token the server knows. */
    public final Map<String, String> accountOfToken = new ConcurrentHashMap<>();

    SocialSignIn(GameServer server) {
        for (int id : new int[] {127, -127, -87}) {
            server.on(id, (client, body) -> {
                GameServer.Account account = server.accounts.get(accountOfToken.getOrDefault(body.string(), ""));
                if (account == null) {
                    client.send(id, new GameServer.Writer().bool(true).bool(false));
                } else {
                    client.user = account.name;
                    client.send(id, GameServer.loginInfo(new GameServer.Writer().bool(true).bool(true).string(account.name), account));
                }
            });
        }
        for (int id : new int[] {-128, -126, -86}) {
            server.on(id, (client, body) -> {
                String name = body.string();
                String token = body.string();
                body.varint();
                String email = body.string();
                if (server.accounts.containsKey(name) || !GameServer.validName(name)) {
                    client.send(id, new GameServer.Writer().bool(false).bool(true).string("This name is taken"));
                } else {
                    GameServer.Account account = new GameServer.Account(name, "", email);
                    server.accounts.put(name, account);
                    accountOfToken.put(token, name);
                    client.user = name;
                    client.send(id, GameServer.loginInfo(new GameServer.Writer().bool(true).string(name), account));
                }
            });
        }
    }
}

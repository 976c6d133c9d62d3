/*
 * Abstract CommandFactory whose constructor registers twelve message ids, each paired with a
 * singleton factory that turns raw bytes into the matching packet object. Subclasses therefore
 * have every registration in place before their own constructor body runs.
 */
package app.net.packet;

import net.sytatec.CommandFactory;

public abstract class PacketRegistry extends CommandFactory {
    public PacketRegistry() {
        kotlin.Pair[] pairs = new kotlin.Pair[]{
                new kotlin.Pair<>(28, CurrencyFactory.INSTANCE),
                new kotlin.Pair<>(56, LoginCredentialsFactory.INSTANCE),
                new kotlin.Pair<>(55, LoginInfoFactory.INSTANCE),
                new kotlin.Pair<>(43, HttpResultFactory.INSTANCE),
                new kotlin.Pair<>(85, CheckOptionFactory.INSTANCE),
                new kotlin.Pair<>(64, ComboOptionFactory.INSTANCE),
                new kotlin.Pair<>(99, ErrorMessageFactory.INSTANCE),
                new kotlin.Pair<>(100, TierFactory.INSTANCE),
                new kotlin.Pair<>(111, IdentifierFactory.INSTANCE),
                new kotlin.Pair<>(65, PortalStateFactory.INSTANCE),
                new kotlin.Pair<>(45, AuthStatusFactory.INSTANCE),
                new kotlin.Pair<>(-90, CachedImageFactory.INSTANCE),
        };

        // These ids match the ones the packet classes pass to BaseMessage, such as 28 for
        // ErrorPacket and 85 for NotificationPacket, so both sides have to change together.
        for (kotlin.Pair pair : pairs) {
            // first holds the numeric id and second the factory of each pair.
            registerGenerator(((Number) pair.getFirst()).intValue(), (kotlin.jvm.functions.Function1) pair.getSecond());
        }
    }
}

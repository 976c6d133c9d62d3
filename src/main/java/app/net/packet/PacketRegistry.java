package app.net.packet;

import net.sytatec.CommandFactory;

public abstract class PacketRegistry extends CommandFactory {
    public PacketRegistry() {
        // Each id must match the id its packet class passes to BaseMessage, for example 85 for
        // NotificationPacket and 56 for LoginResponsePacket.
        a0.g[] pairs = new a0.g[]{
                new a0.g<>(28, CurrencyFactory.INSTANCE),
                new a0.g<>(56, LoginCredentialsFactory.INSTANCE),
                new a0.g<>(55, LoginInfoFactory.INSTANCE),
                new a0.g<>(43, HttpResultFactory.INSTANCE),
                new a0.g<>(85, CheckOptionFactory.INSTANCE),
                new a0.g<>(64, ComboOptionFactory.INSTANCE),
                new a0.g<>(99, ErrorMessageFactory.INSTANCE),
                new a0.g<>(100, TierFactory.INSTANCE),
                new a0.g<>(111, IdentifierFactory.INSTANCE),
                new a0.g<>(65, PortalStateFactory.INSTANCE),
                new a0.g<>(45, AuthStatusFactory.INSTANCE),
                new a0.g<>(-90, CachedImageFactory.INSTANCE),
        };

        for (a0.g pair : pairs) {
            // f holds the numeric id and g the factory of each pair.
            registerGenerator(((Number) pair.f).intValue(), (a0.r.b.l) pair.g);
        }
    }
}

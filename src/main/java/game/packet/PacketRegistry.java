/*
 * Maps incoming packet codes to the three factories that build their message objects.
 */
package game.packet;

public final class PacketRegistry extends app.net.command.PacketRegistry {
    public PacketRegistry() {
        registerGenerator(-71, GameJoinPacketFactory.INSTANCE);
        registerGenerator(112, BalancePacketFactory.INSTANCE);
        registerGenerator(113, StatePacketFactory.INSTANCE);
    }
}

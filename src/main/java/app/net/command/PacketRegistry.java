/*
 * Maps each inbound command id to the factory that parses its bytes, filling the inherited
 * registry in an instance initializer so every new PacketRegistry starts with the same 35 entries.
 * Each id appears once, and all of them lie within the signed byte range -128 to 127.
 */
package app.net.command;

/**
 * Registers the factory that parses each command id.
 */
public class PacketRegistry extends app.net.packet.PacketRegistry {
    {
        // A new command type needs an entry here carrying the same id its constructor passes to
        // super, as RollsLeftCommand does with -93.
        registerGenerator(-124, TimerCommandFactory.INSTANCE);
        registerGenerator(-95,  LeaveResultCommandFactory.INSTANCE);
        registerGenerator(-123, JoinReplyCommandFactory.INSTANCE);
        registerGenerator(-121, BoardStateUpdateFactory.INSTANCE);
        registerGenerator(-93,  RollsLeftCommandFactory.INSTANCE);
        registerGenerator(-122, PlayerListCommandFactory.INSTANCE);
        registerGenerator(-118, TurnStateCommandFactory.INSTANCE);
        // -117 matches the id DoubleAgreedCommand passes to super, so the registered factory and
        // the parsed command agree on the type.
        registerGenerator(-117, DoubleAgreedCommandFactory.INSTANCE);
        registerGenerator(-98,  ConfirmCommandFactory.INSTANCE);
        registerGenerator(-113, StartPlayingCommandFactory.INSTANCE);
        registerGenerator(-112, TableUpdateCommandFactory.INSTANCE);
        registerGenerator(-111, MatchStartCommandFactory.INSTANCE);
        registerGenerator(-109, RematchResponseFactory.INSTANCE);
        registerGenerator(-108, DeclineRematchCommandFactory.INSTANCE);
        registerGenerator(-107, RematchCanceledCommandFactory.INSTANCE);
        registerGenerator(-106, GameSettingsCommandFactory.INSTANCE);
        registerGenerator(-105, ResumeCommandFactory.INSTANCE);
        registerGenerator(-104, CubeOfferCommandFactory.INSTANCE);
        registerGenerator(-103, SeatCommandFactory.INSTANCE);
        registerGenerator(-102, HeartbeatCommandFactory.INSTANCE);
        registerGenerator(-119, DoublingCommandFactory.INSTANCE);
        registerGenerator(-110, ProfileUpdateCommandFactory.INSTANCE);
        // Likewise, -120 matches TurnTimeCommand's own super call.
        registerGenerator(-120, TurnTimeCommandFactory.INSTANCE);
        registerGenerator(-115, ValidationCommandFactory.INSTANCE);
        registerGenerator(-114, MoveCommandFactory.INSTANCE);
        registerGenerator(-99,  ChatCommandFactory.INSTANCE);
        registerGenerator(-100, ConcedeCommandFactory.INSTANCE);
        // Ids 2 and 1 are the only positive ones besides 127; every other entry is negative.
        registerGenerator(2,    ConnectRequestCommandFactory.INSTANCE);
        registerGenerator(1,    SessionInfoCommandFactory.INSTANCE);
        registerGenerator(127,  SubCommand0x7FFactory.INSTANCE);
        registerGenerator(-128, SubCommand0x80Factory.INSTANCE);
        registerGenerator(-127, SubCommand0x81Factory.INSTANCE);
        registerGenerator(-126, SubCommand0x82Factory.INSTANCE);
        registerGenerator(-87,  SubCommand0xA9Factory.INSTANCE);
        registerGenerator(-86,  SubCommand0xAAFactory.INSTANCE);
    }
}

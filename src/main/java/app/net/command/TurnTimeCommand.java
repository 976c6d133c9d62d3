package app.net.command;

import android.content.Context;
import app.zalnovio.state.TurnTime;
import app.game.command.DoublingCommandHandler;
import app.platform.android.di.AppComponents;
import kotlin.jvm.internal.Intrinsics;

public final class TurnTimeCommand extends Command {
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Present only if {@link #flagB} is {@code true}.
     */
    public final boolean flagC;
    /**
     * Present only if {@link #flagB} is {@code true} and {@link #flagC} is not.
     */
    public final boolean flagD;
    /**
     * Present only if {@link #flagB} is {@code false}.
     */
    public final boolean flagE;
    public final TurnTime data;

    /**
     * Parses the command from the raw packet.
     *
     * @param packet raw packet bytes
     */
    public TurnTimeCommand(byte[] packet) {
        // Must stay -120, matching this command's entry in PacketRegistry.
        super(-120, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        flagA = this.payloadReader.readBoolean();
        flagB = this.payloadReader.readBoolean();
        // && short-circuits, so each boolean is read from the payload only when its guard holds;
        // otherwise the field is false.
        flagC = flagB && this.payloadReader.readBoolean();
        flagD = flagB && !flagC && this.payloadReader.readBoolean();
        flagE = !flagB && this.payloadReader.readBoolean();
        // Booleans consumed before this: three when flagB is false, three when flagB and flagC,
        // four when flagB without flagC.
        data = AppComponents.readTurnTime(this.payloadReader);
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        (new DoublingCommandHandler(context)).handle(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

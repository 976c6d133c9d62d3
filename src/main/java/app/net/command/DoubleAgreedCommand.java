package app.net.command;

import android.content.Context;
import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GameStateReader;
import app.game.command.DoubleAgreedHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleAgreedCommand extends Command {
    public final boolean flagA;
    public final boolean flagB;
    public final DoublingState data;

    /**
     * Parses the command from the raw packet.
     *
     * @param packet raw packet bytes
     */
    public DoubleAgreedCommand(byte[] packet) {
        // Must stay -117, matching this command's entry in PacketRegistry.
        super(-117, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // Field order here is wire order; reordering these reads would misparse every later field.
        flagA = this.payloadReader.readBoolean();
        flagB = this.payloadReader.readBoolean();
        // An extra boolean follows only when flagB is false; its value is skipped.
        if (!flagB) {
            this.payloadReader.readBoolean();
        }
        // Starts after two booleans when flagB is true and after three when it is false.
        data = GameStateReader.readDoublingState(this.payloadReader);
    }

    @Override
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        (new DoubleAgreedHandler(context)).handle(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

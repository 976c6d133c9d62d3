/*
 * Incoming message of type 113 that decodes a purchase outcome into a PurchaseState during
 * construction. A leading int selects the variant, and only the error variant carries further
 * data.
 */
package app.store.packet.read;

import kotlin.jvm.internal.Intrinsics;

import app.store.purchase.state.PurchaseError;
import app.store.purchase.state.PurchaseFailed;
import app.store.purchase.state.PurchaseIdle;
import app.store.purchase.state.PurchaseState;
import app.connection.BaseMessage;
import app.connection.PacketReader;

public final class PurchaseResultPacket extends BaseMessage {

    public final PurchaseState state;

    public PurchaseResultPacket(byte[] packet) {
        super(113, packet);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = this.payloadReader;
        PurchaseState result;
        // Tag 0 produces a PurchaseError, tag 1 a PurchaseIdle and tag 2 a PurchaseFailed. For
        // example, the ints 0 and 7 followed by the var-long 42 yield PurchaseError(7, 42).
        switch (reader.readInt()) {
            case 0:
                // Java evaluates arguments left to right, so the int code is read before the
                // var-long, which matches their order in the payload.
                result = new PurchaseError(reader.readInt(), reader.readVarLong());
                break;
            case 1:
                result = new PurchaseIdle();
                break;
            case 2:
                result = new PurchaseFailed();
                break;
            default:
                // Any other tag aborts construction with IllegalStateException, so no packet
                // object is created for an unknown state.
                throw new IllegalStateException();
        }

        this.state = result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

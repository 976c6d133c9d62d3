/*
 * Outgoing request of type 113 that serializes a Purchase. It writes a leading var-long 1, then
 * the id, amount, currency code, receipt and receipt signature.
 */
package app.store.packet.write;

import kotlin.jvm.internal.Intrinsics;

import app.store.purchase.state.Purchase;
import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class PurchaseReceiptPacket extends BaseRequest {

    public final Purchase purchase;

    public PurchaseReceiptPacket(Purchase purchase) {
        super(113, 0, 2);
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        this.purchase = purchase;
    }

    @Override
    public void write(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The order of these writes is the wire order. Reordering them changes what the receiving
        // side decodes.
        writer.writeVarLong(1);
        writer.writeString(this.purchase.id);
        // The amount is written as a var-long; every other field is written as a string.
        writer.writeVarLong(this.purchase.amount);
        writer.writeString(this.purchase.currencyCode);
        writer.writeString(this.purchase.receipt);
        writer.writeString(this.purchase.receiptSignature);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Immutable record of one purchase, which PurchaseReceiptPacket writes out field by field. The
 * constructor rejects a null id, currency code, receipt or signature through Kotlin's parameter
 * checks; the long amount cannot be null.
 */
package app.store.purchase.state;

import kotlin.jvm.internal.Intrinsics;

public final class Purchase {

    public final String id;

    /**
     * Stored unchanged from the constructor's priceAmountMicros argument.
     */
    public final long amount;

    public final String currencyCode;

    public final String receipt;

    public final String receiptSignature;

    public Purchase(String id, long priceAmountMicros, String priceCurrencyCode, String receipt, String receiptSignature) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(priceCurrencyCode, "priceCurrencyCode");
        Intrinsics.checkNotNullParameter(receipt, "receipt");
        Intrinsics.checkNotNullParameter(receiptSignature, "receiptSignature");
        this.id = id;
        this.amount = priceAmountMicros;
        this.currencyCode = priceCurrencyCode;
        this.receipt = receipt;
        this.receiptSignature = receiptSignature;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the result shows the class name and hash rather than
        // any field values.
        return super.toString();
    }
}

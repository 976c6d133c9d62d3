package app.store.purchase.state;

import a0.r.c.j;

/**
 * One store purchase, sent to the server by PurchaseReceiptPacket.
 */
public final class Purchase {

    public final String id;

    /**
     * Price in micros. For example, 1.99 in the given currency is stored as 1990000.
     */
    public final long amount;

    public final String currencyCode;

    public final String receipt;

    public final String receiptSignature;

    public Purchase(String id, long priceAmountMicros, String priceCurrencyCode, String receipt, String receiptSignature) {
        j.e(id, "id");
        j.e(priceCurrencyCode, "priceCurrencyCode");
        j.e(receipt, "receipt");
        j.e(receiptSignature, "receiptSignature");
        this.id = id;
        this.amount = priceAmountMicros;
        this.currencyCode = priceCurrencyCode;
        this.receipt = receipt;
        this.receiptSignature = receiptSignature;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

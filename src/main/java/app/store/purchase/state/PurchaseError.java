/*
 * Purchase state for result tag 0, carrying the int code and the var-long stored in timestamp.
 */
package app.store.purchase.state;

public final class PurchaseError extends PurchaseState {

    public final int code;

    public final long timestamp;

    public PurchaseError(int code, long timestamp) {
        super(null);
        this.code = code;
        this.timestamp = timestamp;
    }
}

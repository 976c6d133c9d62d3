/*
 * Stateless purchase state for result tag 2. Every instance equals every other and all share one
 * hash code.
 */
package app.store.purchase.state;

public final class PurchaseFailed extends PurchaseState {

    public PurchaseFailed() {
        super(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PurchaseFailed;
    }

    @Override
    public int hashCode() {
        return PurchaseFailed.class.hashCode();
    }
}

/*
 * Stateless purchase state for result tag 1. Every instance equals every other and all share one
 * hash code.
 */
package app.store.purchase.state;

public final class PurchaseIdle extends PurchaseState {

    public PurchaseIdle() {
        super(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PurchaseIdle;
    }

    @Override
    public int hashCode() {
        return PurchaseIdle.class.hashCode();
    }
}

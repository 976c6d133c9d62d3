/*
 * Base outcome that holds only whether the operation succeeded; RegisterFailed extends it with
 * false.
 */
package app.net.auth;

public class Status {
    public final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

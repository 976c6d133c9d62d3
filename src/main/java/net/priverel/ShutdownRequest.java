/*
 * Request of type -5 with no write override; only the base-constructor arguments define it.
 */
package net.priverel;

import app.connection.BaseRequest;

public final class ShutdownRequest extends BaseRequest {
    public ShutdownRequest() {
        super(-5, 0);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Defines no write override; only the arguments passed to the base constructor set it apart.
 */
package net.priverel;

import app.connection.BaseRequest;

public final class ClientInfoRequest extends BaseRequest {
    public ClientInfoRequest() {
        super(93, 0, 2);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

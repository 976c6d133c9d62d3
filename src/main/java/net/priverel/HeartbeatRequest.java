/*
 * Outgoing request of type 29, the same code CommandFactory maps to incoming heartbeat commands;
 * it has no write override.
 */
package net.priverel;

import app.connection.BaseRequest;

final public class HeartbeatRequest extends BaseRequest {
    public HeartbeatRequest() {
        super(29, 0, 2);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

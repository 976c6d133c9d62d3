/*
 * Outgoing request of type 30, sent by HeartbeatCommand.attach in reply to each incoming type-29
 * command.
 */
package net.priverel;

import app.connection.BaseRequest;

final public class HeartbeatResponse extends BaseRequest {
    public HeartbeatResponse() {
        super(30, 0, 2);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Reads a single int from the payload and exposes it as retryCount.
 */
package app.net.packet;

import app.connection.BaseMessage;

public final class RetryCountResponse extends BaseMessage {
    
    public final int retryCount;
    
    public RetryCountResponse(byte[] packet) {
        super(111, packet);
        // This is the only field read from the payload.
        this.retryCount = this.payloadReader.readInt();
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Request with no write override that passes only the constants 45, 0 and 2 to BaseRequest.
 */
package app.net.request;

import app.connection.BaseRequest;

public final class PingRequest extends BaseRequest {
    
    public PingRequest() {
        super(45, 0, 2);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

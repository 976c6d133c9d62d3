/*
 * Request with no write override that passes only the constants 64, 0 and 2 to BaseRequest.
 */
package app.net.request;

import app.connection.BaseRequest;

public final class EmptyRequest extends BaseRequest {
    
    public EmptyRequest() {
        super(64, 0, 2);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

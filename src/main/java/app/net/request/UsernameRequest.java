/*
 * Request whose payload is only the username string, passed to BaseRequest with the constants 55
 * and 15.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class UsernameRequest extends BaseRequest {
    
    public final String username;
    
    public UsernameRequest(String username) {
        super(55, 15);
        this.username = username;
    }
    
    @Override
    public void write(PacketWriter writer) {
        // The username is the only field written.
        writer.writeString(this.username);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Request that carries a username and a password taken from a two-element array.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class CredentialsRequest extends BaseRequest {
    
    public final String username;
    
    public final String password;
    
    public CredentialsRequest(String[] credentials) {
        super(56, 25);
        // Index 0 is the username and index 1 the password; an array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        this.username = credentials[0];
        this.password = credentials[1];
    }
    
    @Override
    public void write(PacketWriter writer) {
        // The password is written before the username, the reverse of the array order.
        writer.writeString(this.password);
        writer.writeString(this.username);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
}

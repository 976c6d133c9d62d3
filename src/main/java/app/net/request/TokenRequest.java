/*
 * Request that sends an Identifier as an inverted flag followed by its id string.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.model.Identifier;

public final class TokenRequest extends BaseRequest {
    
    public final Identifier request;
    
    public TokenRequest(Identifier request) {
        // An 8-character id gives 8*2+1 = 17 as the second super argument.
        super(100, request.id.length() * 2 + 1);
        this.request = request;
    }
    
    @Override
    public void write(PacketWriter writer) {
        Identifier request = this.request;
        // The flag is inverted before writing, so a true flag goes out as false.
        writer.writeBoolean(!request.flag);
        writer.writeString(request.id);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

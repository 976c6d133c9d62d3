/*
 * Request that sends a SelectedOption as its option id string followed by its index as a
 * variable-length long.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.model.SelectedOption;

public final class ConnectRequest extends BaseRequest {
    
    public final SelectedOption request;
    
    public ConnectRequest(SelectedOption request) {
        super(65, 36);
        this.request = request;
    }
    
    @Override
    public void write(PacketWriter writer) {
        // This write order is the payload layout, so the id must stay before the index.
        writer.writeString(this.request.optionId);
        writer.writeVarLong(this.request.index);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

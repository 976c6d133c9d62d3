/*
 * Request that writes a PortalState as two URL strings followed by its size, converted from pixels
 * to dp.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;
import app.model.PortalState;
import app.graphics.ViewExtensionsKt;

public final class PositionRequest extends BaseRequest {
    
    public final PortalState request;
    
    public PositionRequest(PortalState request) {
        super(99, 128);
        this.request = request;
    }
    
    @Override
    public void write(PacketWriter writer) {
        PortalState request = this.request;
        // The portal URL goes before the current URL.
        writer.writeString(request.getPortalUrl());
        writer.writeString(request.getCurrentUrl());
        // Width and then height are converted with pxToDp and sent as variable-length longs, and x
        // must come before y.
        writer.writeVarLong(ViewExtensionsKt.pxToDp(request.getSize().x));
        writer.writeVarLong(ViewExtensionsKt.pxToDp(request.getSize().y));
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Consumes its payload when constructed. When attach receives a Context, it queues the
 * shutdown_warning string resource as a message through the service locator.
 */
package app.net.packet;

import android.content.Context;

import app.connection.BaseMessage;
import app.locator.ServiceLocatorKt;
import app.core2.AmbientService;

import com.gardeza.zalnovio.net.R;

public final class ShutdownWarningCommand extends BaseMessage {
    
    public ShutdownWarningCommand(byte[] packet) {
        super(43, packet);
        // The value after the command is read but not used.
        this.payloadReader.readVarLong();
    }
    
    @Override
    public void attach(Context context) {
        // attach reads nothing from the packet; it depends only on the service locator obtained
        // from the context.
        ServiceLocatorKt.getServiceLocator(context).getMessages().enqueue(new AmbientService.Message(R.string.shutdown_warning, null, -1L, null, 10));
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
}

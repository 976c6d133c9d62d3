/*
 * Request whose payload is one string, the email or phone text.
 */
package app.net.request;

import app.connection.BaseRequest;
import app.connection.PacketWriter;

public final class EmailOrPhoneRequest extends BaseRequest {
    
    public final String emailOrPhone;
    
    public EmailOrPhoneRequest(String emailOrPhone) {
        // The second super argument grows with the text: 10 characters give 10*2+4 = 24; a null
        // string throws here.
        super(28, emailOrPhone.length() * 2 + 4);
        this.emailOrPhone = emailOrPhone;
    }
    
    @Override
    public void write(PacketWriter writer) {
        writer.writeString(this.emailOrPhone);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Parses a portal result from the packet: a page type, a count of header pairs, the headers, and
 * then a content block whose layout depends on the page type. The constructor first builds
 * pageReaders, a StrictMap from the codes 200, 201, 301 and 302 to function-reference objects.
 * Each of these objects reads its block from this message's payloadReader when invoked. The
 * headers are then read through StringPairReader. After that, the reader chosen by page type
 * consumes the remaining fields, and the headers and content together form the HttpResult stored
 * in portal.
 */
package app.net.packet;

import android.graphics.Point;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.graphics.ContentBlock;
import app.graphics.LayoutBlock;
import app.graphics.PageBlock;
import app.graphics.SmsAction;
import app.graphics.UrlBlock;
import app.model.HttpResult;
import app.ui.StrictMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KFunction;

public final class PortalPageResponse extends BaseMessage {
    
    public final StrictMap<Integer, KFunction<ContentBlock>> pageReaders;
    
    public final HttpResult portal;
    
    public PortalPageResponse(byte[] packet) {
        super(99, packet);
        // Readers for the content that follows, keyed by page type.
        Pair[] readers = new Pair[4];
        
        // Each local factory keeps this response as its receiver and reads nothing until invoke is
        // called, so building the map does not move the reader.
        final class NewPageFactory extends FunctionReferenceImpl implements Function0 {
            
            @Override
            public PageBlock invoke() {
                PortalPageResponse response = (PortalPageResponse) receiver;
                // Java evaluates arguments left to right, so the first string read is the first
                // argument; the Point starts at zero coordinates.
                return new PageBlock(response.payloadReader.readString(), response.payloadReader.readString(), new Point());
            }
            
            NewPageFactory(PortalPageResponse receiver) {
                super(0, receiver, PortalPageResponse.class, "newPage", "newPage()Lcom/fenbeza/portal/NewPageResponse;", 0);
            }
        }
        NewPageFactory newPage = new NewPageFactory(this);
        readers[0] = new Pair<>(200, newPage);
        
        final class DialogFactory extends FunctionReferenceImpl implements Function0 {
            
            @Override
            public LayoutBlock invoke() {
                PortalPageResponse response = (PortalPageResponse) receiver;
                // A dialog block takes exactly one string from the payload.
                return new LayoutBlock(response.payloadReader.readString());
            }
            
            DialogFactory(PortalPageResponse receiver) {
                super(0, receiver, PortalPageResponse.class, "dialog", "dialog()Lcom/fenbeza/portal/DialogResponse;", 0);
            }
        }
        DialogFactory dialog = new DialogFactory(this);
        readers[1] = new Pair<>(201, dialog);
        
        final class HttpFactory extends FunctionReferenceImpl implements Function0 {
            
            @Override
            public UrlBlock invoke() {
                PortalPageResponse response = (PortalPageResponse) receiver;
                // The boolean is read before the string, in argument order.
                return new UrlBlock(response.payloadReader.readBoolean(), response.payloadReader.readString());
            }
            
            HttpFactory(PortalPageResponse receiver) {
                super(0, receiver, PortalPageResponse.class, "http", "http()Lcom/fenbeza/portal/OpenHttpResponse;", 0);
            }
        }
        HttpFactory http = new HttpFactory(this);
        readers[2] = new Pair<>(301, http);
        
        final class SmsFactory extends FunctionReferenceImpl implements Function0 {
            
            @Override
            public SmsAction invoke() {
                PacketReader reader = ((PortalPageResponse) receiver).payloadReader;
                // Four strings are consumed in order and passed by position to SmsAction.
                return new SmsAction(reader.readString(), reader.readString(), reader.readString(), reader.readString());
            }
            
            SmsFactory(PortalPageResponse receiver) {
                super(0, receiver, PortalPageResponse.class, "sms", "sms()Lcom/fenbeza/portal/RequestSmsResponse;", 0);
            }
        }
        SmsFactory sms = new SmsFactory(this);
        readers[3] = new Pair<>(302, sms);
        // The map must be complete before the lookup below, which selects the content reader.
        this.pageReaders = new StrictMap<>(readers);
        PacketReader reader;
        reader = this.payloadReader;
        // The page type is read first but used only after the headers, because the header pairs
        // come before the content on the wire.
        int pageType = reader.readInt();
        int headerCount = reader.readInt();
        
        StringPairReader infoReceiver = new StringPairReader(reader);
        StrictMap<String, String> headers;
        // The map is built from headerCount and a StringPairReader, which reads one key string and
        // one value string per call.
        headers = new StrictMap<>(headerCount, infoReceiver);
        // Only the codes 200, 201, 301 and 302 have entries; the chosen function is cast and
        // invoked at once to read the content.
        Function0<ContentBlock> payloadReader = (Function0<ContentBlock>) this.pageReaders.get(pageType);
        ContentBlock content = payloadReader.invoke();
        this.portal = new HttpResult(headers, content);
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
    
}

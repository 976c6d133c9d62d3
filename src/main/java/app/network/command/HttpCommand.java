/*
 * Base of the HTTP reply commands, taking its id from a CommandId. Its fields hold the reply:
 * responseCode, errorMessage and responseBody, with responseBody filled by readBody only when the
 * readBody flag is true. getResponseText decodes that body as UTF-8 on first use.
 */
package app.network.command;

import app.connection.BaseMessage;
import kotlin.collections.ArraysKt;
import java.io.InputStream;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public class HttpCommand  extends BaseMessage {


    public HttpCommand(CommandId commandId, boolean shouldRead) {
        super(commandId.id, null, 2);
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        this.readBody = shouldRead;
    }

    public final boolean readBody;
    public int responseCode;
    public String responseText;
    public byte[] responseBody;
    public String errorMessage;

    public final String getResponseText() {
        // Decodes once and caches the text; returns null while neither a body nor text has been
        // set.
        if (this.responseText == null) {
            byte[] bytes = this.responseBody;
            if (bytes != null) {
                Intrinsics.checkNotNull(bytes);
                this.responseText = new String(bytes, Charsets.UTF_8);
            }
        }
        return this.responseText;
    }

    /**
     * Does nothing unless readBody is set. A positive content length sizes the buffer exactly; 0
     * or -1 gives a 16384-byte buffer that grows as needed.
     */
    public void readBody(InputStream is, int contenLength) {
        Intrinsics.checkNotNullParameter(is, "is");
        if (this.readBody) {
            // A contenLength of 10 gives a 10-byte buffer that stops after exactly 10 bytes, while
            // -1 starts at 16384 and doubles to 32768 when full.
            int bufferSize = contenLength > 0 ? contenLength : 16384;
            try {
                byte[] oneByte = new byte[bufferSize];
                int totalBytesRead = 0;

                while (true) {
                    // Each read asks only for the space that is left, so data never runs past the
                    // buffer.
                    int bytesRead = is.read(oneByte, totalBytesRead, bufferSize - totalBytesRead);
                    if (bytesRead < 0) {
                        break;
                    }
                    totalBytesRead += bytesRead;
                    // Stopping at the declared length means there is no need to wait for end of
                    // stream.
                    if (totalBytesRead == contenLength) {
                        break;
                    }
                    if (totalBytesRead == bufferSize) {
                        bufferSize *= 2;
                        oneByte = Arrays.copyOf(oneByte, bufferSize);
                    }
                }

                // Trim the buffer to the bytes actually read
                if (totalBytesRead != contenLength) {
                    // For example, 20000 bytes read into the grown 32768-byte buffer keep only the
                    // first 20000.
                    Intrinsics.checkNotNullParameter(oneByte, "$this$copyOfRangeImpl");
                    ArraysKt.copyOfRangeToIndexCheck(totalBytesRead, bufferSize);
                    oneByte = Arrays.copyOfRange(oneByte, 0, totalBytesRead);
                    Intrinsics.checkNotNullExpressionValue(oneByte, "java.util.Arrays.copyOfR…this, fromIndex, toIndex)");
                }

                this.responseBody = oneByte;
            } catch (Exception exc) {
                // A read failure leaves responseBody unchanged and keeps only the exception
                // message.
                this.errorMessage = exc.getMessage();
            }
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

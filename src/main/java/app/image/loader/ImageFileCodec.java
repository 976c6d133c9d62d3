/*
 * Recognizes image formats by their leading bytes and turns serialized cache records into
 * CachedImage. It returns null instead of throwing when a record is malformed or fails
 * CachedImage's checks.
 */
package app.image.loader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import kotlin.Result;
import kotlin.ResultKt;

public final class ImageFileCodec {
    public static final byte[] PNG_SIGNATURE = new byte[]{(byte) 137, 80, 78, 71};
    public static final byte[] JPEG_SIGNATURE = new byte[]{(byte) 255, (byte) 216};

    public static final byte[] SVG_TAG = new byte[]{'<', 's', 'v', 'g'};
    public static final byte[] XML_DECLARATION = new byte[]{'<', '?', 'x', 'm', 'l'};

    /**
     * Compares only the first tag.length bytes. src must be at least that long or the read throws
     * ArrayIndexOutOfBoundsException, which is why CachedImage checks for 8 bytes before calling
     * it.
     */
    public static final boolean startsWith(byte[] src, byte[] tag) {
        boolean res = true;

        for (int i = 0; res && i < tag.length; i++) {
            res = (src[i] == tag[i]);
        }
        return res;
    }

    // Layout: timestamp, transparency flag, id, then the length-prefixed image data.
    public static final CachedImage decode(byte[] bArray) {
        Object deser_1;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bArray);
            DataInputStream inStream = new DataInputStream(inputStream);
            long timestamp = inStream.readLong();
            boolean isTransparent = inStream.readBoolean();
            // readUTF expects the two-byte length prefix written by DataOutputStream.writeUTF.
            String id = inStream.readUTF();
            int size = inStream.readInt();
            byte[] bufer = new byte[size];
            int read = inStream.read(bufer);
            // A short read yields null. For example, a declared size of 0 reads 0 bytes and passes
            // this check, but CachedImage then rejects the empty data and the failure branch below
            // returns null.
            deser_1 = read != -1 && read == size
                    ? new CachedImage(isTransparent, id, bufer, timestamp) : null;
        } catch (Throwable ex) {
            // Every exception becomes a Result failure that maps to null below, including a
            // negative size, a truncated header or a failed CachedImage check.
            deser_1 = ResultKt.createFailure(ex);
        }

        CachedImage cachedImage;
        if (deser_1 instanceof Result.Failure) {
            cachedImage = null;
        } else {
            cachedImage = (CachedImage) deser_1;
        }
        return cachedImage;
    }
}

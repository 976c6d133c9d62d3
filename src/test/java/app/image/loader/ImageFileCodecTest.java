/*
 * Checks that ImageFileCodec.decode reads back a record laid out by the record helper: id, expiry
 * and transparency come through, hasKnownFormat is true for the png bytes and false for the svg
 * text, and a record cut short decodes to null.
 */
package app.image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

public class ImageFileCodecTest {

    // A saved image as the loader writes it: expiry, transparency, id, data length, data.
    private static byte[] record(long expiry, boolean transparent, String id, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(expiry);
        out.writeBoolean(transparent);
        out.writeUTF(id);
        // The data length is written ahead of the data, so a reader can tell when fewer bytes
        // follow than the record promises.
        out.writeInt(data.length);
        out.write(data);
        return bytes.toByteArray();
    }

    @Test
    public void savedImagesReadBackAsBitmapOrSvg() throws IOException {
        byte[] png = {(byte) 137, 80, 78, 71, 13, 10, 26, 10, 0};
        CachedImage bitmap = ImageFileCodec.decode(record(1234L, true, "logo", png));
        assertEquals("logo", bitmap.id);
        assertEquals(1234L, bitmap.timestamp);
        assertTrue(bitmap.isTransparent);
        assertTrue(bitmap.hasKnownFormat);

        byte[] svg = "<svg width=\"1\"/>".getBytes(StandardCharsets.UTF_8);
        assertFalse(ImageFileCodec.decode(record(0L, false, "icon", svg)).hasKnownFormat);

        byte[] whole = record(0L, false, "cut", png);
        // Two bytes fewer than the written length of 9 leaves the data incomplete, and decode then
        // returns null instead of an image.
        assertNull(ImageFileCodec.decode(Arrays.copyOf(whole, whole.length - 2)));
    }
}

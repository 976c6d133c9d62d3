/*
 * Checks how requests are framed and read back. A request's body is written first, then its type
 * code and body length are added as var-longs and moved in front of the body. StreamAssembler
 * splits the byte stream back into frames, and PacketReader reads each frame's fields. The cases
 * are two frames fed whole or cut inside a header, the login's id type, and recovery after a bad
 * header.
 */
package app.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.net.auth.Credentials;
import game.net.outbound.MoveStepRequest;
import java.util.Arrays;
import kotlin.Pair;
import net.priverel.LoginRequest;
import org.junit.Test;

public class WireFormatTest {

    // The frame as the session's send task lays it out: type, body length, body.
    private static byte[] frame(BaseRequest request) {
        PacketWriter w = request.writer;
        request.write(w);
        int bodyLength = w.length;
        // The header is written after the body, so the body's length is already known; the two
        // copies below then put the header first.
        w.writeVarLong(request.typeCode);
        w.writeVarLong(bodyLength);
        byte[] packet = new byte[w.length];
        System.arraycopy(w.buffer, bodyLength, packet, 0, w.length - bodyLength);
        System.arraycopy(w.buffer, 0, packet, w.length - bodyLength, bodyLength);
        return packet;
    }

    @Test
    public void twoRequestsInARowAreReadBackFrameByFrame() {
        byte[] login = frame(new LoginRequest(new Credentials(new Pair<>("+123456789", "secret"))));
        byte[] step = frame(new MoveStepRequest(-200L, 93, 7));
        byte[] stream = new byte[login.length + step.length];
        System.arraycopy(login, 0, stream, 0, login.length);
        System.arraycopy(step, 0, stream, login.length, step.length);

        // once in one read, once cut inside the second frame's header
        for (int cut : new int[] {stream.length, login.length + 1}) {
            StreamAssembler assembler = new StreamAssembler();
            // When cut equals the stream length, the second feed passes an empty array with count
            // 0 and must add no frame. The other cut ends the first feed one byte into the step's
            // header.
            assembler.feed(Arrays.copyOfRange(stream, 0, cut), cut);
            assembler.feed(Arrays.copyOfRange(stream, cut, stream.length), stream.length - cut);

            Frame first = assembler.frames.poll();
            assertEquals(2, first.kind);
            PacketReader reader = new PacketReader(first.payload);
            // The phone comes back without its leading plus.
            assertEquals(Credentials.IdType.PHONE.ordinal(), reader.readInt());
            assertEquals("123456789", reader.readString());
            assertEquals("secret", reader.readString());

            Frame second = assembler.frames.poll();
            assertEquals(-115, second.kind);
            reader = new PacketReader(second.payload);
            assertEquals(-200L, reader.readVarLong());
            assertEquals(93, reader.readInt());
            assertEquals(7, reader.readInt());
            // Exactly two frames come out under either cut.
            assertNull(assembler.frames.poll());
        }
    }

    // A login name over eight characters that is not a number goes as a user name, not a phone.
    @Test
    public void aLongNameLogsInAsAUserName() {
        byte[] login = frame(new LoginRequest(new Credentials(new Pair<>("longplayername", "secret"))));
        StreamAssembler assembler = new StreamAssembler();
        assembler.feed(login, login.length);
        PacketReader reader = new PacketReader(assembler.frames.poll().payload);
        assertEquals(Credentials.IdType.USERNAME.ordinal(), reader.readInt());
        assertEquals("longplayername", reader.readString());
    }

    @Test
    public void aNegativeLengthDropsTheRead() {
        StreamAssembler assembler = new StreamAssembler();
        byte[] bad = {2, 0x41, 9, 9};
        assembler.feed(bad, bad.length);
        // The bad header gives no frame.
        assertNull(assembler.frames.poll());
        byte[] good = frame(new MoveStepRequest(1L, 2, 3));
        assembler.feed(good, good.length);
        // The good frame fed afterwards still comes out whole, with its three small fields as
        // single bytes, and startFound is false afterwards.
        assertArrayEquals(new byte[] {1, 2, 3}, assembler.frames.poll().payload);
        assertFalse(assembler.startFound);
    }
}

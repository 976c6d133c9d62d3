/*
 * Rebuilds frames from a byte stream that arrives in chunks of any size. feed uses one shared
 * VarIntDecoder to decode the type varint and then the length varint, buffering those header
 * bytes. It then collects payload bytes until the whole frame is in buffer, copies the payload out
 * and queues a Frame. All progress is kept in fields, so a frame whose header or payload is split
 * across calls resumes where the last call stopped. One call can complete several frames, and
 * nothing in this class removes frames from the queue.
 */
package app.connection;

import app.net.VarIntDecoder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.Queue;

// Collects frames made of a varint type, a varint payload length and the payload.
public final class StreamAssembler {
    /**
     * Holds the current frame's header and payload bytes. It starts at 40960 bytes and is replaced
     * by an array exactly frameLength long when a frame needs more room.
     */
    public byte[] buffer = new byte[40960];
    public int bufferLength;
    public final Queue<Frame> frames = new ArrayDeque();
    /**
     * Header size plus payload size of the frame in progress, set once both header varints are
     * known.
     */
    public int frameLength;
    /**
     * Number of header bytes buffered for the current frame, and so the offset in buffer where its
     * payload begins.
     */
    public int frameStart;
    public int frameType;
    /**
     * Set once the length varint is complete; payload bytes are only counted when this and
     * startFound are both true.
     */
    public boolean endFound;
    public final VarIntDecoder scanner = new VarIntDecoder();
    /**
     * Payload length decoded from the second varint.
     */
    public int pendingLength;
    /**
     * Set once the type varint is complete.
     */
    public boolean startFound;

    /**
     * Only the first totalLength bytes of chunk are read; consumed marks how far this call has
     * processed them.
     */
    public final void feed(byte[] chunk, int totalLength) {
        Intrinsics.checkNotNullParameter(chunk, "packet");
        int consumed = 0;
        int remaining = totalLength;

        while (consumed < totalLength) {
            // The header scan is skipped when an earlier call already finished both varints.
            if (!this.startFound || !this.endFound) {
                int scan = consumed;

                // The decoder keeps its partial state across calls, so a varint split between
                // chunks is completed here on the next call.
                while (!this.startFound && scan < totalLength) {
                    VarIntDecoder decoder = this.scanner;
                    int next = scan + 1;
                    byte current = chunk[scan];
                    boolean found = decoder.feed(current);
                    this.startFound = found;
                    scan = next;
                    if (found) {
                        VarIntDecoder done = this.scanner;
                        this.frameType = (int) done.value;
                        // The scanner's fields are cleared so that the length varint is decoded
                        // from scratch.
                        done.shift = 0;
                        done.bytesRead = 0;
                        done.negative = false;
                        done.value = 0L;
                        done.started = false;
                    }
                }

                while (!this.endFound && scan < totalLength) {
                    VarIntDecoder decoder = this.scanner;
                    int next = scan + 1;
                    byte current = chunk[scan];
                    boolean found = decoder.feed(current);
                    this.endFound = found;
                    scan = next;
                    if (found) {
                        VarIntDecoder done = this.scanner;
                        int length = (int) done.value;
                        this.pendingLength = length;
                        done.shift = 0;
                        done.bytesRead = 0;
                        done.negative = false;
                        done.value = 0L;
                        done.started = false;
                        // A negative length discards the partial frame and the rest of this chunk.
                        // The next call starts looking for a new type varint.
                        if (length < 0) {
                            this.startFound = false;
                            this.endFound = false;
                            this.bufferLength = 0;
                            this.frameStart = 0;
                            this.pendingLength = 0;
                            return;
                        }
                    }
                }

                // Header bytes scanned in this pass are also kept in buffer, and frameStart grows
                // by their count. This keeps it equal to the whole header size even when the
                // header spans several calls.
                int payloadStart = this.frameStart;
                int copyLen = scan - consumed;
                this.frameStart = payloadStart + copyLen;
                System.arraycopy(chunk, consumed, this.buffer, this.bufferLength, copyLen);
                consumed += copyLen;
                this.bufferLength += copyLen;
            }

            // If the header is still incomplete, the scan has used up the chunk and remaining is
            // 0.
            remaining = totalLength - consumed;
            if (this.startFound && this.endFound) {
                this.frameLength = this.frameStart + this.pendingLength;
                // Example: a 2-byte header with a 50000-byte payload gives a frameLength of 50002,
                // and buffer grows to exactly that size.
                if (this.frameLength > this.buffer.length) {
                    byte[] grown = new byte[this.frameLength];
                    System.arraycopy(this.buffer, 0, grown, 0, this.bufferLength);
                    this.buffer = grown;
                }

                // Enough bytes are available, so only the missing ones are copied; any bytes after
                // them stay in the chunk for the next frame. Example: the header 05 03 followed by
                // 41 42 43 in one chunk gives frameStart 2 and frameLength 5, and queues a Frame
                // of type 5 holding those three bytes.
                if (this.bufferLength + remaining >= this.frameLength) {
                    System.arraycopy(
                        chunk,
                        consumed,
                        this.buffer,
                        this.bufferLength,
                        this.frameLength - this.bufferLength
                    );

                    consumed += this.frameLength - this.bufferLength;
                    // A payload length of zero yields a frame with an empty payload.
                    byte[] payload = new byte[this.pendingLength];
                    System.arraycopy(this.buffer, this.frameStart, payload, 0, this.pendingLength);
                    this.frames.offer(new Frame(this.frameType, payload));
                    // Resetting these fields makes the next pass of the loop scan for a new
                    // header.
                    this.startFound = false;
                    this.endFound = false;
                    this.bufferLength = 0;
                    this.frameStart = 0;
                    this.pendingLength = 0;
                } else {
                    // The payload is still short, so what arrived is kept. The next call skips the
                    // header scan because both flags stay set.
                    System.arraycopy(chunk, consumed, this.buffer, this.bufferLength, remaining);
                    consumed += remaining;
                    this.bufferLength += remaining;
                }
            } else {
                System.arraycopy(chunk, consumed, this.buffer, this.bufferLength, remaining);
                consumed += remaining;
                this.bufferLength += remaining;
            }
        }
    }
}

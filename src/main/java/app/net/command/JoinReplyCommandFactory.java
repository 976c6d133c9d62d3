/*
 * Builds a JoinReplyCommand from raw packet bytes; PacketRegistry registers the shared INSTANCE as
 * the generator for id -123.
 */
package app.net.command;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final
class JoinReplyCommandFactory extends kotlin.jvm.internal.Lambda<JoinReplyCommand> implements Function1<byte[], JoinReplyCommand> {
    public static final JoinReplyCommandFactory INSTANCE = new JoinReplyCommandFactory();

    public JoinReplyCommandFactory() {
        super(1);
    }

    @Override
    public JoinReplyCommand invoke(byte[] bytes) {
        // Null input throws before the JoinReplyCommand constructor runs.
        Intrinsics.checkNotNullParameter(bytes, "p1");
        return new JoinReplyCommand(bytes);
    }
}

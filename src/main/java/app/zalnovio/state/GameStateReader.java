package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.model.Currency;
import app.connection.PacketReader;

public final class GameStateReader {

    /**
     * Reads in wire order: cube value, then the canDouble flag. The disabled reason and then the
     * help link are read only when canDouble is false; when it is true, both are empty strings and
     * nothing more is read for them.
     */
    public static final DoublingState readDoublingState(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readDoublingState");

        final int doublingValue = reader.readInt();
        boolean canDouble = reader.readBoolean();
        final String disabledReasonText = canDouble ? "" : reader.readString();
        final String disabledHelpLink = !canDouble ? reader.readString() : "";
        // A presence flag comes first. false gives null and reads nothing more; true reads the
        // value, so the pair true,false yields Boolean.FALSE.
        Boolean doubleOffered = reader.readBoolean() ? Boolean.valueOf(reader.readBoolean()) : null;

        return new DoublingState(doublingValue, canDouble, disabledReasonText, disabledHelpLink, doubleOffered);
    }

    /**
     * The common header is read first (mode type, timestamp, category, variant), and the
     * mode-specific fields follow it.
     */
    public static final GameMode readMode(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readMode");
        ModeType modeType = readGameModeType(reader);
        long timestamp = reader.readLong();
        Currency category = readGameCategory(reader);
        ZalnovioVariant variant = readGameType(reader);

        GameMode mode;
        switch (modeType) {
            case MATCH:
                // Java evaluates arguments left to right, so argument order is the read order.
                // Reordering them would misread the stream.
                mode = new MatchMode(
                        readMatchType(reader),
                        reader.readUnsignedInt(),
                        reader.readLong(),
                        reader.readBoolean(),
                        reader.readInt(),

                        timestamp,
                        category,
                        variant,
                null);
                break;
            case CASH_GAME:
                mode = new CashGameMode(
                        reader.readUnsignedInt(),
                        reader.readInt(),
                        reader.readBoolean(),
                        reader.readBoolean(),
                        reader.readBoolean(),
                        timestamp,
                        category,
                        variant,
                null);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return mode;
    }

    /**
     * Like the three code readers below, this accepts only the ints 0 and 1; any other value
     * throws IllegalStateException.
     */
    private static final ZalnovioVariant readGameType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameType");

        switch (reader.readInt()) {
            case 0:
                return ZalnovioVariant.ZALNOVIO;
            case 1:
                return ZalnovioVariant.NARDE;
            default:
                throw new IllegalStateException();
        }
    }

    private static final MatchType readMatchType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readMatchType");

        switch (reader.readInt()) {
            case 0:
                return MatchType.FPTP;
            case 1:
                return MatchType.FREEZEOUT;
            default:
                throw new IllegalStateException();
        }
    }

    private static final Currency readGameCategory(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameCategory");

        switch (reader.readInt()) {
            case 0:
                return Currency.PLAY_MONEY;
            case 1:
                return Currency.REAL_MONEY;
            default:
                throw new IllegalStateException();
        }
    }

    private static final ModeType readGameModeType(PacketReader reader) {
        Intrinsics.checkNotNullParameter(reader, "$this$readGameModeType");

        switch (reader.readInt()) {
            case 0:
                return ModeType.CASH_GAME;
            case 1:
                return ModeType.MATCH;
            default:
                throw new IllegalStateException();
        }
    }
}

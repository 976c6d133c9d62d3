/*
 * String-to-int converter for ParsedAttr fields: kind 0 reads a color through Colors.parseColor,
 * and kind 1 reads a hexadecimal opacity.
 */
package app.portal.builder;

import kotlin.text.CharsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorOpacityParser extends Lambda<Integer> implements Function1<String, Integer> {
    public static final ColorOpacityParser COLOR = new ColorOpacityParser(0);
    public static final ColorOpacityParser OPACITY = new ColorOpacityParser(1);
    public final int kind;

    @Override
    public Integer invoke(String it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                return Colors.INSTANCE.parseColor(it);
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                // e.g. "80" gives 128, "1FF" gives 255 and "-1" gives 255; a non-hex string throws
                // NumberFormatException.
                CharsKt.checkRadix(16);
                // Hexadecimal opacity; only the low byte is kept.
                return Integer.parseInt(it, 16) & 0xff;
            default:
                // A kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    public ColorOpacityParser(int kind) {
        super(1);
        this.kind = kind;
    }
}

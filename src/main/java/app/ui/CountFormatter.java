/*
 * Treats a count as hundredths of a unit (100 means 1) and shortens it for display. It uses a
 * comma as the decimal mark and K or M suffixes.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CountFormatter {
    public static final String format(long count) {
        if(count >= 100000000L) {
            long whole = count / 10000000L;
            long digit = whole % 10L;
            // Example: 123456789 gives whole 12 and digit 2, and the remainder is nonzero, so the
            // result is ">1,2M".
            return (count > whole * 10000000L ? ">" : "") + (whole - digit) / 10L + (digit > 0L ? "," + digit : "") + "M";
        }
        if(count >= 10000000L) {
            // From 10^7 up, the K value has no decimal part: 12345678 gives "123K".
            return count / 100000L + "K";
        }
        if(count >= 1000000L) {
            long whole = count / 100000L;
            // Shows one decimal digit of the K value: 1234567 gives whole 12 and digit 3, so the
            // result is "12,3K".
            long digit = (count - 100000L * whole) / 10000L;
            return digit != 0L ? whole + "," + digit + "K" : whole + "K";
        }
        if(count >= 100000L) {
            long whole = count / 100000L;
            // The fraction is in hundredths of a K. 123456 gives "1,23K", 150000 gives fraction
            // 50, trimmed to "1,5K", and 105000 gives "1,05K".
            long fraction = (count - 100000L * whole) / 1000L;
            if(fraction > 9L) {
                StringBuilder builder = new StringBuilder().append(whole).append(',');
                String digits = String.valueOf(fraction);
                // drop a trailing zero
                if(kotlin.text.StringsKt.endsWith(digits, "0", false)) {
                    digits = digits.substring(0, digits.length() - "0".length());
                }
                return builder.append(digits).append('K').toString();
            }
            return fraction == 0L ? whole + "K" : whole + ",0" + fraction + "K";
        }
        // From 10000 up, whole units are shown without cents, so 12345 gives "123".
        return count >= 10000L ? String.valueOf(count / 100L) : formatDecimal(count);
    }

    public static final String formatDecimal(long value) {
        long cents = value % 100L;
        long whole = value / 100L;
        StringBuilder builder = new StringBuilder();
        builder.append(whole);
        if(cents != 0L) {
            builder.append('.');
            // Pads cents to two digits: 1205 gives "12.05", while 1200 gives "12".
            if(cents < 10L) {
                builder.append('0');
            }
            builder.append(cents);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}

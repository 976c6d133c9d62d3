/*
 * A no-argument function that always returns the string "0". One shared INSTANCE can be reused.
 */
package app.graphics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroSupplier extends Lambda<String> implements Function0<String> {
    public static final ZeroSupplier INSTANCE = new ZeroSupplier();

    public ZeroSupplier() {
        super(0);
    }

    @Override
    public String invoke() {
        return "0";
    }
}

/*
 * A no-argument function that always returns the string "-1". One shared INSTANCE can be reused.
 */
package app.graphics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MinusOneSupplier extends Lambda<String> implements Function0<String> {
    public static final MinusOneSupplier INSTANCE = new MinusOneSupplier();

    public MinusOneSupplier() {
        super(0);
    }

    @Override
    public String invoke() {
        return "-1";
    }
}

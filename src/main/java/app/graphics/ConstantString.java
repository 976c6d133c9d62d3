/*
 * A no-argument function that returns the string given at construction on every call, even if that
 * string is null.
 */
package app.graphics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantString extends Lambda<String> implements Function0<String> {
    public final String value;

    @Override
    public String invoke() {

        return this.value;
    }

    public ConstantString(String value) {
        super(0);
        this.value = value;
    }
}

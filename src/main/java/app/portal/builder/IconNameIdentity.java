/*
 * A single shared function that returns its string argument unchanged; IconButtonBuilder uses it
 * to parse the "icon" attribute without changing it.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconNameIdentity extends Lambda<String> implements Function1<String, String> {
    public static final IconNameIdentity INSTANCE = new IconNameIdentity();

    public IconNameIdentity() {
        super(1);
    }

    @Override
    public final String invoke(String str) {
        return str;
    }
}

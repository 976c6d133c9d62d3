/*
 * An attribute setter that runs each incoming string through a transform function and stores the
 * result in the target string attribute's value. A later call overwrites the value set by an
 * earlier one.
 */
package app.portal.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextTransformSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public final ComponentView.StringAttr target;
    public final Function1<String, String> transform;

    public TextTransformSetter(ComponentView.StringAttr target, Function1<String, String> transform) {
        super(1);
        this.target = target;
        this.transform = transform;
    }

    @Override
    public Unit invoke(String s) {
        // The transform's result is stored as it is, so a transform that returns null leaves a
        // null value.
        target.value = transform.invoke(s);
        return Unit.INSTANCE;
    }
}

/*
 * Appends each key/value pair to a shared StringBuilder in query-string form.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QueryParamAppender extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final StringBuilder builder;

    public QueryParamAppender(StringBuilder builder) {
        super(2);
        this.builder = builder;
    }

    @Override
    public Unit invoke(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");


        // Every pair ends with &, and nothing is encoded. For example, a=1 followed by b=2 gives
        // a=1&b=2&.
        this.builder.append(key).append("=").append(value).append("&");

        return Unit.INSTANCE;

    }
}

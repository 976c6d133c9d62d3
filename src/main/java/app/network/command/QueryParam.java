/*
 * Name and value for CommandRequest.buildQueryString, which URL-encodes the value but not the
 * name. Both must be non-null.
 */
package app.network.command;

import kotlin.jvm.internal.Intrinsics;

public final class QueryParam extends CommandParam {
    public final String paramName;
    public final String paramValue;

    public QueryParam(String name, String value) {
        super(null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.paramName = name;
        this.paramValue = value;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

/*
 * Acts as a function reference to the UsernameRequest(String) constructor, shared through the
 * static factory that UsernameCheckCache hands to BaseQuery.
 */
package app.auth.flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.net.request.UsernameRequest;

public final class UsernameRequestFactory extends FunctionReferenceImpl implements Function1 {
    public static final UsernameRequestFactory factory = new UsernameRequestFactory();

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here, and a null one fails the check
        // below.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p1");
        return new UsernameRequest(str);
    }

    public UsernameRequestFactory() {
        super(1, UsernameRequest.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }
}

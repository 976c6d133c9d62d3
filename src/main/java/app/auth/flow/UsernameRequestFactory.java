package app.auth.flow;

import a0.r.b.Function1;
import a0.r.c.FunctionReferenceImpl;
import a0.r.c.Intrinsics;

import app.net.request.UsernameRequest;

/**
 * Function reference to the UsernameRequest constructor. One shared instance is passed to
 * UsernameCheckCache.
 */
public final class UsernameRequestFactory extends FunctionReferenceImpl implements Function1<String, UsernameRequest> {
    public static final UsernameRequestFactory factory = new UsernameRequestFactory();

    @Override
    public Object h(Object obj) {
        String str = (String) obj;
        Intrinsics.e(str, "p1");
        return new UsernameRequest(str);
    }

    public UsernameRequestFactory() {
        // Arity 1 matches the constructor's single String argument.
        super(1, UsernameRequest.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }
}

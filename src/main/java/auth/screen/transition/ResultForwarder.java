/*
 * Adapts a finished GetTermsCommand to a string callback: invoke reads the response text and
 * passes it on unchanged. In LanguageRequestTransition that callback maps a null text to an empty
 * one.
 */
package auth.screen.transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.network.command.HttpCommand;
import app.network.command.fixed.GetTermsCommand;

public final class ResultForwarder extends Lambda<Unit> implements Function1<GetTermsCommand, Unit> {
    public final Function1 callback;

    public ResultForwarder(Function1 callback) {
        // Arity 1, matching the single command argument.
        super(1);
        this.callback = callback;
    }

    @Override public Unit invoke(GetTermsCommand p1) {
        HttpCommand command = (GetTermsCommand) p1;
        Intrinsics.checkNotNullParameter(command, "it");
        callback.invoke(command.getResponseText());
        return Unit.INSTANCE;
    }

}

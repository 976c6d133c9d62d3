/*
 * Describes one HTTP request: the target URL, the HttpCommand that receives the answer, a redirect
 * flag and a list of parameters. buildQueryString turns the QueryParam entries into an encoded
 * query, and allParamsValid rejects any list that holds a FlagCommand.
 */
package app.network.command;

import kotlin.ResultKt;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public class CommandRequest {



    public final String url;

    public final HttpCommand callbackCommand;

    public  final  boolean allowRedirect;

    public final ArrayList<CommandParam> params = new ArrayList<>();

    public CommandRequest(CommandId id, String url, HttpCommand callback, boolean allowRedirect) {

        Intrinsics.checkNotNullParameter(id, "commandId");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callbackCommand");
        this.url = url;
        this.callbackCommand = callback;
        this.allowRedirect = allowRedirect;
    }

    public CommandRequest(CommandId id, String str, HttpCommand callback, boolean allowRedir, int flag) {
        // Bit 3 of flag (value 8) forces allowRedirect to false, whatever allowRedir says.
        // ConnectionPlanUrlCommand, GetIpUrlCommand and HttpPingUrlCommand all pass 8.
        this(id, str, callback, (flag & 8) != 0 ? false : allowRedir);

    }

    public final String buildQueryString() {
        StringBuilder sb = new StringBuilder();

        Iterable allParams = this.params;
        Collection queryParams = new ArrayList();
        // Only QueryParam entries take part, in list order; FlagCommand and other params are
        // skipped.
        for (Object param : allParams) {
            if (param instanceof QueryParam)
                queryParams.add(param);
        }
        for (QueryParam queryParam : (ArrayList<QueryParam>) queryParams) {
            // Names go in as given and only values are URL-encoded as UTF-8, so a space becomes +.
            // For example, a="x y" and b="1" give a=x+y&b=1.
            sb.append(queryParam.paramName);
            sb.append('=');
            try {
                sb.append(URLEncoder.encode(queryParam.paramValue, "UTF-8"));
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
            sb.append('&');
        }

        // Drop the trailing '&'
        if ((sb.length() > 0 ? 1 : 0) != 0)
            sb.deleteCharAt(sb.length() - 1);
        String command = sb.toString();
        Intrinsics.checkNotNullExpressionValue(command, "StringBuilder().apply(builderAction).toString()");
        return command;
    }

    // False as soon as any FlagCommand is present
    public final boolean allParamsValid() {
        ArrayList<CommandParam> arrayList = this.params;
        boolean isCollection = arrayList instanceof Collection;
        boolean valid = true;
        // An empty list skips the loop and counts as valid.
        if (!isCollection || !arrayList.isEmpty()) {
            Iterator<CommandParam> it = arrayList.iterator();
            while (it.hasNext()) {
                CommandParam next = it.next();
                if ((next instanceof FlagCommand)) {
                    valid = false;
                }

            }
        }
        return valid;

    }

    @Override
    public String toString() {
        return super.toString();
    }
}

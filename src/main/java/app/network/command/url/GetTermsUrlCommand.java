package app.network.command.url;

import app.network.command.CommandId;
import app.network.command.CommandRequest;
import app.network.command.fixed.GetTermsCommand;
import kotlin.jvm.internal.Intrinsics;

public final class GetTermsUrlCommand extends CommandRequest {



    /**
     * Parts go into the URL unencoded. Example: appType "a", request "t", lang "en" end the URL
     * with "?a=t&l=en". The address is the setting TERMS_URL, by default the downloads host's.
     */
    public GetTermsUrlCommand(String url, String appType, String request, String lang) {
        super(CommandId.GET_TERMS, url + "?" + appType + '=' + request + "&l=" + lang, new GetTermsCommand(), false, 8);

        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(lang, "locale");
    }
}

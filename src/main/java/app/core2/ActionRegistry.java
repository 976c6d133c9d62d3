/*
 * Routes in-app URLs of the form "app/..." to handlers kept in a map keyed by route path. Callers
 * first fill the map through register, whose block receives a RouteRegistrar that writes straight
 * into urlHandlers. routeAppUrl later turns a URL into a route key and a parameter map, then
 * invokes the matching handler with that map and a completion callback. A handler stored under the
 * "" key is the fallback for paths with no exact entry. As a Service it does no work in initialize
 * or complete and declares no keys.
 */
package app.core2;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ui.StrictMap;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionRegistry implements Service {
    /**
     * Maps a route path (host plus path of the parsed URL, e.g. "table/join") to its handler; each
     * handler takes the parameter map and the callback passed to routeAppUrl.
     */
    public final StrictMap<String, Function2<StrictMap<String, String>, Function0<Unit>, Unit>> urlHandlers;

    public final class RouteRegistrar {
        public final void route(String path, Function2<? super StrictMap<String, String>, ? super Function0<Unit>, Unit> urlHandler) {
            with(path, urlHandler);
        }

        public final void with(String path, Function2<? super StrictMap<String, String>, ? super Function0<Unit>, Unit> urlHandler) {
            Intrinsics.checkNotNullParameter( path, "$this$with");
            Intrinsics.checkNotNullParameter( urlHandler, "urlHandler");
            ActionRegistry.this.urlHandlers.put(path, (Function2) urlHandler);
        }
    }

    /**
     * Passes mask 0, so both the notification id and the callback are used as given, and the
     * callback must not be null.
     */
    public final void routeAppUrl(String appUrl, long notificationId, Function0<Unit> callback) {
        routeAppUrl$default(this, appUrl, notificationId, callback, 0);
    }

    public final void routeAppUrl(String appUrl) {
        routeAppUrl$default(this, appUrl, 0L, null, 6);
    }

    // bit 2 of the mask: no notification id, bit 4: no callback
    public static void routeAppUrl$default(ActionRegistry actionRegistry, String str, long j, Function0 function0, int i) {
        if((i & 2) != 0) {
            j=0;
        }
        if((i & 4) != 0) {
            function0=(Function0) EmptyAction.INSTANCE;
        }
        Intrinsics.checkNotNullParameter( str, "appUrl");
        Intrinsics.checkNotNullParameter( function0, "callback");
        // Anything not starting with "app/" is rejected, with the URL itself as the exception
        // message.
        if(!StringsKt.startsWith( str, "app/", false)) {
            throw new IllegalStateException( str.toString());
        }
        Uri uri=Uri.parse( StringsKt.replace( str, "app/", "app://", false));
        Intrinsics.checkNotNullExpressionValue( uri, "uri");
        Set<String> names=uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue( names, "uri.queryParameterNames");
        ArrayList<Pair<String, String>> pairs=new ArrayList<>(names.size());
        Iterator<String> iterator=names.iterator();

        while(iterator.hasNext()) {
            String name=iterator.next();
            Intrinsics.checkNotNull( (Object) name);
            String value=uri.getQueryParameter( name);
            // Null values are stored as empty strings, so the map holds no nulls.
            if(value == null) {
                value="";
            }
            pairs.add( new Pair<>(name, value));
        }
        StrictMap<String, String> params=new StrictMap<>();
        Iterator<Pair<String, String>> iterator2=pairs.iterator();

        while(iterator2.hasNext()) {
            Pair<String, String> pair=iterator2.next();
            params.put(pair.getFirst(), pair.getSecond());
        }
        String path=uri.getHost() + uri.getPath();
        StrictMap<String, Function2<StrictMap<String, String>, Function0<Unit>, Unit>> onUrlEvent=actionRegistry.urlHandlers;
        Function2<StrictMap<String, String>, Function0<Unit>, Unit> fallback=onUrlEvent.get("");
        Function2<StrictMap<String, String>, Function0<Unit>, Unit> handler=onUrlEvent.getOrDefault(path, fallback);
        // "path" and "referrer" are put after the query parameters; the referrer is "notif?id=7"
        // for notificationId 7, or empty when the id is 0.
        params.put("path", path);
        params.put("referrer", j != 0 ? "notif?id=" + j : "");
        handler.invoke(params, function0);
    }

    public final void register(Function1<? super RouteRegistrar, Unit> block) {
        Intrinsics.checkNotNullParameter( block, "block");
        block.invoke( new RouteRegistrar());
    }

    @Override
    public void initialize(Context context, List<? extends Service> list) {
        Intrinsics.checkNotNullParameter( context, "context");
        Intrinsics.checkNotNullParameter( list, "services");
    }

    @Override
    public void complete() {
    }

    @Override
    public String[] getServiceKeys() {
        return new String[0];
    }

    public ActionRegistry() {
        StrictMap<String, Function2<StrictMap<String, String>, Function0<Unit>, Unit>> strictMap=new StrictMap<>();

        this.urlHandlers=strictMap;
    }
}

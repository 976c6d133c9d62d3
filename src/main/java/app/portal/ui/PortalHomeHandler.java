/*
 * Service that depends on the font provider registered as "sl.fp". It combines that provider, a
 * RequestRouter and a lazily built DefaultImageLoader into a PageRouter that starts at
 * getPortalHome(). initialize must run first, because it stores the context, resolves the
 * provider, creates the router and loads Colors. complete, buildPortalRequest and the loader
 * factory throw an uninitialized-property exception while their fields are still null. The
 * PageRouter reports home changes back through onPortalHomeChanged2.
 */
package app.portal.ui;

import android.content.Context;

import app.core.AppUtilsKt;
import app.core.RequestRouter;
import app.core2.FontProvider;
import app.core2.Service;
import app.core2.ServicesKt;
import app.graphics.PageRouter;
import app.image.loader.DefaultImageLoader;
import app.portal.builder.Colors;
import app.ui.StrictMap;

import kotlin.LazyKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class PortalHomeHandler implements Service {

    public FontProvider fontsProvider;
    public final String[] serviceNames = new String[] {"sl.fp"};
    /**
     * Only setPortalHome writes this field, and buildPortalRequest reads the abstract
     * getPortalHome instead of it.
     */
    public String portalHome = "";
    public Context context;

    /**
     * Created in initialize and null until then; each reader here checks for null before use.
     */
    public RequestRouter requestWorker;

    public abstract void onPortalHomeChanged2(String portalHome);

    public abstract String getPortalHome();

    public final void setPortalHome(String portalHome) {
        this.portalHome = portalHome;
    }

    /** The home requested when none is set. */
    public String defaultPortalUrl() {
        return "home";
    }

    @Override
    public String[] getServiceKeys() {
        return this.serviceNames;
    }

    @Override
    public void initialize(final Context context, final List<? extends Service> services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter((Object)services, "services");
        // The lazy image loader's factory reads this field and requestWorker, so both must be set
        // here before complete or buildPortalRequest touch fontsRenderer.
        this.context = context;

        Intrinsics.checkNotNullParameter(services, "$this$get");
        Intrinsics.checkNotNullParameter("sl.fp", "service");
        // A null result is stored as is and later makes buildPortalRequest throw; a service of
        // another type throws ClassCastException here.
        this.fontsProvider = (FontProvider) ServicesKt.get(this, services, "sl.fp");
        this.requestWorker = new RequestRouter(this.context);
        Colors.INSTANCE.loadColors(context);
    }

    @Override
    public void complete() {
        RequestRouter requestWorker = this.requestWorker;
        if(requestWorker != null) {
            // Refreshes the router's loader, then its file loader, then the image loader. Reading
            // fontsRenderer.getValue() builds the image loader if it does not exist yet.
            requestWorker.getLoader().refresh();
            requestWorker.getFileLoader().refresh();
            Lazy fontsRenderer = this.fontsRenderer;
            ((DefaultImageLoader)fontsRenderer.getValue()).refresh();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
        throw null;
    }

    public final StrictMap<String, Integer> embeddedIcons;
    public final StrictMap<String, Integer> embeddedImages;
    /**
     * Holds the DefaultImageLoader rather than a font object; Kotlin's lazy builds it on the first
     * getValue() and reuses it afterwards.
     */
    public final Lazy fontsRenderer;

    public PageRouter portalRequest;
    public String sessionId = "";

    public PortalHomeHandler(final StrictMap<String, Integer> embeddedIcons, final StrictMap<String, Integer> embeddedImages) {
        Intrinsics.checkNotNullParameter((Object)embeddedIcons, "embeddedIcons");
        Intrinsics.checkNotNullParameter((Object)embeddedImages, "embeddedImages");
        this.embeddedIcons = embeddedIcons;
        this.embeddedImages = embeddedImages;
        final class ImageLoaderFactory extends Lambda<DefaultImageLoader> implements Function0<DefaultImageLoader> {
            ImageLoaderFactory() {
                super(0);
            }

            @Override
            public DefaultImageLoader invoke() {
                // Runs only on first access, so it uses whatever context and requestWorker hold at
                // that moment; an access before initialize throws.
                final PortalHomeHandler portalHomeManager = PortalHomeHandler.this;
                final Context context = portalHomeManager.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                final RequestRouter requestWorker = portalHomeManager.requestWorker;
                if (requestWorker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
                    throw null;
                }
                return new DefaultImageLoader(context, requestWorker, portalHomeManager.embeddedIcons, portalHomeManager.embeddedImages);
            }
        }
        this.fontsRenderer = LazyKt.lazy(new ImageLoaderFactory());
    }

    /**
     * Builds a new PageRouter on every call and overwrites portalRequest with it. Throws if
     * initialize has not set requestWorker or fontsProvider.
     */
    public final PageRouter buildPortalRequest() {
        final RequestRouter requestWorker = this.requestWorker;
        if (requestWorker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
            throw null;
        }
        final FontProvider fontsProvider = this.fontsProvider;
        if (fontsProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontsProvider");
            throw null;
        }
        final class PortalHomeChangedReference extends Lambda<Unit> implements Function1<String, Unit> {
            PortalHomeChangedReference(PortalHomeHandler handler) {
                super(1);
            }

            @Override
            public Unit invoke(final String p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                // Only forwards the new home string to the subclass; this class does not update
                // portalHome itself.
                PortalHomeHandler.this.onPortalHomeChanged2(p1);
                return Unit.INSTANCE;
            }
        }
        // getPortalHome is read once here, so the router starts from the value it returns at build
        // time.
        return this.portalRequest = new PageRouter(requestWorker, AppUtilsKt.toSource(fontsProvider), this.getPortalHome(), new PortalHomeChangedReference(this), (DefaultImageLoader)this.fontsRenderer.getValue());
    }
}

package app.billing;

import android.content.Context;

import app.core2.ActionRegistry;
import app.core2.Service;
import app.core2.ServicesKt;
import app.query.QueryTask;
import app.store.packet.read.PurchaseResultPacket;
import app.store.packet.write.PurchaseReceiptPacket;
import app.store.purchase.state.Purchase2;
import app.ui.Observable;
import app.util.CollectionUtils;
import app.wizard.WizardBuilder;
import app.wizard.WizardMode;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Declares "sl.alh" as its service key and looks that key up as an ActionRegistry in
 * attachServices. It caches SKU details and image ids, and turns device purchases into receipt
 * requests.
 */
public final class GoogleBillingService implements Service {
    public Map<String, String> imageIds;
    public final ArrayList<SkuDetails> skuDetails;
    public Context context;
    public boolean playServicesAvailable;
    public final String[] serviceIds;
    public final Observable<kotlin.jvm.functions.Function1<Long, kotlin.Unit>> purchaseListeners;

    @Override
    public String[] getServiceKeys() {
        return serviceIds;
    }

    @Override
    public void attachServices(Context context, List<? extends Service> services) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(services, "services");
        // The context must be set here before loadProducts or getContext runs; both fail while it
        // is still null.
        this.context = context;
        Object instance = e.g.a.d.c.d.b;
        // playServicesAvailable stays as the constructor's true until this check, then is true
        // only when the check returns 0.
        playServicesAvailable = e.g.a.d.c.d.c.b(context, e.g.a.d.c.e_2.a_4) == 0;
        ((ActionRegistry) ServicesKt.getService(this, services, "sl.alh")).register(new RouteConfigurer(this));
    }

    /**
     * With no cached SKU details, this builds a client, starts the loading wizard and returns
     * without calling onResult. Only a filled cache passes the encoded product list to onResult.
     */
    public final void loadProducts(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onResult) {
        if (skuDetails.isEmpty()) {
            PurchaseListener purchaseListener = new PurchaseListener();
            Context context = this.context;
            if (context != null) {
                e.d.a.a.a.a_2 builder = e.d.a.a.a.c(context);
                builder.c = purchaseListener;
                builder.a = true;
                e.d.a.a.a client = builder.a();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026                 .build()");
                // The listener must hold the client before the wizard runs, because
                // PurchaseResultHandler reads it and fails when it is null.
                purchaseListener.setClient(client);
                CollectionUtils.startWizard(WizardMode.Policy.DISPOSABLE, false, null, new BillingWizardConfigurer(this), 6);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
        onResult.invoke(buildProductsJson());
    }

    /**
     * Builds {"productList": [ ... ]} from the cached SKU details, URL-encodes it as UTF-8, then
     * turns "+" into "%20". One SKU "p1", price "$1", title "A b" and no image gives
     * {"productList": [{"productId":"p1","price":"$1","title":"A b","imageId":""}]}, and its space
     * becomes %20, not "+".
     */
    public final String buildProductsJson() {
        try {
            StringBuilder firstPart = new StringBuilder();
            firstPart.append("{\"productList\": [");
            for (SkuDetails skuDetails : this.skuDetails) {
                firstPart.append(
                        new StringBuilder()
                                .append("{\"productId\":\"")
                                .append(skuDetails.a())
                                .append("\",")
                                .append("\"price\":\"")
                                .append(skuDetails.b.optString("price"))
                                .append("\",")
                                .append("\"title\":\"")
                                .append(skuDetails.b.optString("title"))
                                .append("\",")
                                .append("\"imageId\":\"")
                                .toString()
                );
                // A SKU with no image id gets an empty "imageId" value.
                String firstPart2 = imageIds.get(skuDetails.a());
                if (firstPart2 == null) {
                    firstPart2 = "";
                }
                firstPart.append(firstPart2).append('\"').append("},").toString();
            }
            // Removes the comma left after the last product object.
            firstPart.deleteCharAt(firstPart.length() - 1);
            String jsonProducts = firstPart.append("]}").toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonProducts, "StringBuilder().apply(builderAction).toString()");
            jsonProducts = URLEncoder.encode(jsonProducts, "UTF-8");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonProducts, "URLEncoder.encode(buildS\u2026\"]}\")\n        }, \"UTF-8\")");
            return kotlin.text.StringsKt.replace(jsonProducts, "+", "%20", false);
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as UnsupportedEncodingException from encode,
            // without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The loading wizard runs "items", "connect", then "details". ScrollStart 0 becomes
     * stopAction, 1 runs when done and 2 on dispose.
     */
    static final class BillingWizardConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<WizardBuilder, kotlin.Unit> {
        public final GoogleBillingService service;

        @Override
        public kotlin.Unit invoke(WizardBuilder wizard) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wizard, "$receiver");
            wizard.addStage("items", new ConnectStarter(this));
            wizard.addStage("connect", new ReadyCheckStarter(this));
            wizard.addStage("details", new QueryStarter(this));
            ScrollStart run = new ScrollStart(0, this);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(run, "onFailure");
            wizard.stopAction = run;
            wizard.setOnDone(new ScrollStart(1, this));
            wizard.setOnDispose(new ScrollStart(2, this));
            return kotlin.Unit.INSTANCE;
        }

        BillingWizardConfigurer(GoogleBillingService googleBillingService) {
            super(1);
            this.service = googleBillingService;
        }
    }

    @Override
    public void complete() {}

    /**
     * Turns purchase lists into receipt requests. pendingSku and onResult tie each outcome back to
     * one waiting caller.
     */
    public final class PurchaseListener implements e.d.a.a.h {
        public kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult;
        public String pendingSku;
        public e.d.a.a.a client;
        /** The outer service, read by {@link PurchaseResultHandler}. */
        final GoogleBillingService service = GoogleBillingService.this;

        @Override
        public void a(e.d.a.a.e_2 billingResult, final List<Purchase> purchases) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            switch (billingResult.a) {
                case 0:
                    if (purchases != null) {
                        loop:
                        for (final Purchase purchase : purchases) {
                            // A missing "purchaseState" is read as 1. State 4 sends nothing and
                            // reports false only for the pending SKU.
                            switch (purchase.c.optInt("purchaseState", 1)) {
                                case 4:
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.a(), pendingSku)) {
                                        onResult.invoke(false);
                                        break;
                                    }
                                    break;
                                default:
                                    // Every other state needs cached SKU details with the same
                                    // SKU; with no match this throws NoSuchElementException, and
                                    // the remaining purchases are not processed.
                                    final Iterator<SkuDetails> iterator = skuDetails.iterator();
                                    while (iterator.hasNext()) {
                                        final SkuDetails skuDetails = iterator.next();
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(skuDetails.a(), purchase.a())) {
                                            continue;
                                        }
                                        final String sku = skuDetails.a();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                                        // Dividing micros by 10000 gives hundredths, so 1990000
                                        // micros become 199.
                                        final long micros = skuDetails.b.optLong("price_amount_micros") / 10000L;
                                        final String originalJson = purchase.a;
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                                        final String signature = purchase.b;
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                                        final String currencySym = skuDetails.b.optString("price_currency_code");
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currencySym, "skuDetails.priceCurrencyCode");
                                        final Purchase2 purchasePacket = new Purchase2(sku, micros, currencySym, originalJson, signature);
                                        final Context context = GoogleBillingService.getContext(GoogleBillingService.this);
                                        final PurchaseReceiptPacket body = new PurchaseReceiptPacket(purchasePacket);
                                        final Class<PurchaseResultPacket> cls = PurchaseResultPacket.class;
                                        final kotlin.reflect.KProperty1 variable = PurchaseResultAccessor.INSTANCE;
                                        final PurchaseResultHandler callback = new PurchaseResultHandler(this, purchase);
                                        // Sends one receipt per matched purchase, and
                                        // PurchaseResultHandler handles the reply. The labelled
                                        // continue moves on to the next purchase.
                                        new QueryTask<>(context, body, cls, variable, callback);
                                        continue loop;
                                    }
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        }
                        break;
                    }
                    break;
                // A code of 1 reports false; any code other than 0 or 1 is ignored.
                case 1:
                    onResult.invoke(false);
                    break;
                default:
                    break;
            }
        }

        public final void setClient(final e.d.a.a.a client) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "<set-?>");
            this.client = client;
        }

        public PurchaseListener() {
            super();
            // Until a query sets them, onResult does nothing and pendingSku is empty.
            this.onResult = NoOpCallback.INSTANCE;
            this.pendingSku = "";
        }
    }

    /**
     * Registers the "np_market" and "g_purchase" action routes against this service.
     */
    static final class RouteConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<ActionRegistry.RouteRegistrar, kotlin.Unit> {
        public final GoogleBillingService service;

        @Override
        public kotlin.Unit invoke(ActionRegistry.RouteRegistrar registrar) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registrar, "$receiver");
            registrar.route("np_market", new PurchaseHandler(this));
            registrar.route("g_purchase", new PurchaseFlow(this));
            return kotlin.Unit.INSTANCE;
        }

        RouteConfigurer(GoogleBillingService googleBillingService) {
            super(1);
            this.service = googleBillingService;
        }
    }

    public GoogleBillingService(final String verificationKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verificationKey, "verificationKey");
        this.serviceIds = new String[] { "sl.alh" };
        this.playServicesAvailable = true;
        this.skuDetails = new ArrayList<>();
        this.imageIds = kotlin.collections.MapsKt.emptyMap();
        this.purchaseListeners = new Observable<>(null, 1);
    }

    /**
     * Fails when attachServices has not yet set the context.
     */
    public static final Context getContext(final GoogleBillingService service) {
        final Context context = service.context;
        if (context != null) {
            return context;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}

/*
 * Loads in-app product details from the Play Billing library, serializes them as a URL-encoded
 * JSON product list, and sends non-pending purchases to a server as receipt packets. initialize
 * must run first: it stores the context used by loadProducts and getContext, records whether
 * Google Play services are available, and registers RouteConfigurer with the "sl.alh" action
 * registry. loadProducts either answers from the skuDetails cache or launches a disposable wizard
 * of "items", "connect" and "details" stages built by BillingWizardConfigurer. PurchaseListener
 * receives purchase updates and reports the outcome for its pending SKU through onResult.
 */
package app.billing;

import android.content.Context;

import app.core2.ActionRegistry;
import app.core2.Service;
import app.core2.ServicesKt;
import app.query.QueryTask;
import app.store.packet.read.PurchaseResultPacket;
import app.store.packet.write.PurchaseReceiptPacket;
import app.ui.Observable;
import app.tasks.TaskRunner;
import app.wizard.WizardBuilder;
import app.wizard.PageHistory;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class GoogleBillingService implements Service {
    /**
     * Maps a SKU to its image id and starts as an empty map. ProductListHandler replaces the whole
     * map with the server's product pairs, and buildProductsJson writes "" for any SKU that has no
     * entry.
     */
    public Map<String, String> imageIds;
    /**
     * Shared SKU detail cache. PurchaseQueryCallback appends to it, PurchaseCallbackListener
     * clears all of it, and PurchaseListener looks up prices and currency codes here by SKU.
     * loadProducts builds a new client only while the cache is empty.
     */
    public final ArrayList<SkuDetails> skuDetails;
    /**
     * Set by initialize; until then, loadProducts and getContext throw an uninitialized-property
     * exception.
     */
    public Context context;
    /**
     * True from construction until initialize replaces it with the result of the Play services
     * check.
     */
    public boolean playServicesAvailable;
    /**
     * The single key "sl.alh" is the same key initialize uses to look up the action registry.
     */
    public final String[] serviceIds;
    /**
     * PurchaseResultHandler dispatches a TimeoutForwarder here when a PurchaseError carries code
     * 1, so each registered listener receives that error's timestamp.
     */
    public final Observable<kotlin.jvm.functions.Function1<Long, kotlin.Unit>> purchaseListeners;

    @Override
    public String[] getServiceKeys() {
        return serviceIds;
    }

    @Override
    public void initialize(Context context, List<? extends Service> services) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(services, "services");
        this.context = context;
        Object instance = com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance();
        // 0 is the success status of the availability check; any other status sets the flag to
        // false.
        playServicesAvailable = com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
        ((ActionRegistry) ServicesKt.get(this, services, "sl.alh")).register(new RouteConfigurer(this));
    }

    /**
     * With no cached SKU details, this builds a client and starts the loading wizard, which
     * answers onResult when it ends. A filled cache passes the encoded product list at once.
     */
    public final void loadProducts(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onResult) {
        if (skuDetails.isEmpty()) {
            // A fresh listener is built for each load. Its onResult starts as the no-op callback
            // and its pendingSku as "", until PurchaseQueryCallback sets both.
            PurchaseListener purchaseListener = new PurchaseListener();
            Context context = this.context;
            if (context != null) {
                BillingClient.Builder builder = BillingClient.newBuilder(context);
                builder.setListener(purchaseListener);
                // The billing library requires this call before build; without it, build throws.
                builder.enablePendingPurchases();
                BillingClient client = builder.build();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026                 .build()");
                // The listener keeps the client so that PurchaseResultHandler can later call
                // consumeAsync on it.
                purchaseListener.setClient(client);
                // onResult is handed to the wizard configurer, so this method returns before any
                // product list is delivered on this path.
                TaskRunner.launch(PageHistory.UsageType.DISPOSABLE, new BillingWizardConfigurer(this, client, onResult));
                return;
            } else {
                // A null context means initialize has not run. This call throws, so the throw on
                // the next line is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
        onResult.invoke(buildProductsJson());
    }

    /**
     * Builds {"productList": [...]} with one object per cached entry, each holding productId,
     * price, title and imageId, then URL-encodes the result. Example: one SKU "a" priced "1.00"
     * with no image id gives {"productList":
     * [{"productId":"a","price":"1.00","title":"…","imageId":""}]} before encoding.
     */
    public final String buildProductsJson() {
        try {
            StringBuilder firstPart = new StringBuilder();
            firstPart.append("{\"productList\": [");
            for (SkuDetails skuDetails : this.skuDetails) {
                firstPart.append(
                        new StringBuilder()
                                .append("{\"productId\":\"")
                                .append(skuDetails.getSku())
                                .append("\",")
                                .append("\"price\":\"")
                                .append(skuDetails.getPrice())
                                .append("\",")
                                .append("\"title\":\"")
                                .append(skuDetails.getTitle())
                                .append("\",")
                                .append("\"imageId\":\"")
                                .toString()
                );
                String firstPart2 = imageIds.get(skuDetails.getSku());
                if (firstPart2 == null) {
                    firstPart2 = "";
                }
                // Each object ends with a comma, and the call to toString has no effect on the
                // builder.
                firstPart.append(firstPart2).append('\"').append("},").toString();
            }
            // Only a non-empty cache leaves a trailing comma to drop; an empty cache gives
            // {"productList": []}.
            if (!this.skuDetails.isEmpty()) firstPart.deleteCharAt(firstPart.length() - 1);
            String jsonProducts = firstPart.append("]}").toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonProducts, "StringBuilder().apply(builderAction).toString()");
            // URLEncoder uses form encoding, which turns spaces into "+", so the next step
            // rewrites every "+" as "%20". A literal "+" in the input has already become "%2B" and
            // is unaffected.
            jsonProducts = URLEncoder.encode(jsonProducts, "UTF-8");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonProducts, "URLEncoder.encode(buildS\u2026\"]}\")\n        }, \"UTF-8\")");
            return kotlin.text.StringsKt.replace(jsonProducts, "+", "%20", false);
        } catch (Throwable thrown) {
            // encode declares a checked exception, and any throwable from the body is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable unchanged, without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as-is; the return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Builds the product-loading wizard with stages "items", "connect" and "details", added in
     * that order. ScrollStart variants 0, 1 and 2 become the stop action, the done callback and
     * the dispose callback. It holds the service, the new client and the caller's onResult for
     * those builders.
     */
    static final class BillingWizardConfigurer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<WizardBuilder, kotlin.Unit> {
        public final GoogleBillingService service;
        public final BillingClient billingClient;
        public final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onResult;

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

        BillingWizardConfigurer(GoogleBillingService googleBillingService, BillingClient billingClient, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onResult) {
            super(1);
            this.service = googleBillingService;
            this.billingClient = billingClient;
            this.onResult = onResult;
        }
    }

    @Override
    public void complete() {}

    /**
     * Purchase update sink that serves both as the client's PurchasesUpdatedListener and as the
     * target of PurchaseQueryCallback, which calls onPurchasesUpdated directly with queried
     * purchases. Only the purchase whose first SKU equals pendingSku has its outcome reported
     * through onResult.
     */
    public final class PurchaseListener implements com.android.billingclient.api.PurchasesUpdatedListener {
        /**
         * Receives true or false for the pending SKU. PurchaseQueryCallback replaces this with its
         * own listener.
         */
        public kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onResult;
        /**
         * Set by PurchaseQueryCallback to the first SKU of the last queried purchase. It is
         * compared only against each purchase's first SKU.
         */
        public String pendingSku;
        /**
         * Null until setClient runs; PurchaseResultHandler throws if it still needs to consume
         * while this is null.
         */
        public BillingClient client;
        /** The outer service, read by {@link PurchaseResultHandler}. */
        final GoogleBillingService service = GoogleBillingService.this;

        @Override
        public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, final List<Purchase> purchases) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            // Only code 0 processes purchases, and with code 0 a null purchase list does nothing.
            switch (billingResult.getResponseCode()) {
                case 0:
                    if (purchases != null) {
                        loop:
                        for (final Purchase purchase : purchases) {
                            // A pending purchase is never sent to the server; it reports false
                            // only when it is the pending SKU.
                            switch (purchase.getPurchaseState()) {
                                case Purchase.PurchaseState.PENDING:
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.getSkus().get(0), pendingSku)) {
                                        onResult.invoke(false);
                                        break;
                                    }
                                    break;
                                default:
                                    // Every other state needs cached SKU details with the same
                                    // SKU; with no match nothing is sent, and the pending SKU
                                    // reports false.
                                    final Iterator<SkuDetails> iterator = skuDetails.iterator();
                                    while (iterator.hasNext()) {
                                        final SkuDetails skuDetails = iterator.next();
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(skuDetails.getSku(), purchase.getSkus().get(0))) {
                                            continue;
                                        }
                                        final String sku = skuDetails.getSku();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                                        // priceAmountMicros is in millionths of the currency unit,
                                        // so dividing by 10000 gives hundredths. For example,
                                        // 1990000 (1.99) becomes 199; integer division drops any
                                        // remainder.
                                        final long micros = skuDetails.getPriceAmountMicros() / 10000L;
                                        final String originalJson = purchase.getOriginalJson();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                                        final String signature = purchase.getSignature();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                                        final String currencySym = skuDetails.getPriceCurrencyCode();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currencySym, "skuDetails.priceCurrencyCode");
                                        // The receipt carries the SKU, the amount in hundredths,
                                        // the currency code, and the purchase's original JSON and
                                        // signature.
                                        final app.store.purchase.state.Purchase purchasePacket = new app.store.purchase.state.Purchase(sku, micros, currencySym, originalJson, signature);
                                        final Context context = GoogleBillingService.getContext(GoogleBillingService.this);
                                        final PurchaseReceiptPacket body = new PurchaseReceiptPacket(purchasePacket);
                                        final Class<PurchaseResultPacket> cls = PurchaseResultPacket.class;
                                        final kotlin.reflect.KProperty1 variable = PurchaseResultAccessor.INSTANCE;
                                        final PurchaseResultHandler callback = new PurchaseResultHandler(this, purchase);
                                        // The task gets the receipt body, the reply class, the
                                        // accessor for the reply's result, and a handler that
                                        // receives the receipt packet and the purchase state. No
                                        // reference to the task is kept.
                                        new QueryTask<>(context, body, cls, variable, callback);
                                        // Stopping at the first matching details means each
                                        // purchase is sent at most once, even when appends have
                                        // left duplicate entries in the cache.
                                        continue loop;
                                    }
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.getSkus().get(0), pendingSku)) onResult.invoke(false);
                            }
                        }
                        break;
                    }
                    break;
                // Any code other than 0 reports false.
                case 1:
                    onResult.invoke(false);
                    break;
                default:
                    onResult.invoke(false);
                    break;
            }
        }

        public final void setClient(final BillingClient client) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "<set-?>");
            this.client = client;
        }

        public PurchaseListener() {
            super();
            this.onResult = NoOpCallback.INSTANCE;
            this.pendingSku = "";
        }
    }

    /**
     * Registers "np_market" to PurchaseHandler and "g_purchase" to PurchaseFlow. Both are built
     * from this configurer so they can reach the service.
     */
    static final class RouteConfigurer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ActionRegistry.RouteRegistrar, kotlin.Unit> {
        public final GoogleBillingService service;

        @Override
        public kotlin.Unit invoke(ActionRegistry.RouteRegistrar registrar) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registrar, "$receiver");
            registrar.with("np_market", new PurchaseHandler(this));
            registrar.with("g_purchase", new PurchaseFlow(this));
            return kotlin.Unit.INSTANCE;
        }

        RouteConfigurer(GoogleBillingService googleBillingService) {
            super(1);
            this.service = googleBillingService;
        }
    }

    /**
     * Starts with no context, an empty SKU cache and image map, and Play services assumed
     * available until initialize checks. The verification key is only null-checked.
     */
    public GoogleBillingService(final String verificationKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verificationKey, "verificationKey");
        this.serviceIds = new String[] { "sl.alh" };
        this.playServicesAvailable = true;
        this.skuDetails = new ArrayList<>();
        this.imageIds = kotlin.collections.MapsKt.emptyMap();
        this.purchaseListeners = new Observable<>(null, 1);
    }

    /**
     * Static accessor used by PurchaseListener; it throws an uninitialized-property exception when
     * initialize has not set the context.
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

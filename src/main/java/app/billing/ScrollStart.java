package app.billing;

/**
 * The ends of the product loading wizard: kind 0 (stopped) answers an empty product list, 1 (done)
 * the encoded product list, 2 (disposed) ends the billing connection.
 */
public final class ScrollStart extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final GoogleBillingService.BillingWizardConfigurer owner;

    @Override
    public kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                owner.onResult.invoke("");
                break;
            case 1:
                owner.onResult.invoke(owner.service.buildProductsJson());
                break;
            default:
                owner.billingClient.endConnection();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ScrollStart(int kind, GoogleBillingService.BillingWizardConfigurer owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}

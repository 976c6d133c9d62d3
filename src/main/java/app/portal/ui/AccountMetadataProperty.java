/*
 * A single Kotlin property reference that reads the profile field of a ProfileResponse;
 * PortalService.observeAccount passes it, together with ProfileResponse.class, to a QueryTask.
 */
package app.portal.ui;

import app.net.packet.ProfileResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class AccountMetadataProperty extends PropertyReference1Impl {
    public static final KProperty1 ACCOUNT_METADATA_PROPERTY;

    @Override
    public Object get(Object object) {
        // The cast throws ClassCastException for any other receiver type.
        return ((ProfileResponse)object).profile;
    }

    public AccountMetadataProperty() {
        super(ProfileResponse.class, "accountMetadata", "getAccountMetadata()Lcom/fenbeza/coreapp/protocol/data/AccountMetadata;",
                0);
    }

    static {
        ACCOUNT_METADATA_PROPERTY = new AccountMetadataProperty();
    }
}

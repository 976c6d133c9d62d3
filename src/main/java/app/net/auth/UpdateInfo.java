/*
 * Describes an app update, made up of a URL, a description and a mandatory flag. It converts to
 * and from an Android Bundle under the short keys u, d and m. toBundle wraps a new Bundle in a
 * BundleBuilder and runs the inner BundleInit lambda, which writes the three fields.
 * Companion.fromBundle reads them back with defaults of empty strings and false, so a bundle
 * missing any of the keys still yields an instance. EMPTY holds those default values.
 */
package app.net.auth;

import android.os.Bundle;
import app.anim.config.BundleBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateInfo {
    /**
     * Its fields match what fromBundle returns for a bundle that has none of the three keys.
     */
    public static final UpdateInfo EMPTY = new UpdateInfo("", "", false);
    public static final Companion companion = new Companion(null);
    public final String description;
    public final boolean mandatory;
    public final String updateUrl;

    /**
     * The class is inner, not static, so it reads the fields of the UpdateInfo that created it.
     */
    final class BundleInit extends Lambda<Unit> implements Function1<BundleBuilder, Unit> {
        @Override
        public Unit invoke(BundleBuilder builder) {
            // Writes go straight into the builder's bundle field, which toBundle later returns.
            Bundle bundle = builder.bundle;
            Intrinsics.checkNotNullParameter(bundle, "$receiver");

            // These keys must match the ones fromBundle reads.
            BundleBuilder.putString(bundle, "u", UpdateInfo.this.updateUrl);
            BundleBuilder.putString(bundle, "d", UpdateInfo.this.description);
            bundle.putBoolean("m", UpdateInfo.this.mandatory);

            return Unit.INSTANCE;
        }

        BundleInit() {
            // Arity 1 matches the single builder parameter.
            super(1);
        }
    }

    public UpdateInfo(String updateUrl, String description, boolean mandatory) {
        Intrinsics.checkNotNullParameter(updateUrl, "updateUrl");
        Intrinsics.checkNotNullParameter(description, "description");
        this.updateUrl = updateUrl;
        this.description = description;
        this.mandatory = mandatory;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "v");
        BundleBuilder bundleBuilder = new BundleBuilder(bundle);
        Function1<BundleBuilder, Unit> init = new BundleInit();
        Intrinsics.checkNotNullParameter(init, "init");
        // The lambda runs immediately, so the bundle is filled before toBundle returns it.
        init.invoke(bundleBuilder);
        return bundleBuilder.bundle;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final UpdateInfo fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // getString with a default returns that default for a missing key, so the non-null
            // check that follows passes.
            String updateUrl = bundle.getString("u", "");
            Intrinsics.checkNotNullExpressionValue(updateUrl, "getString(URL, \"\")");
            String description = bundle.getString("d", "");
            Intrinsics.checkNotNullExpressionValue(description, "getString(DESCRIPTION, \"\")");
            // A missing m key reads as not mandatory.
            boolean mandatory = bundle.getBoolean("m", false);
            return new UpdateInfo(updateUrl, description, mandatory);
        }
    }
}

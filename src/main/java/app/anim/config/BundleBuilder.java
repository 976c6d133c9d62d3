/*
 * Holds one Bundle and gives it value equality: equals compares the held bundles null-safely
 * through Intrinsics.areEqual, and hashCode returns 0 for a null bundle.
 */
package app.anim.config;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

// A thin wrapper around a Bundle.
public final class BundleBuilder {
    public final Bundle bundle;

    public final Bundle getBundle() {
        return bundle;
    }

    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Static, so it writes to the bundle passed in, not to the one this object holds.
     */
    public static final void putInt(Bundle bundle, String key, int value) {
        bundle.putInt(key, value);
    }

    public static final void putString(Bundle bundle, String key, String string) {
        bundle.putString(key, string);
    }

    @Override
    public boolean equals(Object o) {
        Bundle bundle = this.bundle;
        return o instanceof BundleBuilder && Intrinsics.areEqual(bundle, ((BundleBuilder) o).bundle);
    }

    @Override
    public int hashCode() {
        Bundle bundle = this.bundle;
        return bundle != null ? bundle.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BundleBuilder(bundle=" + bundle + ")";
    }
}

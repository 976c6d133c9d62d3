/*
 * Key for an image made of an id string and a persistence flag, with equality and hashing over
 * both. The nested factory's createCached marks keys persistent and createUncached marks them
 * non-persistent. The two shared broken-image keys are built through that factory.
 */
package app.image.loader;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageKey {
    public static final ImageKeyFactory factory = new ImageKeyFactory(null);
    public static final ImageKey CACHED_BROKEN_IMAGE = factory.createCached("broken_image");
    public static final ImageKey UNCACHED_BROKEN_IMAGE = factory.createUncached("broken_image");

    public final String key;
    public final boolean isPersistent;

    public ImageKey(String id, boolean isPersistent) {
        this.key = id;
        this.isPersistent = isPersistent;
    }

    @Override
    public boolean equals(Object obj) {
        // The same id with different flags gives unequal keys, so cached and uncached entries for
        // one id never collide.
        return this == obj || obj instanceof ImageKey && isPersistent == ((ImageKey) obj).isPersistent
                && key.equals(((ImageKey) obj).key);
    }

    @Override
    public int hashCode() {
        // For example, a true flag adds 1, so the two keys for one id have hashes that differ by
        // one.
        return key.hashCode() * 31 + (isPersistent ? 1 : 0);
    }

    @Override
    public String toString() {
        // Returns Object's default form, not the id.
        return super.toString();
    }

    public static final class ImageKeyFactory {

        public ImageKeyFactory(DefaultConstructorMarker marker) {
        }

        public final ImageKey createCached(String id) {
            return new ImageKey(id, true);
        }

        public final ImageKey createUncached(String id) {
            return new ImageKey(id, false);
        }

    }
}

package app.util;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin standard-library helpers under the name their Java callers use.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Rethrows the exception held by a failed coroutine result; does nothing otherwise. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Adds every element of elements to collection; true if the collection changed. */
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}

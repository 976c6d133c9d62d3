/*
 * Supplies a ServiceLocator of type T through get.
 */
package app.core2;

public interface Provider<T extends ServiceLocator> {
    T get();
}

/*
 * Lets code that expects a KProperty1 read a ProductListPacket's product pairs. The superclass
 * arguments give the property name and getter signature, and get casts its argument, so any other
 * type throws ClassCastException.
 */
package app.billing;

import app.store.packet.read.ProductListPacket;

/**
 * Property reference to {@link ProductListPacket#products}.
 */
public final class ProductsAccessor extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1 INSTANCE = new ProductsAccessor();

    @Override
    public Object get(Object responsePacket) {
        return ((ProductListPacket) responsePacket).productPairs;
    }

    public ProductsAccessor() {
        super(ProductListPacket.class, "products", "getProducts()Ljava/util/List;", 0);
    }
}

package app.billing;

import app.store.packet.read.ProductListPacket;

/**
 * Property reference to {@link ProductListPacket#products}.
 */
public final class ProductsAccessor extends a0.r.c.r_2 {
    /**
     * Shared instance that selects products from a ProductListPacket reply; other packet types
     * throw ClassCastException.
     */
    public static final a0.v.g INSTANCE = new ProductsAccessor();

    @Override
    public Object get(Object responsePacket) {
        return ((ProductListPacket) responsePacket).products;
    }

    public ProductsAccessor() {
        super(ProductListPacket.class, "products", "getProducts()Ljava/util/List;", 0);
    }
}

// Stand-in for the Play billing library: product details query.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams extends Params<List<QueryProductDetailsParams.Product>> {

    public static Builder<QueryProductDetailsParams, List<Product>> a() {
        return new Builder<>(new QueryProductDetailsParams());
    }

    public static class Product extends ProductDetails {

        public static Builder<Product, String> a() {
            return new Builder<>(new Product());
        }
    }
}

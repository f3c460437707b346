// Stand-in for the Play billing library: purchase flow parameters.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams extends Params<List<BillingFlowParams.ProductDetailsParams>> {

    public static Builder<BillingFlowParams, List<ProductDetailsParams>> a() {
        return new Builder<>(new BillingFlowParams());
    }

    public static class ProductDetailsParams extends Params<ProductDetails> {

        public static Builder<ProductDetailsParams, ProductDetails> a() {
            return new Builder<>(new ProductDetailsParams());
        }
    }
}

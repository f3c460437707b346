// Stand-in for the Play billing library: product details answer.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult extends Params<List<ProductDetails>> {

    public List<ProductDetails> a() {
        return value;
    }
}

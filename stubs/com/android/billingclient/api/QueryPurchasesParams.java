// Stand-in for the Play billing library: purchases query (the store holds in-app products only).
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        return this;
    }

    public QueryPurchasesParams build() {
        return this;
    }
}

// Stand-in for the Play billing library: purchases query (the store holds in-app products only).
package com.android.billingclient.api;

public class PurchasesQueryParams {

    public static PurchasesQueryParams newBuilder() {
        return new PurchasesQueryParams();
    }

    public PurchasesQueryParams setProductType(String productType) {
        return this;
    }

    public PurchasesQueryParams build() {
        return this;
    }
}

// Stand-in for the Play billing library.
package com.android.billingclient.api;

public class PendingPurchasesParams {

    public static PendingPurchasesParams newBuilder() {
        return new PendingPurchasesParams();
    }

    /**
     * Records nothing, unlike the library.
     */
    public PendingPurchasesParams enableOneTimeProducts() {
        return this;
    }

    public PendingPurchasesParams build() {
        return this;
    }
}

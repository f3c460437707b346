// Stand-in for the Play billing library: pending purchases setting.
package com.android.billingclient.api;

public class PendingPurchasesParams {

    public static PendingPurchasesParams c() {
        return new PendingPurchasesParams();
    }

    public PendingPurchasesParams b() {
        return this;
    }

    public PendingPurchasesParams a() {
        return this;
    }
}

// Stand-in for the Play billing library: purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    public Purchase(List<String> products, int purchaseState, String purchaseToken) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public List<String> b() {
        return products;
    }

    public int c() {
        return purchaseState;
    }

    public String d() {
        return purchaseToken;
    }

    public boolean f() {
        return acknowledged;
    }
}

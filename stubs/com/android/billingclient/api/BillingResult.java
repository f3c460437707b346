// Stand-in for the Play billing library: result.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int c() {
        return responseCode;
    }

    public String a() {
        return "response code " + responseCode;
    }
}

// Stand-in for the Play billing library: product details listener.
package com.android.billingclient.api;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}

// Stand-in for the Play billing library: product details, which hold the product id.
package com.android.billingclient.api;

public class ProductDetails {
    String productId;
}

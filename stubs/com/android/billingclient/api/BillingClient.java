// Stand-in for the Play billing library: the client and its store, which answers unpaid; tests alone
// set it to paid or fill it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    public static final List<Purchase> purchases = new ArrayList<>();
    public static boolean paid;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private BiConsumer<BillingResult, List<Purchase>> purchasesListener;
    private boolean ready;

    // its own builder
    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient enablePendingPurchases(PendingPurchasesParams params) {
        return this;
    }

    public BillingClient setListener(BiConsumer<BillingResult, List<Purchase>> purchasesListener) {
        this.purchasesListener = purchasesListener;
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects at once and always reports OK on the calling thread, where the library connects
     * asynchronously and may fail.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, BiConsumer<BillingResult, List<Purchase>> listener) {
        listener.accept(OK, new ArrayList<>(purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // the store offers each product that it is asked for
        listener.onProductDetailsResponse(OK, new QueryProductDetailsResult(new ArrayList<>(params.productList)));
    }

    /**
     * Shows no purchase screen: when unpaid it reports USER_CANCELED with a null list, and when
     * paid it records a PURCHASED purchase with a random token; both cases return OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            purchasesListener.accept(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return OK;
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.productId;
        Purchase purchase = new Purchase(List.of(productId), Purchase.PurchaseState.PURCHASED, UUID.randomUUID().toString());
        purchases.add(purchase);
        purchasesListener.accept(OK, List.of(purchase));
        return OK;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, Consumer<BillingResult> listener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.accept(OK);
    }
}

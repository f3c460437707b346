// Stand-in for the Play billing library: connection listener.
package com.android.billingclient.api;

public interface ConnectionStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

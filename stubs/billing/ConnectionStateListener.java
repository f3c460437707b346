// Stand-in for the Play billing library: connection listener.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

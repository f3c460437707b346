/*
 * Runs a one-product in-app purchase screen with the Play Billing client. onCreate builds the
 * client with a purchases listener and connects; once setup succeeds, restorePurchases looks for
 * an existing purchase of productId. If one in the PURCHASED state is found, premium is set and a
 * dialog reports the restore; otherwise queryProductDetails fetches the product and
 * launchBillingFlow opens the purchase sheet. The outcome of that sheet returns through the client
 * listener into handlePurchase, which acknowledges a new purchase before granting premium. Each
 * path that grants premium hides the progress bar and shows a dialog whose OK button returns to
 * MainActivity.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import dordelin.alldict.com.R;
import util.AppSettings;
import util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends AppCompatActivity {


    /**
     * created in onCreate and used by every billing call, so none of the query or flow methods may
     * run before onCreate has built it
     */
    private BillingClient billingClient;
    private final String publicKey = "YOUR_LICENSE_PUBLIC_KEY";
    /**
     * the one-time product id used both to query details and to recognise purchases; a purchase
     * counts only if its product list contains this id
     */
    private final String productId = "dordelin.alldict.kovi.buy";
    /**
     * hidden on each path that grants premium
     */
    private ProgressBar progressBar;
    /**
     * resolves a theme attribute and returns its raw data, which the window color setters read as
     * a packed color value
     */
    private int resolveThemeAttr(int attr) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    private void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity, so leaving the billing
        // screen does not stack a second copy of it
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(i);
    }

    /**
     * the OK button leads back to MainActivity, so every message shown here also ends the billing
     * screen
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openMainActivity();
            }
        });

        AlertDialog dialog = builder.create();
        // the dialog's buttons only exist once it is shown, so the color is set in the show
        // listener rather than right after create
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtil.getColor(BillingActivity.this, R.color.dialog_button));
            }
        });

        dialog.show();
    }

    /**
     * asks for details of productId as a one-time (INAPP) product; an empty list or a non-OK
     * result is only logged and no purchase sheet appears
     */
    void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult productDetailsResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                    if (productDetailsList != null && !productDetailsList.isEmpty()) {
                        // the first returned entry is the product to buy
                        launchBillingFlow(productDetailsList.get(0));
                    } else {
                        Log.e("BillingActivity", "Product details list is empty");
                    }
                } else {
                    Log.e("BillingActivity", "Failed to get product details: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * the BillingResult returned here only says whether the sheet could be opened; the purchase
     * itself arrives later through the listener set in onCreate
     */
    void launchBillingFlow(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("BillingActivity", "Failed to launch billing flow: " + billingResult.getDebugMessage());
        }
    }

    /**
     * setup is asynchronous; only an OK setup leads on to restorePurchases, and any other setup
     * result leaves the screen with nothing shown
     */
    void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    restorePurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // reconnect as soon as the connection is lost
                startConnection();
            }
        });
    }

    void handlePurchase(Purchase purchase) {
        // only PURCHASED purchases are handled; a pending purchase falls through with no change
        // and no message
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // a purchase that is not acknowledged yet is acknowledged before premium is granted
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // premium is granted only after an OK acknowledgement; on any other result the
                // error is logged and premium stays unset
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // the product check comes after acknowledging, so a purchase of another
                        // product is still acknowledged but grants nothing
                        if (purchase.getProducts().contains(productId)) {
                            runOnUiThread(() -> {
                                AppSettings.getInstance(BillingActivity.this).setPremium(true);
                                showMessageDialog(getString(R.string.premium_bought));
                                progressBar.setVisibility(View.GONE);
                            });
                        }
                    } else {
                        Log.e("BillingActivity", "Failed to acknowledge purchase: " + billingResult.getDebugMessage());
                    }
                });
            } else {
                // an already acknowledged purchase goes straight to the same grant as the branch
                // above
                if (purchase.getProducts().contains(productId)) {
                    runOnUiThread(() -> {
                        AppSettings.getInstance(BillingActivity.this).setPremium(true);
                        showMessageDialog(getString(R.string.premium_bought));
                        progressBar.setVisibility(View.GONE);
                    });
                }
            }
        }
    }

    void restorePurchases() {
        // without a connected client nothing is queried and no purchase flow is started
        if (!billingClient.isReady()) {
            Log.e("BillingActivity", "BillingClient is not ready");
            return;
        }

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        // an already bought product is restored, otherwise the purchase flow is started
        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (purchases != null && !purchases.isEmpty()) {
                    Log.d("BillingActivity", "IN APP SUCCESS RESTORE: " + purchases.size() + " purchases found");
                    for (Purchase purchase : purchases) {
                        // both the product id and the PURCHASED state must match; a pending
                        // purchase of this product does not count as restored
                        if (purchase.getProducts().contains(productId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            runOnUiThread(() -> {
                                AppSettings.getInstance(BillingActivity.this).setPremium(true);
                                showMessageDialog(getString(R.string.premium_restored));
                                progressBar.setVisibility(View.GONE);
                            });
                            // return ends the callback after the first match, so
                            // queryProductDetails is skipped; if no purchase matches, the loop
                            // ends and the purchase flow starts
                            return;
                        }
                    }
                    queryProductDetails();
                } else {
                    queryProductDetails();
                }
            } else {
                Log.e("BillingActivity", "Failed to query purchases: " + billingResult.getDebugMessage());
                // a failed query is treated like having no purchases and still offers the purchase
                // flow
                queryProductDetails();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // each resolved attribute value is used directly as the bar color
        getWindow().setNavigationBarColor(resolveThemeAttr(2130968867));
        getWindow().setStatusBarColor(resolveThemeAttr(2130968869));
        toolbar.setLogo(R.drawable.logo);
        // receive a back arrow
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.progressBar);
        // pending one-time purchases are enabled on the client; the listener receives the outcome
        // of launchBillingFlow and passes each purchase to handlePurchase, while non-OK results
        // such as a user cancel are ignored
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                })
                .build();
        // the connection starts last, after billingClient and progressBar are assigned, because
        // its callbacks lead to code that uses both
        startConnection();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the back arrow enabled in onCreate arrives as android.R.id.home and closes this screen
        // without opening MainActivity
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

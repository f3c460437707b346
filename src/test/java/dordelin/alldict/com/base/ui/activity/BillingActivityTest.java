/*
 * Robolectric tests of BillingActivity, driven through the stub billing client, whose static paid
 * flag and purchases list act as the store. Each test resets that store and the AppSettings
 * singleton, then opens the activity through its full lifecycle. It then checks the premium flag
 * written to the "settings" preferences and the message of the newest dialog. The stub answers
 * every call synchronously, so the tests expect the outcome of a purchase to be visible as soon as
 * setup() returns.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import dordelin.alldict.com.R;
import util.AppSettings;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Before
    public void resetStoreAndSettings() {
        // Static store state survives between tests in the same JVM, so each test starts unpaid
        // with no stored purchases.
        BillingClient.paid = false;
        BillingClient.purchases.clear();
        // the settings singleton outlives each test's application
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
    }

    /**
     * Creates, starts, resumes and shows the activity; connecting, querying and any purchase are
     * expected to be done by the time this returns.
     */
    private static BillingActivity open() {
        return Robolectric.buildActivity(BillingActivity.class).setup().get();
    }

    /**
     * Reads the flag straight from the file AppSettings writes; it is false when never set, and
     * mode 0 is MODE_PRIVATE.
     */
    private static boolean premium() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getBoolean("premium", false);
    }

    /**
     * Text of the newest dialog's message view; this throws NullPointerException when no dialog
     * has been shown.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void openingUnpaidShowsTheScreenAndGrantsNothing() {
        BillingActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getLogo());
        assertNotNull(toolbar.getNavigationIcon());
        // When unpaid, the stub reports USER_CANCELED, so the progress bar stays visible and no
        // dialog appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(premium());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buyingGrantsPremiumAndOkOpensMainActivity() {
        // When paid, launchBillingFlow stores a new PURCHASED purchase as purchases[0], and the
        // activity must acknowledge it by its token.
        BillingClient.paid = true;
        BillingActivity activity = open();
        assertTrue(BillingClient.purchases.get(0).isAcknowledged());
        assertTrue(premium());
        assertEquals(activity.getString(R.string.premium_bought), message());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        TextView ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button must be recoloured with the dialog_button colour resource.
        assertEquals(activity.getColor(R.color.dialog_button), ok.getCurrentTextColor());
        ok.performClick();
        // Runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags are compared whole, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyABoughtPurchaseOfThePremiumProductIsRestored() {
        BillingClient.paid = true;
        String premium = "dordelin.alldict.kovi.buy";
        // A stored PURCHASED purchase of the premium id counts as a restore, and the size staying
        // 1 shows that no new purchase was launched.
        BillingClient.purchases.add(new Purchase(List.of(premium), Purchase.PurchaseState.PURCHASED, "1"));
        BillingActivity activity = open();
        assertTrue(premium());
        assertEquals(activity.getString(R.string.premium_restored), message());
        assertEquals(1, BillingClient.purchases.size());

        // Neither another product's purchase nor a PENDING premium purchase counts, so the
        // activity buys again and shows the bought message; the preferences are not reset, so
        // premium() is not checked again here.
        BillingClient.purchases.set(0, new Purchase(List.of("other"), Purchase.PurchaseState.PURCHASED, "2"));
        BillingClient.purchases.add(new Purchase(List.of(premium), Purchase.PurchaseState.PENDING, "3"));
        activity = open();
        assertEquals(activity.getString(R.string.premium_bought), message());
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        BillingActivity activity = open();
        // android.R.id.home is the toolbar's up arrow item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
